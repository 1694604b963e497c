/*
 * Shows the greeting texts from the birthday string array in a RecyclerView, with both the header
 * back image and the device back key calling onBack. On screen load it parses two numeric fields
 * from the device's current date string and mixes them into a number in date. That number is
 * passed to createContactsList, and the resulting list is shown through a ContactsAdapter, where
 * tapping an item shows its position as a toast. The view is inflated once and cached through
 * setV/getV, and it is detached from its old parent whenever it is reused or destroyed.
 */
package com.torvalin.agecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;

public class GreetingBirthday extends BaseFragment {
	View mainView;
	AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
	final String TAG = getClass().getName();
	/**
	 * Replaced with a fresh list each time onScreenLoad runs.
	 */
	ArrayList<Contact> contacts;
	ArrayAdapter adapter;
	ListView listView;
	TextView textView;
	/**
	 * Both start at 1. If the first parse fails, both keep 1; if only the second fails, date keeps
	 * the raw parsed field and month stays 1.
	 */
	int date = 1;
	int month = 1;
	/**
	 * Read and changed only inside createContactsList, which puts it back to 0 when it equals 9.
	 */
	int rank = 0;
	private Context mContext;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		_onAttach(activity);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		_onAttach(context);
	}

	private void _onAttach(Context context)
	{
		mContext = context;
	}

	@Override
	public void onDestroyView()
	{
		mainView = getV();
		super.onDestroyView();
		if (null != mainView)
		{
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (null != parent)
			{
				parent.removeView(mainView);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		if (getV() == null)
		{
			mainView = inflater.inflate(R.layout.greeting_birthday, container, false);
			setV(mainView);
		}
		else
		{
			mainView = getV();
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (null != parent)
			{
				parent.removeView(mainView);
			}
		}

		return mainView;
	}

	/**
	 * Builds one Contact per entry of R.array.birthday, in array order, pairing each text with the
	 * tag "birthday" plus its index, so the first entry gets "birthday0". The string array is
	 * fetched from resources again on each loop step.
	 */
	public ArrayList<Contact> createContactsList(int rank) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if (this.rank==9){
			this.rank=0;
		}
		for (int i = 0; i < getResources().getStringArray(R.array.birthday).length; i++) {
			contacts.add(new Contact(getResources().getStringArray(R.array.birthday)[i], "birthday"+i));
		}

		return contacts;
	}

	/*
	 * Place task that you want to perform on screen load here.
	 */
	@Override
	public void onScreenLoad()
	{
		super.onScreenLoad();
		FlurryAgent.logEvent("Greeting - Screen Loaded");

		try {
			// Reads the two-character fields at indexes 5 to 6 and 8 to 9 of the device date
			// string into date and month; a string that is too short or not numeric throws.
			date=Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE").substring(5, 7));
			month=Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE").substring(8, 10));
			// For fields 3 and 15, 3*3*15*15 = 2025 and 2025 % 40 = 25. The product is a square,
			// so it is never negative and the result lies in 0 to 39. Two-character fields are at
			// most 99, and 99^4 = 96,059,601 fits in an int.
			date=(date*date*month*month)%40;//Derive a number from the month and day

		}catch (Exception e){}
		// mainView must already have been set by onCreateView before this lookup.
		RecyclerView recycler = (RecyclerView) mainView.findViewById(R.id.rvContacts);
		contacts=createContactsList(date);
		final ContactsAdapter adapter = new ContactsAdapter(contacts);
		recycler.setAdapter(adapter);
		recycler.setLayoutManager(new LinearLayoutManager(getContext()));

		// Listener for recyclerview item clicks.
		adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				// An item tap only shows its position number in a short toast, and a share tap
				// does nothing.
				Toast.makeText(mContext, String.valueOf(position), Toast.LENGTH_SHORT).show();
				return;
			}
			@Override
			public void onShareClick(int position) {
			}
		});

		// Header back button.
		((View) findControlByID("IMAGE_VIEW").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				GreetingBirthday.this.onBack("", false, true);
				FlurryAgent.logEvent("Greeting - Header Back");
			}
		});
	}

	/*
	 * Place task that you want to perform when view will appear.
	 */
	@Override
	public void onViewWillAppear()
	{
		super.onViewWillAppear();


	}

	/*
	 * Place task that you want to perform when view did appear.
	 */
	@Override
	public void onViewDidAppear()
	{
		super.onViewDidAppear();
	}

	@Override
	public void onViewWillDisAppear()
	{
		super.onViewWillDisAppear();
	}

	/*
	 * Place task that you want to perform when device back pressed.
	 */
	@Override
	public boolean onDeviceBack()
	{
		onBack("", false, true);
		FlurryAgent.logEvent("Greeting - Device Back");
		return true;
	}

	/*
	 * OnLoad event defined for all controls will be called here by passing
	 * controlName and event and input params as arguments
	 */
	@Override
	public void onLoad(String controlName, int eventId, ArrayList<Object> inputParams)
	{
		super.onLoad(controlName, eventId, inputParams);

		// Load events of invisible controls are dropped; only MAIN_VIEW_create reaches
		// handleMainViewLoadevent, which is empty.
		if (((View) findControlByID(controlName).getControlAsObject()).getVisibility() == View.VISIBLE)
		{
			setInputParams(inputParams);
			switch (eventId)
			{
				case R.id.MAIN_VIEW_create:
					handleMainViewLoadevent();
					break;
			}

		}
	}

	/*
	 * Add logic on screen load event over here.
	 */
	public void handleMainViewLoadevent()
	{
	}

	/*
	 * Add logic on controls click here using @params id.
	 */
	@Override
	public void onClickEvent(CITControl control, int id, View view, ArrayList<Object> inputParams)
	{
		// Params are stored and the keyboard is hidden on every click even though the switch
		// matches no ids.
		setInputParams(inputParams);
		hideSoftKeyboard(view);
		switch (id)
		{
		}

	}

	/*
	 * Add logic on alert buttons click here.
	 */
	@Override
	public void alertButtonClicked(CITControl control, String alertId, String buttonTitle, int buttonIndex, ArrayList<Object> inputParams)
	{
		setInputParams(inputParams);
		switch (alertId)
		{
		}

	}

	@Override
	public boolean isControlLoadEventConfigured(String controlId) {
		// Only "MAIN_VIEW_create" is reported, compared ignoring case; this is the id onLoad
		// handles.
		if ("MAIN_VIEW_create".equalsIgnoreCase(controlId)) {
			return  true;
		}
		return false;
	}
}
