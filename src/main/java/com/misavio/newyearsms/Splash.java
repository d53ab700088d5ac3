package com.misavio.newyearsms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: shows the category list. Holds the tap counters that all three fragments update.
 */
public class Splash extends FragmentActivity {

	static int listItemClick;
	static int msgClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			showFragment(this, new ListOfStatusMessagesFragment(), 0);
		}
	}

	/** Shows fragment as the activity's content, handing it the "position" that it reads. */
	static void showFragment(FragmentActivity activity, Fragment fragment, int position) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}
}
