/*
 * Shows a fixed list of message categories and opens the one chosen. onCreateView starts a
 * background task that refills the static CategoryList with one map per category, pairing each
 * name in msgOptions with the type code at the same index of msgTypeno. When the task finishes,
 * CustomListAdapter is attached to show the list. A row click stores that row's type code in the
 * static listpos, which MessagesListFragment reads to load its messages, and starts
 * MessagesActivity; the last row starts MoreApps instead.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.misavio.newyearsms.database.Contact;
import com.misavio.newyearsms.database.DatabaseHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListOfStatusMessagesFragment extends Fragment {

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
	
	List<Contact> contacts;
	DatabaseHandler db;
	
	int operatoricon = 0;
	
	static int clickpos;
	Integer[] icons = {R.drawable.icon};
	
	static int subpress = 2;
	
	static String listpos ;

	private static final String NO = "no";
	private static final String NAME= "name";
	private static final String ICON= "icon";
	private static final String TYPE= "type";

	ArrayList<HashMap<String, String>> DetailsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Static, so it outlives the fragment and is shared by every instance; getCallDetails clears
	 * it before getData refills it, otherwise each new view would append another 29 rows.
	 */
	static ArrayList<HashMap<String ,Object>> CategoryList = new ArrayList<HashMap<String, Object>>();
	/**
	 * One type code per msgOptions entry at the same index; the clicked row's code becomes
	 * listpos, for example row 0 gives "31" and row 1 gives "25".
	 */
	static String[] msgTypeno={"31","25","22","23","19","1","2","3","4","5","6","7","8","9","10","11","12",
					"13","14","15","16","17","26","27","29","20","30","32","33"};

	/**
	 * Category names in display order; with 29 entries, index 28 is the last, "Download More
	 * Apps", which the click handler tests for.
	 */
	static String[] msgOptions = { "ASCII New Year SMS","2015 New Year Wishes", "Facebook Status", "Whatsapp Status","Newyear Greetings", "Advanced Newyear SMS","Cute Newyear SMS",
			"Funny Newyear SMS", "Hindi Newyear SMS", "Inspirational Newyear SMS", "Romantic Newyear SMS",
			"Chinese Newyear SMS", "Boyfriend Newyear SMS", "Girlfriend Newyear SMS", "Brothers Newyear SMS", 
			"Sisters Newyear SMS", "Elders Newyear SMS","Friends Newyear SMS","Husband Newyear SMS","Wife Newyear SMS",
			"Teachers Newyear SMS", "The One You Love","Daughter Newyear SMS","Dad's Newyear SMS","Advaned Newyear SMS","Quotes For 2015",
			"Collegues Newyear SMS","Best Sms","Download More Apps"};

			public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
		Bundle args = getArguments();
		int i = args.getInt("position");		
		context = getActivity().getApplicationContext();
		View v = inflater.inflate(R.layout.listofmessagetypes, container, false);

		listview = (ListView)v.findViewById(R.id.log_list);
		info = (TextView)v.findViewById(R.id.info);
		// The list is filled asynchronously, and the adapter is only set in onPostExecute, so the
		// list view stays empty until then.
		new getCallDetails().execute();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
				clickpos = pos;
				// listpos must be set before MessagesActivity starts, because MessagesListFragment
				// reads it while loading that category's messages.
				listpos = CategoryList.get(pos).get(TYPE).toString();
				Splash.listItemClick++;
				// the last entry opens the "more apps" screen
				if(pos == 28)
				{
					try
					{
						// Any exception thrown while starting MoreApps is caught and ignored,
						// leaving the user on this list.
						startActivity(new Intent(getActivity(),MoreApps.class));
					}
					catch (Exception e) {
					}
				}
				else
				{
				Intent intent = new Intent(getActivity().getBaseContext(), MessagesActivity.class);
				getActivity().startActivity(intent);
				}
			}
		});
		return v;
	}

	/**
	 * Its count comes from the list passed in; getView inflates status_list_item only when no
	 * recycled view is offered and caches its widgets in a ViewHolder tag.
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

				convertView = layoutInflater.inflate(R.layout.status_list_item,null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.msgType = (TextView) convertView.findViewById(R.id.msgType);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try
			{
				// Rows come from CategoryList, the same list passed in as listData. Every entry
				// carries icons[0]. If reading a row fails, a recycled view keeps the previous
				// row's icon and text.
				int iconId = (Integer)CategoryList.get(position).get(ICON);
				holder.icon.setImageDrawable(getResources().getDrawable(iconId));
				holder.msgType.setText(CategoryList.get(position).get(NAME).toString());

			}
			catch (Exception e) {
			}
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView msgType;
			TextView count;
		}
	}

	private void getData()
	{
		// Loops over msgOptions.length, so msgTypeno needs at least as many entries or the lookup
		// throws ArrayIndexOutOfBoundsException.
		for(int i=0; i<msgOptions.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(ICON, icons[0]);
			map.put(NAME,msgOptions[i]);
			map.put(TYPE,msgTypeno[i]);
			CategoryList.add(map);
		}
	}
	/**
	 * Runs getData off the main thread behind a non-cancelable progress dialog, then binds the
	 * result in onPostExecute on the main thread.
	 */
	private class getCallDetails extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute(){
			try
			{
				Dialog = new ProgressDialog(getActivity());
				Dialog.setCancelable(false);
				Dialog.setMessage("Please wait...");
				Dialog.show();
			}catch(Exception e)
			{

			}
		}
		@Override
		protected String doInBackground(String... args){
			// Clearing first keeps the static list at exactly one entry per category when the
			// fragment's view is created again.
			CategoryList.clear();
			getData();
			// onPostExecute does not read the returned value; only the change to CategoryList
			// matters.
			return mobile;
		}

		@Override
		protected void onPostExecute(String result) {
			if(Dialog.isShowing()) {
				Dialog.dismiss();
			}
			// With an empty list the info text is shown and no adapter is set; a normal getData
			// run leaves 29 entries, so the list branch is the usual one.
			if(CategoryList.size()<=0)
			{
				info.setText("No contacts Exists.");
				info.setVisibility(View.VISIBLE);
			}
			else
			{
				try
				{
					// If building or setting the adapter throws, an error text is shown in the
					// info view instead.
					listview.setAdapter(new CustomListAdapter(context, CategoryList));
				}catch (Exception e) {
					info.setText("Exception occured while retriving your contacts.");
					info.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
