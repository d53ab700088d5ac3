package com.misavio.newyearsms.database;

/**
 * One message read from the database.
 */
public class Contact {

	private String msg;

	public Contact(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
