/*
 * Shows a list of saved dates and lets the user add, open or delete them, computing an age in
 * years, months and days for each. The host framework drives it: onResume requests the SAVED_DATES
 * source, each visible row reaches handleMainViewLoadevent through onLoad, and that method fills
 * the age labels through calculateAge. Adding uses a bottom-sheet form inflated lazily by
 * inflateInputForm, which posts INSERT_DATES. Row taps copy the row into session values and push
 * the "age" screen. Delete confirmations come back through alertButtonClicked. Every API result
 * returns through onDataSourceLoaded, which updates visibility and reloads the list. The fields
 * year1, month1, day1 and currentYear, currentMonth, currentDay are the shared state between the
 * date picker, the row loader and calculateAge.
 */
package com.torvalin.agecalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Family extends BaseFragment {
	/**
	 * mDisplayDate2 and mDisplayDate3 both end up referencing the same YourName view, and
	 * mDisplayDate4 holds the title field; mDisplayDate is never assigned here.
	 */
	private TextView mDisplayDate,mDisplayDate2,mDisplayDate3,mDisplayDate4;
	/*
	 * ===================================================================
	 * Override Methods
	 * ===================================================================
	 */
	AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
	final String TAG = this.getClass().getName();
	private Context mContext;
	/**
	 * Only mDateSetListener2 is assigned; it is created inside inflateInputForm and read when the
	 * date field is clicked.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener,mDateSetListener2;
	/**
	 * Date being shown or picked, with month1 zero-based as in Calendar; written by
	 * handleMainViewLoadevent and the date picker, read by calculateAge and the save button.
	 */
	int year1,month1,day1;
	/**
	 * Today's date captured in handleMainViewLoadevent; calculateAge reads these, so they stay 0
	 * until at least one row has loaded.
	 */
	int currentYear,currentMonth,currentDay;
	String saved_date;
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_onAttach(activity);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		_onAttach(context);
	}

	/**
	 * Keeps the Context for toasts, resources and the date picker; both onAttach overloads route
	 * here so either framework path sets it.
	 */
	private void _onAttach(Context context) {
		mContext = context;
	}
	@Override
	public void onDestroyView() {
		// Reads the cached root before the superclass tears the view down, then removes it from its
		// parent so the cached root is not left attached when the view is rebuilt.
		mainView = this.getV();
		super.onDestroyView();
		if (mainView != null) {
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (parent != null) parent.removeView(mainView);
		}
	}
	/**
	 * inflatedView3 is the inflated input form and stays null until inflateInputForm first runs;
	 * INSERT_DATES success and the close handlers dereference it.
	 */
	View mainView,inflatedView3;
	TranslateAnimation animate;
	LottieAnimationView lottieAnimationView;
	int Height;
	String date10;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The root view is cached via getV/setV, so it is inflated once and later detached from
		// its old parent before being returned again; returning a view that still has a parent
		// would make the fragment manager throw.
		mainView = this.getV();
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.family, container, false);
			setV(mainView);
		} else {
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (parent != null) parent.removeView(mainView);
		}
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the saved list on every resume, so rows added or deleted on other screens show
		// up when returning here.
		handleLocalApiCall(R.id.TABLEVIEW1,"SAVED_DATES", "saved_dates", IApiConstants.ProgressBarType.NONE,"Please wait...", new LinkedHashMap<String,Object>(), getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDataSourceLoaded(CITControl clsCITControl,String dataSourceId, ArrayList<Object> response,ArrayList<Object> input) {
		// The response for this source is read through getInputParams, so the passed input is
		// installed first and the control is tagged with the source id for the duration of the
		// switch.
		inputParams = null;
		setInputParams(input);
		if (clsCITControl!=null) {
			clsCITControl.setDataSourceId(dataSourceId);
		}
		switch (dataSourceId) {
			case "SAVED_DATES":
				// sd_title is non-empty only when the response carries at least one saved row; in
				// that case the list and the add button are shown and the empty-state views are
				// hidden, otherwise the list and its header are hidden and the empty-state views shown.
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "success").equalsIgnoreCase("1")){
					if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_title"))){
						changeObjectProperty(R.id.LABEL15,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.TABLEVIEW1,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.LABEL23,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.BUTTON28,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.BUTTON1,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.IMAGE_VIEW42,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.IMAGE_VIEW43,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
					}else {
						changeObjectProperty(R.id.LABEL15,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.TABLEVIEW1,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.LABEL23,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.BUTTON28,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.IMAGE_VIEW42,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.IMAGE_VIEW43,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
					}
				}
				break;
			case "DELETE_DATES":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "success").equalsIgnoreCase("1")){
					// After a successful delete the list is requested again so the removed row
					// disappears.
					Toast.makeText(mContext, mContext.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
					LinkedHashMap<String,Object> map = new LinkedHashMap<>();
					handleLocalApiCall(R.id.TABLEVIEW1,"SAVED_DATES", "saved_dates", IApiConstants.ProgressBarType.NONE,"Please wait...", map, getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);
				}else{
					//Flurry API Failed
					FlurryAgent.logEvent("Age - Delete API Failed");
				}
				break;
			case "INSERT_DATES":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "success").equalsIgnoreCase("1")){
					Toast.makeText(mContext, mContext.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
					// After a successful insert the form is closed, the dim overlay IMAGE_VIEW34
					// is hidden, both input fields are cleared for the next entry, and the list is
					// reloaded.
					inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
					changeObjectProperty(R.id.IMAGE_VIEW34,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
					changeObjectProperty(R.id.LABEL16,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
					changeObjectProperty(R.id.IMAGE_VIEW24,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
					changeObjectProperty(R.id.IMAGE_VIEW21,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
					mDisplayDate3.setText("");
					mDisplayDate4.setText("");
					LinkedHashMap<String,Object> map = new LinkedHashMap<>();
					handleLocalApiCall(R.id.TABLEVIEW1,"SAVED_DATES", "saved_dates", IApiConstants.ProgressBarType.NONE, "Please wait...", map, getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);
				}else{
					//Flurry API Failed
					FlurryAgent.logEvent("Family - Insert API Failed");
				}
				break;
		}
		// Clears the data source id set above so later events on the same control are not
		// attributed to this source.
		if (clsCITControl!=null){
			clsCITControl.setDataSourceId(null);
		}
	}

	@Override
	public void onViewWillAppear() {
		super.onViewWillAppear();
		FlurryAgent.logEvent("Family - Screen Viewed");
	}

	@Override
	public void onViewDidAppear() {
		super.onViewDidAppear();
	}

	@Override
	public void onViewWillDisAppear() {
		super.onViewWillDisAppear();
	}

	@Override
	public void onScreenLoad() {
		super.onScreenLoad();
		FlurryAgent.logEvent("Family - Screen Loaded");
		((View) findControlByID("IMAGE_VIEW35").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				onBack("",false,true);
				FlurryAgent.logEvent("Family - Header Back");
			}
		});
		((View) findControlByID("IMAGE_VIEW34").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				FlurryAgent.logEvent("Family - Input Form Close Gray");
				changeObjectProperty(R.id.IMAGE_VIEW32,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				changeObjectProperty(R.id.IMAGE_VIEW34,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
			}
		});

	}
	/**
	 * Reported in the load analytics event; set to "Yes" once any row has a LABEL3 value and never
	 * set back to "No" in this instance.
	 */
	String savedDatesShown = "No";
	/**
	 * Runs once per visible table cell (see onLoad), with that row's data as the current input
	 * params.
	 */
	public void handleMainViewLoadevent() {
		// A non-empty LABEL3 on the current page means there is a saved entry, so the list
		// replaces the empty-state prompt.
		if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE,"LABEL3"))){
			changeObjectProperty(R.id.LABEL15,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
			changeObjectProperty(R.id.TABLEVIEW1,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
			changeObjectProperty(R.id.LABEL23,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
			changeObjectProperty(R.id.BUTTON28,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
			changeObjectProperty(R.id.BUTTON1,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
			changeObjectProperty(R.id.IMAGE_VIEW42,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
			changeObjectProperty(R.id.IMAGE_VIEW43,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
			savedDatesShown = "Yes";
		}else{
			changeObjectProperty(R.id.LABEL15,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
			changeObjectProperty(R.id.TABLEVIEW1,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
		}
		// Captures today's date each time a row loads; calculateAge and the session values written
		// on row tap use these fields.
		Calendar cal = Calendar.getInstance();
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH);
		currentDay = cal.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// sd_date comes as yyyy-MM-dd; for "1990-03-05" LABEL22 shows "05 Mar 1990" and the
			// fields become month1=2, day1=5, year1=1990 before the age is computed. A parse
			// failure skips the age update for that row.
			date = df.parse(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_date"));
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
			String  strDate = dateFormat.format(date);
			changeObjectProperty(R.id.LABEL22,ConfigTags.PROPERTY_TYPE.VALUE,strDate);
			SimpleDateFormat sdf =  new SimpleDateFormat("MM");
			SimpleDateFormat sdf1 =  new SimpleDateFormat("dd");
			SimpleDateFormat sdf2 =  new SimpleDateFormat("yyyy");
			month1 = Integer.parseInt(sdf.format(date)) - 1;
			day1 = Integer.parseInt(sdf1.format(date));
			year1 = Integer.parseInt(sdf2.format(date));
			calculateAge();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language"))
					.put("Saved Date Shown",savedDatesShown)
					.put("Source", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"source"));
		} catch (JSONException e) {
			System.err.println("Invalid JSON");
			e.printStackTrace();
		}
		Amplitude.getInstance().logEvent("Family - Screen Loaded", jsonObject);
	}
	/**
	 * Writes years, months and days since year1/month1/day1, measured to
	 * currentYear/currentMonth/currentDay, into the yourAge_*2 labels. It parses a "d - MMM -
	 * yyyy" string it builds itself to get the birth instant at midnight.
	 */
	public void calculateAge(){
		Date selected =  new Date(year1, month1, day1);
		Date current =  new Date();
		String input_date=day1+" - "+new SimpleDateFormat("MMM").format(selected)+" - "+year1;
		SimpleDateFormat format=new SimpleDateFormat("d - MMM - yyyy");
		Calendar cal  = Calendar.getInstance();
		// Midnight of today (from the current* fields), used as the end point of the elapsed-time
		// value below.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		cal.set(Calendar.YEAR, currentYear);
		cal.set(Calendar.MONTH, currentMonth);
		cal.set(Calendar.DAY_OF_MONTH, currentDay);
		Date output = cal.getTime();
		Date input = null;
		try {
			input=format.parse(input_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cal2  = Calendar.getInstance();
		cal2.set(Calendar.YEAR, currentYear);
		cal2.set(Calendar.MONTH, currentMonth);
		cal2.set(Calendar.DAY_OF_MONTH, currentDay);
		// days1 is today's day of month and current_month is 1-based, to match birthMonth, which is
		// month1 converted to 1-based.
		int days1 = cal2.get(Calendar.DAY_OF_MONTH);
		int current_month = cal2.get(Calendar.MONTH) + 1; //zero based month counting
		int birthMonth = month1 + 1;
		// lMonth ends up on the last day of the previous calendar month, so its day-of-month
		// equals that month's length and is used (never fewer than the birth day) to borrow days.
		Calendar lMonth = Calendar.getInstance();
		lMonth.add(Calendar.MONTH, -1);
		lMonth.set(Calendar.DAY_OF_MONTH, lMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.set(Calendar.MONTH, birthMonth - 1);
		lastMonth.set(Calendar.DAY_OF_MONTH, 1);    // first day of month
		lastMonth.add(Calendar.DATE, -1);
		int month;
		int years;int days;
		// If the birth day is later in the month than today, a month is borrowed. For example,
		// born 20 March with today 10 June and May having 31 days gives month=(12-3+6-1)%12=2 and
		// days=31+10-20=21. Born 5 March with today 10 June gives month=(12-3+6)%12=3 and days=5.
		if (day1>days1){
			month = ((12 - birthMonth) + (current_month) - 1) % 12;
			days = Math.max(lMonth.get(Calendar.DAY_OF_MONTH), day1) + days1-day1;
		}else if (day1==days1){
			month = ((12 - birthMonth) + (current_month)) % 12;
			days = (days1) - (day1);
		}else{
			month = ((12 - birthMonth) + (current_month)) % 12;
			days = (days1) - (day1);
		}
		changeObjectProperty(R.id.yourAge_month2,ConfigTags.PROPERTY_TYPE.VALUE,String.valueOf(month));
		changeObjectProperty(R.id.yourAge_days2,ConfigTags.PROPERTY_TYPE.VALUE,String.valueOf(days));
		// birthday is today's month and day placed in the birth year; if that falls before the
		// birth instant, this year's anniversary has not come yet. For example, born 20 Sep 1990
		// with today 10 Jun 2024 gives 2024-1990-1=33.
		Calendar birthday = Calendar.getInstance();
		birthday.set(Calendar.YEAR, year1);
		birthday.set(Calendar.HOUR_OF_DAY, 0);
		birthday.set(Calendar.MINUTE, 0);
		birthday.set(Calendar.SECOND, 0);
		birthday.set(Calendar.MONTH, currentMonth);
		birthday.set(Calendar.DAY_OF_MONTH, currentDay);
		long years1 = ((output.getTime() - input.getTime()) /365/24/3600/1000);
		Calendar now = Calendar.getInstance();
		now.set(Calendar.YEAR, currentYear);
		years = (birthday.getTimeInMillis() < input.getTime()) ? now.get(Calendar.YEAR) - year1 - 1 : now.get(Calendar.YEAR) - year1;
		changeObjectProperty(R.id.yourAge_years2,ConfigTags.PROPERTY_TYPE.VALUE,String.valueOf(years));
	}

	@SuppressWarnings("unused")
	@Override
	public void onLoad(String strControlIdText, int id, ArrayList<Object> input) {
		super.onLoad(strControlIdText, id, input);
		// Hidden controls do not trigger loading; for TABLECELL1 the row's input is installed
		// before the handler reads it.
		if (((View) findControlByID(strControlIdText).getControlAsObject()).getVisibility() == View.VISIBLE){
			setInputParams(input);
			switch (id){
				case R.id.TABLECELL1:
					handleMainViewLoadevent();
					break;
			}

		}
	}

	@SuppressWarnings("unused")
	@Override
	public void initTableCellControl(final CITControl clsCITControl,ArrayList<Object> input) {
		// Row tap: selects the row so its response values are readable, then copies the row's
		// date, with a zero-based month, today's date, title, id and category into session values
		// for the "age" screen before pushing it. For "1990-03-05" the session receives year1
		// "1990", month1 "2" and day1 "05".
		if ("VIEW3".equalsIgnoreCase(clsCITControl.getStrIdText())) {
			((View) findControlByID("VIEW3").getControlAsObject())
					.setOnTouchListener(new CITGesture(getCitCoreActivity()) {
						@Override
						public void singleFingerTap(View view) {

							clsCITControl.setControlAsObject(view);
							setSelectedDataAndPosition(clsCITControl);
							@SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							Date date = null;
							try {
								date = df.parse(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_date"));
								@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf =  new SimpleDateFormat("MM");
								@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 =  new SimpleDateFormat("dd");
								@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 =  new SimpleDateFormat("yyyy");
								String monthInString  = sdf.format(date);
								String monthInString1 = String.valueOf(Integer.parseInt(monthInString) - 1);
								String dateInString  = sdf1.format(date);
								String yearInString  = sdf2.format(date);CITCoreActivity.saveSessionValue(getCitCoreActivity(),"year1",yearInString,true);
								CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month1",monthInString1,true);
								CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day1",dateInString,true);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentYear",String.valueOf(currentYear),true);
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentMonth",String.valueOf(currentMonth),true);
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentDay",String.valueOf(currentDay),true);
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"title", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_title"),true);
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"id", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_id"),true);
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_category"),true);
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"saved_baby","1",true);
							redirect("baby",getCitCoreActivity().getFragmentFromLayout("baby"), "push", true, false, false, false);
							FlurryAgent.logEvent("Family - Saved Date Click");
							// Written after the redirect call, so the screen being pushed may read
							// the source value set by an earlier screen if it reads it during
							// creation.
							CITCoreActivity.saveSessionValue(getCitCoreActivity(),"source","Family",true);
						}
					});
		}
		// The row delete icon selects the row, then shows a confirmation tagged with IMAGE_VIEW35;
		// the answer arrives in alertButtonClicked under that id, where the selected row's sd_id
		// is deleted.
		if ("IMAGE_VIEW51".equalsIgnoreCase(clsCITControl.getStrIdText())) {
			((View) findControlByID("IMAGE_VIEW51").getControlAsObject())
					.setOnTouchListener(new CITGesture(getCitCoreActivity()) {
						@Override
						public void singleFingerTap(View view) {
							clsCITControl.setControlAsObject(view);
							setSelectedDataAndPosition(clsCITControl);
							showAlert(R.id.IMAGE_VIEW35,"",mContext.getResources().getString(R.string.delete_confirmation),mContext.getResources().getString(R.string.no_yes));
							FlurryAgent.logEvent("Family - Delete");
							Amplitude.getInstance().logEvent("Family - Delete");
						}
					});
		}
	}

	private BottomSheetBehavior behaviour;
	@Override
	public void onClickEvent(CITControl clsCITControl, int id, View view,ArrayList<Object> input) {
		// Installs the click's input params and hides the keyboard before any branch runs; BUTTON1
		// and BUTTON28 both open the same form.
		setInputParams(input);
		hideSoftKeyboard(view);
		//noinspection SwitchIntDef
		switch (id){
			case R.id.BUTTON1:
				inflateInputForm();
				FlurryAgent.logEvent("Family - Add");
				break;
			case R.id.BUTTON28:
				inflateInputForm();
				FlurryAgent.logEvent("Family - Start Adding");
				Amplitude.getInstance().logEvent("Family - Start Adding");
				break;
			case R.id.Result_Bday_Share:
				String shareBody = getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "bdayshare");//Here is the message that will be sent.
				String subjectBody ="https://play.google.com/store/apps/details?id=com.torvalin.agecalculator";
				openShareActivity(R.id.Result_Bday_Share,shareBody,subjectBody,"");
				FlurryAgent.logEvent("Family - Share Bday");
				break;
		}
	}
	int DelayMillis;
	TextInputLayout textInputLayout;
	/**
	 * Opens the add form. The first call inflates the ViewStub, which then leaves the hierarchy so
	 * later findViewById calls return null and the existing inflatedView3 is just made visible
	 * again. Everything after the if/else runs on every open, so listeners are reattached and
	 * replace the previous ones.
	 */
	private void inflateInputForm(){
		ViewStub stub = mainView.findViewById(R.id.input_form2);
		if(stub == null){
			inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.VISIBLE);
		}else{
			inflatedView3 = stub.inflate();
			// A fresh form starts with the birthday category selected, both visually and in the
			// session "category" value that the save button sends.
			inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
			inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
			inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
			inflatedView3.findViewById(R.id.LABEL19).setSelected(true);
			inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
			inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
			CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","birthday",true);
			mDisplayDate2 = inflatedView3.findViewById(R.id.YourName);
			mDisplayDate2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Calendar cal = Calendar.getInstance();
					// The picker opens about 23 years before the current year as a starting point.
					int year = cal.get(Calendar.YEAR)-23;
					int month = cal.get(Calendar.MONTH);
					int day = cal.get(Calendar.DAY_OF_MONTH);
					DatePickerDialog dialog = new DatePickerDialog(mContext,android.R.style.Theme_Holo_Light_Dialog_MinWidth,
							mDateSetListener2,year,month,day);
					Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					FlurryAgent.logEvent("Family - DatePicker Opened");
				}
			});
			// Assigned after the click listener is registered but before any click can occur,
			// since the field is read only when the dialog is built.
			mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
				@SuppressLint("SimpleDateFormat")
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// The picked date drives both the visible field text (e.g. "5 Mar 1990") and
					// the shared year1/month1/day1 fields that the save button and calculateAge
					// read.
					Date selected =  new Date(year - 1900, month, day);
					Date current =  new Date();
					String input_date=day+" "+new SimpleDateFormat("MMM").format(selected)+" "+year;
					mDisplayDate2.setText(input_date);
					year1 = year;
					month1 = month;
					day1 = day;
					date10 = input_date;
					calculateAge();
					FlurryAgent.logEvent("Family - Date Picked");
					Amplitude.getInstance().logEvent("Family - Date Picked");
				}
			};
		}
		mDisplayDate3 = inflatedView3.findViewById(R.id.YourName);
		mDisplayDate4 = inflatedView3.findViewById(R.id.FriendName);
		textInputLayout = inflatedView3.findViewById(R.id.outlinedTextField1);
		inflatedView3.findViewById(R.id.IMAGE_VIEW33).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
				changeObjectProperty(R.id.IMAGE_VIEW34,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
			}
		});
		// Shows the dim overlay behind the sheet; every close path hides it again.
		changeObjectProperty(R.id.IMAGE_VIEW34,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
		behaviour = BottomSheetBehavior.from(inflatedView3.findViewById(R.id.constraintLayout_input_form));
		behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
		// A collapsed state is immediately pushed to hidden, so the sheet is only ever expanded or
		// hidden; reaching hidden closes the form and the overlay.
		behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					FlurryAgent.logEvent("Family - Input Sheet Dismissed");
					inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
					changeObjectProperty(R.id.IMAGE_VIEW34,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				}
				if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					behaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
		// The three category choices are mutually exclusive: each tap selects one image and label
		// pair, clears the other two, and stores the matching session "category".
		inflatedView3.findViewById(R.id.IMAGE_VIEW29).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
				inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
				inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL19).setSelected(true);
				inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
				FlurryAgent.logEvent("Family - Category Birthday");
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","birthday",true);
			}
		});
		inflatedView3.findViewById(R.id.IMAGE_VIEW30).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(false);
				inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(true);
				inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL19).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL20).setSelected(true);
				inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
				FlurryAgent.logEvent("Family - Category Anniversary");
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","anniversary",true);
			}
		});
		inflatedView3.findViewById(R.id.IMAGE_VIEW31).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(false);
				inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
				inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(true);
				inflatedView3.findViewById(R.id.LABEL19).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL21).setSelected(true);
				FlurryAgent.logEvent("Family - Category Other");
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","other",true);
			}
		});
		inflatedView3.findViewById(R.id.IMAGE_VIEW28).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows a confirmation tagged with IMAGE_VIEW48; its yes answer, in
				// alertButtonClicked, deletes the session "id".
				showAlert(R.id.IMAGE_VIEW48,"",mContext.getResources().getString(R.string.delete_confirmation),mContext.getResources().getString(R.string.no_yes));
				FlurryAgent.logEvent("Family - Delete Button");
				Amplitude.getInstance().logEvent("Family - Delete Button");
			}
		});
		inflatedView3.findViewById(R.id.BUTTON24).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saves only when both the title and the picked date text are non-empty; otherwise
				// an error is shown on the title input. The date is sent unpadded, e.g. 5 March
				// 1990 becomes "1990-3-5", because month1 is zero-based.
				if (!TextUtils.isEmpty(mDisplayDate4.getText().toString())
						&& !TextUtils.isEmpty(mDisplayDate2.getText().toString())){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"title",String.valueOf(mDisplayDate4.getText()),true);
					LinkedHashMap<String,Object> map = new LinkedHashMap<>();
					addApiParams(map,"Date",year1 + "-" + (month1+1) + "-" + day1);
					addApiParams(map,"Title",mDisplayDate4.getText());
					addApiParams(map,"Category",getValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"category"));
					handleLocalApiCall(R.id.IMAGE_VIEW2,"INSERT_DATES","insert_dates",IApiConstants.ProgressBarType.NONE,
							"Please wait...", map, getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
					FlurryAgent.logEvent("Family - Save");
					Amplitude.getInstance().logEvent("Family - Save");
				}
				else{
					textInputLayout.setError(mContext.getResources().getString(R.string.enter_title));
					FlurryAgent.logEvent("Family - Input Empty Error");
				}
			}
		});
		inflatedView3.findViewById(R.id.BUTTON29).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Preset buttons fill the title with a resource string and select the matching
				// category, the same way a manual category tap does.
				mDisplayDate4.setText(mContext.getResources().getString(R.string.my_birthday),TextView.BufferType.EDITABLE);
				inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
				inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
				inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL19).setSelected(true);
				inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","birthday",true);
				FlurryAgent.logEvent("Family - Default - Birthday");
			}
		});
		inflatedView3.findViewById(R.id.BUTTON30).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDisplayDate4.setText(mContext.getResources().getString(R.string.anniversary),TextView.BufferType.EDITABLE);
				inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(false);
				inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(true);
				inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL19).setSelected(false);
				inflatedView3.findViewById(R.id.LABEL20).setSelected(true);
				inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","anniversary",true);
				FlurryAgent.logEvent("Family - Default - Anni");
			}
		});

	}

	@Override
	public void alertButtonClicked(CITControl control, String alertId,String title, int clickedIndex,ArrayList<Object> input) {
		setInputParams(input);
		// alertId is the control id passed to showAlert; selectedButtonIndex "1" means the second
		// button of the no_yes pair was chosen.
		switch (alertId){
			case "IMAGE_VIEW35":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					LinkedHashMap<String,Object> map = new LinkedHashMap<>();
					// sd_id comes from the row selected when the delete icon was tapped, via
					// setSelectedDataAndPosition.
					addApiParams(map,"id",getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_id"));
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"edit","0",true);
					handleLocalApiCall(R.id.IMAGE_VIEW35,"DELETE_DATES","delete_dates",IApiConstants.ProgressBarType.NONE,
							"Please wait...", map, getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
					FlurryAgent.logEvent("Family - Delete Yes");
					Amplitude.getInstance().logEvent("Family - Delete Yes");
				}
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("0")){
					FlurryAgent.logEvent("Family - Dont Delete");
					Amplitude.getInstance().logEvent("Family - Delete No");
				}
				break;
			case "IMAGE_VIEW48":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					LinkedHashMap<String,Object> map = new LinkedHashMap<>();
					addApiParams(map,"id",getValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"id"));
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"edit","0",true);
					handleLocalApiCall(R.id.IMAGE_VIEW2,"DELETE_DATES","delete_dates",IApiConstants.ProgressBarType.NONE,
							"Please wait...", map, getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
				}
				break;
			case "BUTTON3":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feedback",true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("webview",getCitCoreActivity().getFragmentFromLayout("webview"), "push", true, false, false, false);
				}
				break;
			case "BUTTON3_2":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feedback",true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("webview",getCitCoreActivity().getFragmentFromLayout("webview"), "push", true, false, false, false);
				}
				else{
					changeObjectProperty(R.id.IMAGE_VIEW64,ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				}
				break;
		}
	}

	@Override
	public boolean onDeviceBack() {
		onBack("",false,true);
		FlurryAgent.logEvent("Family - Device Back");
		return true;
	}

	@Override
	public boolean isControlLoadEventConfigured(String controlId) {
		// Only the MAIN_VIEW_home control is reported as having a load event, so the framework
		// calls onLoad for that control and no others.
		if ("MAIN_VIEW_home".equalsIgnoreCase(controlId)) {
			return true;
		}
		return false;
	}

}
