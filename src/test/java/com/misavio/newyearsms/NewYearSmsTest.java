/*
 * Walks the app through Robolectric as a user would: the launcher's category list, one category's
 * message list, the single-message screen and the store link. Each screen is built from the intent
 * that a row tap on the previous screen started, then its held background tasks are run and the
 * main looper is drained before views, clipboard, toasts, dialogs or started intents are checked.
 * The message list follows the static ListOfStatusMessagesFragment.listpos rather than its intent,
 * and that value carries over between activities and tests.
 */
package com.misavio.newyearsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Each job as a user reaches it, from the launcher Splash. */
@RunWith(RobolectricTestRunner.class)
public class NewYearSmsTest {

	/** The row of "Cute Newyear SMS", code 2, and that category's messages in file order. */
	private static final int CUTE = 6;
	private static final String FIRST = "Twinkle twinkle little star, a happy new year to you wherever you are!";
	private static final String SECOND = "Sending you a basket of hugs, a box of smiles and a bag of sweets for the New Year.";

	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void holdAsyncTasks() {
		// AsyncTasks now queue on the paused executor instead of running on their own, so they run
		// only at the point start chooses.
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume, so the fragment that
		// showFragment commits is in place.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Background work runs first, and idling the main looper afterwards delivers whatever
		// results it posted, so views are filled before start returns.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps a row of the activity's list and returns the intent that the tap started. */
	private Intent tap(Activity activity, int row) {
		ListView list = activity.findViewById(R.id.log_list);
		// With no row view, position and id both equal row; the list's click listener receives
		// that row index.
		list.performItemClick(null, row, row);
		// The started intent is taken off the queue, so each tap's intent can be read only once.
		return shadowOf(activity).getNextStartedActivity();
	}

	private SingleMessageActivity openSecondCuteMessage() {
		// Row 6 is the "Cute Newyear SMS" category and row 1 of its list is its second message,
		// which SingleMessageActivity then shows.
		MessagesActivity messages = start(MessagesActivity.class, tap(start(Splash.class, null), CUTE));
		return start(SingleMessageActivity.class, tap(messages, 1));
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip, which requires that something was copied.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void splashShowsTheCategoriesInOrderWithIcons() {
		Splash splash = start(Splash.class, null);
		ListView list = splash.findViewById(R.id.log_list);
		ListAdapter adapter = list.getAdapter();
		// 29 rows, indexes 0 to 28, each matching msgOptions and using the same icon.
		assertEquals(29, adapter.getCount());
		for (int i = 0; i < 29; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(ListOfStatusMessagesFragment.msgOptions[i], ((TextView) row.findViewById(R.id.msgType)).getText());
			ImageView icon = row.findViewById(R.id.icon);
			assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals("ASCII New Year SMS", ((TextView) adapter.getView(0, null, list).findViewById(R.id.msgType)).getText());
		assertEquals("Download More Apps", ((TextView) adapter.getView(28, null, list).findViewById(R.id.msgType)).getText());
		// A dialog must have been created during start-up and no longer be showing once start
		// returns.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aCategoryListsItsMessagesInFileOrder() {
		Intent intent = tap(start(Splash.class, null), CUTE);
		assertEquals(MessagesActivity.class.getName(), intent.getComponent().getClassName());
		// The tap leaves row 6's code "2" in the static listpos that the message list reads.
		assertEquals("2", ListOfStatusMessagesFragment.listpos);
		MessagesActivity messages = start(MessagesActivity.class, intent);
		ListView list = messages.findViewById(R.id.log_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(FIRST, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.msg)).getText());
		assertEquals(SECOND, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.msg)).getText());
	}

	@Test
	public void aCategoryWithoutMessagesSaysSo() {
		// Setting listpos directly picks a code with no rows, which is why the activity is started
		// with no intent.
		ListOfStatusMessagesFragment.listpos = "33";
		MessagesActivity messages = start(MessagesActivity.class, null);
		assertEquals("No contacts Exists.", text(messages, R.id.info));
		assertEquals(View.VISIBLE, messages.findViewById(R.id.info).getVisibility());
	}

	@Test
	public void aTappedMessageIsShownWithItsNumberAndTotal() {
		SingleMessageActivity single = openSecondCuteMessage();
		assertEquals(SECOND, text(single, R.id.msgval));
		// msgcount is the 1-based index of the shown message and totalcount the category size: row
		// 1 of 2 gives "2" and "2".
		assertEquals("2", text(single, R.id.msgcount));
		assertEquals("2", text(single, R.id.totalcount));
	}

	@Test
	public void previousAndNextStepAndStopAtEitherEnd() {
		SingleMessageActivity single = openSecondCuteMessage();
		single.findViewById(R.id.previous).performClick();
		assertEquals(FIRST, text(single, R.id.msgval));
		assertEquals("1", text(single, R.id.msgcount));
		single.findViewById(R.id.previous).performClick();
		// At the first message, previous keeps the text and shows the "No Messages found." toast.
		assertEquals(FIRST, text(single, R.id.msgval));
		assertEquals("No Messages found.", ShadowToast.getTextOfLatestToast());
		single.findViewById(R.id.next).performClick();
		assertEquals(SECOND, text(single, R.id.msgval));
		assertEquals("2", text(single, R.id.msgcount));
		single.findViewById(R.id.next).performClick();
		assertEquals(SECOND, text(single, R.id.msgval));
		// One toast from each end: the second previous and the second next.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void copyPutsTheMessageOnTheClipboard() {
		SingleMessageActivity single = openSecondCuteMessage();
		single.findViewById(R.id.copy).performClick();
		assertEquals(SECOND, clipboard());
		assertEquals("This Message has been copied to clipboard", ShadowToast.getTextOfLatestToast());
		// Copying also opens an alert titled "Message copied" besides the toast.
		assertEquals("Message copied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void sendOpensTheShareChooserAndCopies() {
		SingleMessageActivity single = openSecondCuteMessage();
		single.findViewById(R.id.send).performClick();
		// Send wraps an ACTION_SEND plain-text intent in a chooser and puts the same text on the
		// clipboard.
		Intent chooser = shadowOf(single).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(SECOND, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(SECOND, clipboard());
	}

	@Test
	public void theLastRowOpensTheStoreListingOfTheMakersApps() {
		// Row 28, the last, opens MoreApps instead of a message list.
		Intent intent = tap(start(Splash.class, null), 28);
		assertEquals(MoreApps.class.getName(), intent.getComponent().getClassName());
		MoreApps moreApps = start(MoreApps.class, intent);
		Intent store = shadowOf(moreApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:misavio", store.getDataString());
		// MoreApps finishes itself right after starting the store view.
		assertTrue(moreApps.isFinishing());
	}
}
