package com.misavio.newyearsms;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the tapped message, with copy, send, previous and next.
 */
public class SingleMessageActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Splash.showFragment(this, new MessagesViewFragment(), MessagesListFragment.listpos);
		}
	}
}
