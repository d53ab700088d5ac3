package com.misavio.newyearsms;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Lists the messages of the category tapped in the category list.
 */
public class MessagesActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Splash.showFragment(this, new MessagesListFragment(), ListOfStatusMessagesFragment.clickpos);
		}
	}
}
