/*
 * Lists the messages of the category chosen in ListOfStatusMessagesFragment and opens the one
 * tapped. A background task clears the static DetailsList and asks DatabaseHandler.getMsgsVal for
 * the messages matching ListOfStatusMessagesFragment.listpos. It stores each message text under
 * the "msg" key, then binds the list to CustomListAdapter. A tap records the row index in the
 * static listpos and starts SingleMessageActivity; MessagesViewFragment later reads both listpos
 * and DetailsList, so the two must still describe the same list when it does.
 */
package com.misavio.newyearsms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.misavio.newyearsms.database.Contact;
import com.misavio.newyearsms.database.DatabaseHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessagesListFragment extends Fragment {

	public Context context;
	
	LayoutInflater inflater;
	ProgressDialog Dialog;
	TextView info;
	AssetManager assetManager;
	InputStream is;
	Cursor phones = null,c;
	ListView listview;
	boolean first;
	
	String stateVal;
	String state;
	String operatorVal;
	String operator;
	String mobileno;
	String name;
	String mobile;
	
	Boolean exception = false;
	Boolean invalidmobile = false;
	Boolean valid = true;
	int backClick;
	
	/**
	 * Index of the tapped row in DetailsList; MessagesViewFragment starts from this message.
	 */
	static int listpos ;
	List<Contact> contacts;
	DatabaseHandler db;

	private static final String MSG= "msg";
	private static final String NAME = "name";
	private static final String NO= "no";
	private static final String ICON= "icon";

	/**
	 * Static so MessagesViewFragment can read the loaded messages directly; one map per message,
	 * holding only the "msg" key.
	 */
	static ArrayList<HashMap<String, String>> DetailsList = new ArrayList<HashMap<String, String>>();

	static int subpress = 2;

	int operatoricon = 0;
	
	Integer[] icons = {R.drawable.ic_action_email};
	
	String[] msgOptions = { "Amazing Status", "Angry  Status", "Clever  Status", "Birthday Status"};

	public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {

		Bundle args = getArguments();
		int i = args.getInt("position");		
		context = getActivity().getApplicationContext();
		View v = inflater.inflate(R.layout.listofmessagetypes, container, false);

		listview = (ListView)v.findViewById(R.id.log_list);
		info = (TextView)v.findViewById(R.id.info);
		// Loading runs asynchronously; the adapter is set only when it finishes.
		new getCallDetails().execute();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
				Splash.listItemClick++;
				// Rows map one to one onto DetailsList entries, so the row position is a valid
				// index into it.
				listpos = pos;
				Intent intent = new Intent(getActivity().getBaseContext(), SingleMessageActivity.class);
				getActivity().startActivity(intent);
			}
		});
		return v;
	}

	/**
	 * getView draws from the static DetailsList, the same list given as listData, and inflates
	 * msgs_list_item only when no recycled view is offered.
	 */
	public class CustomListAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private ArrayList<HashMap<String ,Object>> listData;

		public CustomListAdapter(Context aContext, ArrayList aListData) {

			listData = aListData;
			layoutInflater = LayoutInflater.from(aContext);
		}

		@Override
		public int getCount() {

			return listData.size();
		}

		@Override
		public Object getItem(int position) {

			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {

				convertView = layoutInflater.inflate(R.layout.msgs_list_item,null);
				holder = new ViewHolder();
				holder.msg = (TextView) convertView.findViewById(R.id.msg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try
			{
				// If reading the entry fails, the exception is swallowed and a recycled view keeps
				// the previous row's text.
				holder.msg.setText(DetailsList.get(position).get(MSG).toString());
			}
			catch (Exception e) {
			}
			return convertView;
		}

		class ViewHolder {
			TextView msg;
		}
	}

	private void getData()
	{
		// Uses the application context that onCreateView stores before starting the task.
		db = new DatabaseHandler(context);
		// messages of the category chosen in the status list
		contacts = db.getMsgsVal(ListOfStatusMessagesFragment.listpos);
		// Entries are appended in the order getMsgsVal returns them, so that order is both the
		// on-screen order and the index MessagesViewFragment uses.
		if(contacts.size()>0)
		{
			for (Contact cn : contacts) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(MSG, cn.getMsg());
				DetailsList.add(map);
			}
		}
	}
	private class getCallDetails extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute(){
			// Non-cancelable, so the user waits until onPostExecute dismisses it.
			Dialog = new ProgressDialog(getActivity());
			Dialog.setCancelable(false);
			Dialog.setMessage("Please wait...");
			Dialog.show();
		}
		@Override
		protected String doInBackground(String... args){
			// Clearing the static list first drops the previous category's messages, so it holds
			// only the new query's results.
			DetailsList.clear();
			getData();
			return mobile;
		}

		@Override
		protected void onPostExecute(String result) {
			if(Dialog.isShowing()) {
				Dialog.dismiss();
			}
			// A category with no messages leaves the list without an adapter and shows the info
			// text instead.
			if(DetailsList.size()<=0)
			{
				info.setText("No contacts Exists.");
				info.setVisibility(View.VISIBLE);
			}
			else
			{
				try
				{
					listview.setAdapter(new CustomListAdapter(context, DetailsList));
				}catch (Exception e) {
					info.setText("Exception occured while retriving your contacts.");
					info.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
