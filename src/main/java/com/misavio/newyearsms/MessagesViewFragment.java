/*
 * Shows one message from MessagesListFragment.DetailsList at a time, starting at the index stored
 * in MessagesListFragment.listpos. AddValues writes the text and a "position of total" counter.
 * Previous and next move pos one step and redraw, stopping at either end with a toast. Copy and
 * send both put the current text on the clipboard, and send also offers it through a share
 * chooser. Each of the four buttons also advances the shared counter Splash.msgClick, which wraps
 * from 6 back to 0.
 */
package com.misavio.newyearsms;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misavio.newyearsms.database.DatabaseHandler;

public class MessagesViewFragment extends Fragment{

	public Context context;

	ProgressDialog Dialog;

	/**
	 * Current index into DetailsList; previous and next keep it between 0 and the last index.
	 */
	int pos;

	float x1,x2;
	float y1, y2;

	Button send,copy,moreApps,previous,next;

	TextView msgText,totalCount,msgCount;

	RelativeLayout maplay;

	DatabaseHandler db;

	/**
	 * Text of the shown message, used by copy and send; it stays null until AddValues succeeds
	 * once.
	 */
	String msgTextVal;
	
	int msgcountVal,totalCountVal;
	
	private static final String MSG= "msg";
	
	private ShareActionProvider mShareActionProvider;


	public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
		Bundle args = getArguments();
		int i = args.getInt("position");
		context = getActivity().getApplicationContext();
		View v = inflater.inflate(R.layout.single_msg, container, false);
		pos = MessagesListFragment.listpos;

		msgCount = (TextView) v.findViewById(R.id.msgcount);
		totalCount = (TextView) v.findViewById(R.id.totalcount);
		msgText = (TextView) v.findViewById(R.id.msgval);
		send = (Button) v.findViewById(R.id.send);
		previous = (Button) v.findViewById(R.id.previous);
		next = (Button) v.findViewById(R.id.next);

		copy = (Button) v.findViewById(R.id.copy);

		AddValues(pos);

		// Both resets run on every view creation; Splash.listItemClick goes up with each tap in
		// the two list fragments.
		if(Splash.listItemClick == 3)
		{
			Splash.msgClick = 0;
		}
		if(Splash.msgClick == 6)
		{
			Splash.msgClick = 0;
		}
		
		copy.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") 
			@Override
			public void onClick(View v) {
				// Copy and send stop incrementing at 5, so only previous and next can take the
				// counter to 6 and trigger the reset.
				if(Splash.msgClick < 5)
				{
					Splash.msgClick++;
				}
				@SuppressWarnings("deprecation")
				int sdk = android.os.Build.VERSION.SDK_INT;
				// The clipboard API depends on the platform level: below Honeycomb the older text
				// clipboard takes a plain string, and from Honeycomb on the text is wrapped in a
				// ClipData labelled "text label".
				if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(msgTextVal);
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE); 
					android.content.ClipData clip = android.content.ClipData
							.newPlainText("text label",msgTextVal);
					clipboard.setPrimaryClip(clip);
				}
				Toast.makeText(getActivity(), "This Message has been copied to clipboard", Toast.LENGTH_SHORT).show();
				AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity()); 
				alertbox.setTitle("Message copied");
				alertbox.setMessage("This Message has been copied to clipboard.\nPlease use Long Press to paste it any where u want.\nExample:Go to your facebook wall LongPress to paste this Message in ur wall and Share it.");
				alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener() {						
					@Override
					public void onClick(DialogInterface arg0, int arg1) {						
					}
				});
				alertbox.show(); 
			}
		});
		send.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") 
			@Override
			public void onClick(View v) {
				if(Splash.msgClick < 5)
				{
					Splash.msgClick++;
				}
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT,msgTextVal);
				sendIntent.setType("text/plain");
				// The chooser lists apps that accept plain text via ACTION_SEND; the toast and the
				// clipboard copy below run after the chooser is started.
				startActivity(Intent.createChooser(sendIntent,"Share Via"));
				
				@SuppressWarnings("deprecation")
				int sdk = android.os.Build.VERSION.SDK_INT;
				Toast.makeText(getActivity(), "This Message has been copied to clipboard", Toast.LENGTH_SHORT).show();
				if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(msgTextVal);
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE); 
					android.content.ClipData clip = android.content.ClipData
							.newPlainText("text label",msgTextVal);
					clipboard.setPrimaryClip(clip);
				}
			}
		});
		
		previous.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				addPreviousMsg();
				// Counted even when pos is already at an end and nothing moves; for example, 5
				// becomes 6 and is then reset to 0.
				Splash.msgClick++;
				if(Splash.msgClick == 6)
				{
					Splash.msgClick = 0;
				}
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				addNextMsg();
				Splash.msgClick++;
				if(Splash.msgClick == 6)
				{
					Splash.msgClick = 0;
				}
			}
		});
		
		return v;
	}
	
	/**
	 * Indexes the static list directly; on any exception, such as an index past the end, nothing
	 * on screen changes and msgTextVal keeps its old value.
	 */
	public void AddValues(int position)
	{
		try
		{
			msgTextVal = MessagesListFragment.DetailsList.get(position).get(MSG).toString();
			msgText.setText(MessagesListFragment.DetailsList.get(position).get(MSG).toString());
			// The counter is 1-based: position 0 of a 12-message list shows 1 and 12.
			msgCount.setText(String.valueOf(position+1));
			totalCount.setText((MessagesListFragment.DetailsList.size()+""));
		}
		catch (Exception e) {
		}	
	}
	
	public void addPreviousMsg()
	{
		// At index 0, pos is left unchanged and only the toast shows.
		if (pos > 0)
		{
			pos = pos-1;
			AddValues(pos);
		}
		else
		{
			Toast.makeText(getActivity(), "No Messages found.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void addNextMsg()
	{
		// Steps ahead first and steps back if past the end: with 12 messages, pos 11 becomes 12,
		// fails the check and returns to 11.
		pos = pos+1;
		if (pos < MessagesListFragment.DetailsList.size())
		{
			AddValues(pos);			
		}
		else 
		{
			pos = pos-1;
			Toast.makeText(getActivity(), "No Messages found.", Toast.LENGTH_SHORT).show();
		}
	}
}
