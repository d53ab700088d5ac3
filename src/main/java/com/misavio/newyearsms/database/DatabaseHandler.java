/*
 * Keeps the message texts in one SQLite table, each row tagged with a category code, and returns
 * one category's messages as Contact objects. The first time the database is opened, onCreate
 * builds the table and loads every line of the bundled asset into it; getMsgsVal then queries by
 * code. The stored Context is used only for that asset read.
 */
package com.misavio.newyearsms.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages, by category code. On creation the database is filled from assets/messages.txt,
 * a message a line after its category code and a tab.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "newyearsms.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_MSGS = "msgs";
	private static final String KEY_TYPE = "type";
	private static final String KEY_MSG = "msg";

	private Context context;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_MSGS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_TYPE + " TEXT, " + KEY_MSG + " TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("messages.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Everything before the first tab is the code and the rest is the text, so
				// "2\tTwinkle twinkle..." stores type "2"; a line with no tab gives -1 and
				// substring throws.
				int tab = line.indexOf('\t');
				ContentValues values = new ContentValues();
				values.put(KEY_TYPE, line.substring(0, tab));
				values.put(KEY_MSG, line.substring(tab + 1));
				db.insert(TABLE_MSGS, null, values);
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable asset comes out as an unchecked exception from the first
			// call that opens the database.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping and refilling rebuilds the data from the asset, so this runs only when
		// DATABASE_VERSION is raised above the stored version.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MSGS);
		onCreate(db);
	}

	/** The messages of the category with this code, in the data file's order. */
	public List<Contact> getMsgsVal(String code) {
		List<Contact> contacts = new ArrayList<Contact>();
		SQLiteDatabase db = getReadableDatabase();
		// The code is bound as a parameter, and ordering by the autoincrement id returns rows in
		// insertion order, which is the file's line order.
		Cursor cursor = db.rawQuery("SELECT " + KEY_MSG + " FROM " + TABLE_MSGS + " WHERE " + KEY_TYPE
				+ " = ? ORDER BY id", new String[] { code });
		while (cursor.moveToNext()) {
			contacts.add(new Contact(cursor.getString(0)));
		}
		cursor.close();
		// Each call closes the database, so the next call reopens it through the helper.
		db.close();
		return contacts;
	}
}
