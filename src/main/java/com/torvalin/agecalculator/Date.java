/*
 * Shows a screen where the user picks a start date and an end date in two date-picker dialogs,
 * then works out the elapsed years, months and days, the months and days until the next
 * anniversary of the start date, and totals in weeks, days, hours, minutes and seconds. Each
 * picker listener stores its day, month and year in the fields and saves a formatted date in the
 * session. calculateAge reads those fields, so both pickers must have run before it is called.
 * calculateAge also saves the "ageshare", "bdayshare" and "statshare" texts in the session, and
 * the share and copy handlers read them back from there. The remaining handlers turn clicks, alert
 * answers and data-source results into navigation, session values and Amplitude events.
 */
package com.torvalin.agecalculator;

import static com.teldavo.screennavigation.CITCoreActivity.saveSessionValue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.amplitude.api.Amplitude;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.google.android.material.snackbar.Snackbar;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose fields form the state passed from the picker listeners to calculateAge; every
 * screen handler runs on the UI thread against these same fields.
 */
public class Date extends BaseFragment {
	/**
	 * The from* fields are written by the start picker and the to* fields by the end picker, and
	 * all of them stay 0 until their picker runs. The birthday day and month are copies of the
	 * start day and month. The *Weekday fields hold Calendar.DAY_OF_WEEK values, from 1 for Sunday
	 * to 7 for Saturday.
	 */
	public int fromDay, fromMonth, fromYear, toDay, toMonth, toYear, birthdayDay, birthdayMonth, birthdayMonthsLeft = 0, birthdayDaysLeft = 0, birthdayWeekday,fromWeekday,toWeekday, birthdayYear;
	public View rootView;
	/**
	 * Both listeners are assigned in onScreenLoad after the click listeners that use them; this
	 * works because a dialog reads the field only when a tap happens, and by then the field is
	 * set.
	 */
	public DatePickerDialog.OnDateSetListener fromDateSetListener, toDateSetListener;
	public String birthdayMonthName,birthdayWeekdayName,fromWeekdayName,toWeekdayName;
	public TextView fromDateView, toDateView;
	/**
	 * Set by either onAttach overload and used for dialogs, toasts and string lookups, so it must
	 * not be used before the fragment is attached.
	 */
	public Context context;


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Keeps the attached context so the listeners built later in onScreenLoad can reach
		// resources.
		this.context = context;
	}

	@Override
	public void onDestroyView() {
		// Reads the cached view back from getV, then removes it from its parent container so that
		// the cached view has no parent the next time onCreateView hands it out.
		rootView = this.getV();
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated once and cached with setV. On later calls the cached view is
		// detached from its old parent first, because Android will not add a view that already has
		// a parent.
		rootView = this.getV();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.date, container, false);
			setV(rootView);
		} else {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The Activity overload does the same job as the Context one, so context is set whichever
		// lifecycle path calls in.
		context = activity;
	}

	@Override
	public void onViewDidAppear() {
		super.onViewDidAppear();
	}

	@Override
	public void onViewWillAppear() {
		super.onViewWillAppear();
	}

	@Override
	public void onViewWillDisAppear() {
		super.onViewWillDisAppear();
	}

	@Override
	public void onScreenLoad()
	{
		super.onScreenLoad();
		JSONObject eventProperties = new JSONObject();
		try {
            eventProperties.put("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language"))
                    .put("Year", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year"))
                    .put("Case", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"ratingdummy"))
            .put("Source", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"source"));
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }
		// onCreateView must already have set rootView for these lookups to work; both TextViews
		// act as tap targets that open the pickers.
		fromDateView = (TextView) rootView.findViewById(R.id.tvDate);
		toDateView = (TextView) rootView.findViewById(R.id.tvDate2);
		fromDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each dialog opens on today's date from the device clock, not on a date picked
				// earlier.
				Calendar cal = Calendar.getInstance();

				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DAY_OF_MONTH);

				// The Holo dialog theme and the transparent window background are used together;
				// requireNonNull throws if the dialog has no window.
				Dialog dialog = new DatePickerDialog(context,android.R.style.Theme_Holo_Dialog_MinWidth ,fromDateSetListener,year,month,day);
				Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();

			}
		});

		fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int day) {

				// Only the month of this Date is used, through the "MMM" pattern, which gives the
				// short month name for the default locale; for example, month 2 gives "Mar" in
				// English.
				java.util.Date date = new java.util.Date(year - 1900, month, day);
				String monthString = new SimpleDateFormat("MMM").format(date);
				// A Calendar set to the picked date is used only to read the weekday; its time of
				// day is left at the current time, which does not affect DAY_OF_WEEK.
				Calendar c = Calendar.getInstance();
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, month);
				c.set(Calendar.DAY_OF_MONTH, day);
				fromWeekday = c.get(Calendar.DAY_OF_WEEK);
				// Turns DAY_OF_WEEK from 1 to 7 into a localized short name; the seven separate
				// ifs act as a lookup because exactly one of them can match.
				if (fromWeekday == 1) {
					fromWeekdayName = context.getResources().getString(R.string.sun);
				}
				if(fromWeekday == 2){
					fromWeekdayName = context.getResources().getString(R.string.mon);
				}
				if(fromWeekday == 3) {
					fromWeekdayName = context.getResources().getString(R.string.tue);
				}
				if(fromWeekday == 4){
					fromWeekdayName = context.getResources().getString(R.string.wed);
				}
				if(fromWeekday == 5){
					fromWeekdayName = context.getResources().getString(R.string.thu);
				}
				if(fromWeekday == 6){
					fromWeekdayName = context.getResources().getString(R.string.fri);
				}
				if(fromWeekday == 7){
					fromWeekdayName = context.getResources().getString(R.string.sat);
				}

				// With day 5 and month 2, the text is "5 Mar " followed by the year, a comma and
				// the weekday name.
				String displayedDate = day + " " + monthString + " " + year + ", " + fromWeekdayName;
				fromDateView.setText(displayedDate);
				// Saved in the session under "fromdate" so the formatted start date can be read
				// elsewhere.
				saveSessionValue(getCitCoreActivity(),"fromdate",displayedDate,true);
				// The start day and month double as the anniversary day and month that
				// calculateAge uses for the next-anniversary result.
				birthdayDay = day;
				birthdayMonth = month;
				birthdayMonthName = monthString;
				// The weekday of the start date is shown in its own label, separate from the date
				// text.
				changeObjectProperty(R.id.yourAge3, ConfigTags.PROPERTY_TYPE.VALUE, fromWeekdayName );
				fromYear = year;
				fromMonth = month;
				fromDay = day;

				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "From");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Date Picked",eventProperties);

				// The result panel is hidden because it no longer matches the new input; BUTTON6
				// has to be pressed again to show a fresh result.
				rootView.findViewById(R.id.Result_Age).setVisibility(View.GONE);

			}
		};

		toDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Calendar cal = Calendar.getInstance();

				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DAY_OF_MONTH);

				Dialog dialog = new DatePickerDialog(context,android.R.style.Theme_Holo_Dialog_MinWidth,toDateSetListener,year,month,day);
				Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();


			}
		});
		// Works like the start-date listener, but it saves "todate" and leaves the birthday fields
		// alone.
		toDateSetListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int day) {


				java.util.Date date = new java.util.Date(year - 1900, month, day);
				String monthString = new SimpleDateFormat("MMM").format(date);
				Calendar c = Calendar.getInstance();
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, month);
				c.set(Calendar.DAY_OF_MONTH, day);
				toWeekday = c.get(Calendar.DAY_OF_WEEK);
				if (toWeekday == 1) {
					toWeekdayName = context.getResources().getString(R.string.sun);
				}
				if(toWeekday == 2){
					toWeekdayName = context.getResources().getString(R.string.mon);
				}
				if(toWeekday == 3) {
					toWeekdayName = context.getResources().getString(R.string.tue);
				}
				if(toWeekday == 4){
					toWeekdayName = context.getResources().getString(R.string.wed);
				}
				if(toWeekday == 5){
					toWeekdayName = context.getResources().getString(R.string.thu);
				}
				if(toWeekday == 6){
					toWeekdayName = context.getResources().getString(R.string.fri);
				}
				if(toWeekday == 7){
					toWeekdayName = context.getResources().getString(R.string.sat);
				}

				String displayedDate = day + " " + monthString + " " + year + ", " + toWeekdayName;
				toDateView.setText(displayedDate);
				saveSessionValue(getCitCoreActivity(),"todate",displayedDate,true);
				toYear = year;
				toMonth = month;
				toDay = day;

				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "To");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Date Picked",eventProperties);

				// Hides the result for the same reason as the start picker does: the shown figures
				// are stale once the end date changes.
				rootView.findViewById(R.id.Result_Age).setVisibility(View.GONE);



			}
		};

		((View)findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()){

			@Override
			public void singleFingerTap(View view) {

				// The back image leaves the screen the same way the device back key does.
				onBack("",false,true);

			}

		});

		((View)findControlByID("Result_Age_Share").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()){

			@Override
			public void singleFingerTap(View view) {

				// Shares the "ageshare" text that calculateAge last saved in the session, together
				// with the app's store address.
				openShareActivity(R.id.Result_Age_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"ageshare") ,"https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","");

				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "Age");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Share",eventProperties);

			}

		});

		((View)findControlByID("Result_Age_Stat").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()){

			@Override
			public void singleFingerTap(View view) {

				// Shares the "statshare" text built by calculateAge.
				openShareActivity(R.id.Result_Age_Stat, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"statshare") ,"https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","");

				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "Stat");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Share",eventProperties);

			}

		});

		((View)findControlByID("result_age_share_copy").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()){

			@Override
			public void singleFingerTap(View view) {

				// Copies the session text with the store address added straight after it and no
				// separator, then logs the copy and shows a toast.
				copyToClipBoard(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"ageshare") + "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator");

				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "Age");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Copy",eventProperties);

				Toast toast=Toast.makeText(context, getResources().getString(R.string.copied), Toast.LENGTH_LONG);
				toast.show();


			}

		});

		((View)findControlByID("result_age_stat_copy").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()){

			@Override
			public void singleFingerTap(View view) {

				// Same as the age copy, but uses the "statshare" text.
				copyToClipBoard(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"statshare") + "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator");

				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "Stat");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Copy",eventProperties);

				Toast toast=Toast.makeText(context, getResources().getString(R.string.copied), Toast.LENGTH_LONG);
				toast.show();


			}

		});



	}

	/**
	 * Reads the picked start and end fields, fills the age, next-anniversary and statistics
	 * labels, saves the share texts, and slides in the result panels. The whole-month and day
	 * parts come from month and day arithmetic, while the totals come from the millisecond gap
	 * between the two dates at midnight.
	 */
	public void calculateAge(){

		rootView.findViewById(R.id.ScrollView).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ScrollView).scrollTo(0,0);

		changeObjectProperty(R.id.IMAGE_VIEW, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
		// Builds, for example, "5 - Mar - " plus the start year, and parses it with the matching
		// pattern so that pickupDate is the start date at local midnight.
		String pickupDateString = fromDay + " - " + new SimpleDateFormat("MMM").format(new java.util.Date(fromYear - 1900, fromMonth, fromDay)) + " - " + fromYear;
		DateFormat format = new SimpleDateFormat("d - MMM - yyyy");
		// The end date is built at local midnight too, so diff counts whole days and is not skewed
		// by the time a picker was used.
		Calendar date = Calendar.getInstance();
		date.set(Calendar.HOUR_OF_DAY,0);
		date.set(Calendar.MINUTE,0);
		date.set(Calendar.SECOND,0);
		date.set(Calendar.MILLISECOND,0);

		date.set(Calendar.YEAR,toYear);
		date.set(Calendar.MONTH, toMonth);
		date.set(Calendar.DAY_OF_MONTH, toDay);
		java.util.Date deliveryDate = date.getTime();
		java.util.Date pickupDate = null;

		try {
			pickupDate = format.parse(pickupDateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}


		int months, days;

		// toDayOfMonth reads back the end day from a Calendar; for a date taken from the picker it
		// equals toDay.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, toYear);
		calendar.set(Calendar.MONTH, toMonth);
		calendar.set(Calendar.DAY_OF_MONTH, toDay);
		int toDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		int pmonth, month;
		// pmonth and month are the 1-based months of the start and end dates.
		pmonth = fromMonth + 1;
		month = calendar.get(Calendar.MONTH) + 1;
		birthdayMonthsLeft = 0;birthdayDaysLeft = 0;

		// The last day of the month before the end month; it is the day count borrowed when the
		// start day is later than the end day.
		Calendar prevMonthCal = Calendar.getInstance();
		prevMonthCal.set(toYear, toMonth, 1);
		prevMonthCal.add(Calendar.MONTH, -1);
		prevMonthCal.set(Calendar.DATE, prevMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH));

		// Setting the start month, day 1, and then stepping back one day gives the last day of the
		// month before the start month in the year of the next anniversary; for a March start that
		// is the last day of February.
		Calendar prevMonthEndDate = Calendar.getInstance();
		prevMonthEndDate.set(Calendar.YEAR, month < pmonth ? toYear : toYear + 1);
		prevMonthEndDate.set(Calendar.MONTH, (pmonth - 1));
		prevMonthEndDate.set(Calendar.DAY_OF_MONTH, 1);
		prevMonthEndDate.add(Calendar.DATE, -1);

		// Start day after end day, for example 20 Mar to 10 Jun: months = (12-3+6-1)%12 = 2, days
		// = borrowed length + 10 - 20 (21 when the borrowed month has 31 days), months left = 11-2
		// = 9 and days left = 20-10 = 10.
		if (fromDay > toDayOfMonth) {
			months = (12-pmonth+month-1)%12;
			days = Math.max(prevMonthCal.get(Calendar.DAY_OF_MONTH), fromDay) + toDayOfMonth - fromDay;   // days between 2 days of next and previous month
			birthdayMonthsLeft = 11 - months;birthdayDaysLeft =  fromDay - toDayOfMonth;
			Log.d("NextMonth", months + "-" + pmonth + "-" + month);
		} else if (fromDay == toDayOfMonth) {
			months = (12-pmonth+month)%12;
			days = toDayOfMonth - fromDay;
			birthdayMonthsLeft = (12 - months)%12;
		} else {
			months = (12-pmonth+month)%12;
			days = toDayOfMonth - fromDay;       // days between 2 days of next and previous month
			birthdayMonthsLeft = 11 - months; birthdayDaysLeft = prevMonthEndDate.get(Calendar.DAY_OF_MONTH) - days;
		}

		// The next anniversary stays in the end year when the end month comes before the start
		// month, or when the months match and the start day has not yet passed the end day (this
		// includes the same day). Otherwise it moves to the following year; a March start with a
		// June end gives toYear + 1.
		if (month < pmonth) {
			birthdayYear = toYear;
		} else if (month > pmonth) {
			birthdayYear = (toYear + 1);
		} else if (fromDay < toDayOfMonth) {
			birthdayYear = (toYear + 1);
		} else {
			birthdayYear = toYear;
		}

		changeObjectProperty(R.id.yourAge_month, ConfigTags.PROPERTY_TYPE.VALUE, months + "");
		changeObjectProperty(R.id.yourAge_days, ConfigTags.PROPERTY_TYPE.VALUE, days + "");

		// Finds the weekday of the next anniversary, using the start day and month in
		// birthdayYear.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, birthdayYear);
		c.set(Calendar.MONTH, birthdayMonth);
		c.set(Calendar.DAY_OF_MONTH, birthdayDay);
		birthdayWeekday = c.get(Calendar.DAY_OF_WEEK);
		if (birthdayWeekday == 1) {
			birthdayWeekdayName = context.getResources().getString(R.string.sun);
		}
		if(birthdayWeekday == 2){
			birthdayWeekdayName = context.getResources().getString(R.string.mon);
		}
		if(birthdayWeekday == 3) {
			birthdayWeekdayName = context.getResources().getString(R.string.tue);
		}
		if(birthdayWeekday == 4){
			birthdayWeekdayName = context.getResources().getString(R.string.wed);
		}
		if(birthdayWeekday == 5){
			birthdayWeekdayName = context.getResources().getString(R.string.thu);
		}
		if(birthdayWeekday == 6){
			birthdayWeekdayName = context.getResources().getString(R.string.fri);
		}
		if(birthdayWeekday == 7){
			birthdayWeekdayName = context.getResources().getString(R.string.sat);
		}


		// These strings go both into the labels and into the "bdayshare" text, so the two always
		// agree.
		String bDay = "" + birthdayMonthsLeft;
		String bDays = "" + birthdayDaysLeft;

		// The anniversary label puts two spaces between the day, the short month name and the
		// year, inside parentheses.
		changeObjectProperty(R.id.nextBirthday3, ConfigTags.PROPERTY_TYPE.VALUE, "(" + birthdayDay + "  " + birthdayMonthName + "  " + birthdayYear + ")");
		changeObjectProperty(R.id.birthday_days, ConfigTags.PROPERTY_TYPE.VALUE, birthdayWeekdayName );
		changeObjectProperty(R.id.Birthday_month, ConfigTags.PROPERTY_TYPE.VALUE, bDay );
		changeObjectProperty(R.id.Birthday_days, ConfigTags.PROPERTY_TYPE.VALUE, bDays );

		// The end date's month and day placed in the start year. If that comes before the start
		// date, the anniversary has not yet been reached and one year is taken off; for example, a
		// start of 20 Mar and an end of 10 Jan five years later give 4. An end on 29 Feb stands as
		// 28 Feb in a common start year. Milliseconds are not cleared, so on the same day startDate
		// is slightly later than the midnight pickupDate and the full year counts.
		Calendar startDate = Calendar.getInstance();
		startDate.set(Calendar.YEAR, fromYear);
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MONTH, toMonth);
		startDate.set(Calendar.DAY_OF_MONTH, toDay);
		if (startDate.get(Calendar.MONTH) != toMonth) {
			startDate.add(Calendar.DATE, -1);
		}

		// The gap in milliseconds between the two midnights, with each date's zone offset added so
		// that a daylight-saving change between them does not shorten it, from which every total
		// below is derived by whole-number division.
		long diff = deliveryDate.getTime() + TimeZone.getDefault().getOffset(deliveryDate.getTime()) - pickupDate.getTime() - TimeZone.getDefault().getOffset(pickupDate.getTime());

		long year = diff/365/24/3600/1000;

		Calendar toYearCalendar = Calendar.getInstance();
		toYearCalendar.set(Calendar.YEAR, toYear);
		int years = 0;
		if(startDate.getTimeInMillis() < pickupDate.getTime()){
			years = toYearCalendar.get(Calendar.YEAR) - fromYear-1;
		}else
		{
			years = toYearCalendar.get(Calendar.YEAR) - fromYear;
		}



		changeObjectProperty(R.id.yourAge_years, ConfigTags.PROPERTY_TYPE.VALUE, years + "");
		changeObjectProperty(R.id.Stats_month, ConfigTags.PROPERTY_TYPE.VALUE, years + "");

		// Total months are whole years times 12 plus the leftover months; 4 years and 2 months
		// give 50.
		int totalmonth = years*12;
		totalmonth = totalmonth+months;

		changeObjectProperty(R.id.Stats_days, ConfigTags.PROPERTY_TYPE.VALUE, totalmonth + "");

		// Whole weeks, with the remainder dropped; a gap of 10 days is 864,000,000 ms, which gives
		// 1 week.
		long statsdays = diff/7/24/3600/1000;

		changeObjectProperty(R.id.stats_days, ConfigTags.PROPERTY_TYPE.VALUE, statsdays + "");

		// Whole days. The hour, minute and second totals that follow divide the same diff by
		// smaller units, so each is a multiple of the one before it.
		long totalday = diff/24/3600/1000;

		changeObjectProperty(R.id.stats_days2, ConfigTags.PROPERTY_TYPE.VALUE, totalday + "");

		long totalhour = diff/3600/1000;

		changeObjectProperty(R.id.stats_days3, ConfigTags.PROPERTY_TYPE.VALUE, totalhour + "");

		long totalminute = diff/60/1000;

		changeObjectProperty(R.id.stats_days4, ConfigTags.PROPERTY_TYPE.VALUE, totalminute + "");

		long totalsecond = diff/1000;

		changeObjectProperty(R.id.stats_days5, ConfigTags.PROPERTY_TYPE.VALUE, totalsecond + "");

		// The share texts are built from localized strings and saved in the session, where the
		// share and copy handlers read them.
		String age = (getResources().getString(R.string.time_elapsed)) + "\n\n" + (years + " " + getResources().getString(R.string.home_years) + " " + months + " " + getResources().getString(R.string.home_months) + " " + days + " " + getResources().getString(R.string.home_days)) + "\n\n" + getResources().getString(R.string.via);
		saveSessionValue(getCitCoreActivity(),"ageshare",age,true);

		String bday = (getResources().getString(R.string.share_bday)) + "\n\n" + (bDay + " " + getResources().getString(R.string.home_months) + " " + bDays + " " + getResources().getString(R.string.home_days)) + "\n\n" + getResources().getString(R.string.via);
		saveSessionValue(getCitCoreActivity(),"bdayshare",bday,true);

		String stats = (getResources().getString(R.string.date_stats)) + "\n\n" + getResources().getString(R.string.total_years)+ " " + years + "\n"+ getResources().getString(R.string.total_months)+ " " + totalmonth + "\n"+ getResources().getString(R.string.total_weeks)+ " " + statsdays + "\n"+ getResources().getString(R.string.total_days) + " "+ totalday + "\n"+ getResources().getString(R.string.total_hours) + " "+ totalhour + "\n"+ getResources().getString(R.string.total_minutes)+ " " + totalminute + "\n"+ getResources().getString(R.string.total_seconds) + " "+ totalsecond + "\n\n\n"+ getResources().getString(R.string.via);
		saveSessionValue(getCitCoreActivity(),"statshare",stats,true);

		// Both panels slide up from one view height below into place; the 200 ms and 400 ms
		// durations make the stats panel arrive after the result panel, and fillAfter keeps them
		// at their final position.
		TranslateAnimation slideUp1 = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
		slideUp1.setDuration(200);
		slideUp1.setFillAfter(true);
		rootView.findViewById(R.id.Result_Age).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.Result_Age).startAnimation(slideUp1);


		TranslateAnimation slideUp2 = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
		slideUp2.setDuration(400);
		slideUp2.setFillAfter(true);
		rootView.findViewById(R.id.Result_Stats).startAnimation(slideUp2);


		// On an exact anniversary both left counts are 0, so the next-anniversary block is hidden
		// by setting HIDDEN to "1"; any other result shows it again.
		changeObjectProperty(R.id.nextBirthday, ConfigTags.PROPERTY_TYPE.HIDDEN, birthdayDaysLeft == 0 && birthdayMonthsLeft == 0 ? "1" : "0");
	}


	/**
	 * This method is handling load event of VIEW for  at call back.
	 */
	public void handleMainViewLoadevent() {

	}


	@Override
	public void onLoad(String controlName, int tagInt, ArrayList<Object> inputParams) {
		// A load event is passed on only when its control is visible; a LABEL load then goes to
		// handleMainViewLoadevent.
		super.onLoad(controlName, tagInt, inputParams);
		CITControl control = findControlByID(controlName);
		View view = (View) control.getControlAsObject();
		if (view.getVisibility() == View.VISIBLE) {
			setInputParams(inputParams);
			switch (tagInt) {
				case R.id.LABEL:
					handleMainViewLoadevent();
					break;
			}
		}
	}

	@Override
	public void onClickEvent(CITControl citControl, int controlId, View view, ArrayList<Object> inputParams) {
		// The input params are stored and the keyboard is hidden before any branch runs, so each
		// branch sees the params of this click.
		setInputParams(inputParams);
		hideSoftKeyboard(view);
		switch (controlId) {
			case R.id.BUTTON33:
			{
				// The help button sets "webview" to "problem" and "language1" to "0" before
				// pushing the "feature" screen, which reads them from the session.
				Amplitude.getInstance().logEvent("Date - Help");
				saveSessionValue(getCitCoreActivity(), "webview", "problem", true);
				saveSessionValue(getCitCoreActivity(), "language1", "0", true);
				redirect("feature", getCitCoreActivity().getFragmentFromLayout("feature"), "push", true, false, false, false);
			}
			break;
			case R.id.BUTTON34:
			{
				JSONObject eventProperties = new JSONObject();
		        try {
		            eventProperties.put("Type", "Saved Date");
		        } catch (JSONException e) {
		            System.err.println("Invalid JSON");
		            e.printStackTrace();
		        }
				Amplitude.getInstance().logEvent("Date - Check Another Date",eventProperties);
				// "another" is set to "1" before going back, so the previous screen can see that a
				// new date check was asked for.
				saveSessionValue(getCitCoreActivity(),"another","1",true);
				onBack("",false,true);
			}
			break;
			case R.id.BUTTON5:
				saveSessionValue(getCitCoreActivity(),"another","1",true);
				onBack("",false,true);
				break;
			case R.id.Result_Age_Share:
				openShareActivity(R.id.Result_Age_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"ageshare") ,"https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","");
				break;
			case R.id.Result_Bday_Share:
				openShareActivity(R.id.Result_Bday_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"bdayshare") ,"https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","");
				break;
			case R.id.BUTTON21:
				openShareActivity(R.id.BUTTON21, getResources().getString(R.string.share_app) ,"https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","");
				break;
			case R.id.BUTTON6:

				// fromYear is 0 until the start picker has run, so in that case the start picker
				// is opened instead of calculating.
				if(fromYear == 0){
					fromDateView.performClick();
				}else{
					// An end date that was never picked keeps toYear at 0, comes out earlier, and
					// shows the validation toast.
					java.util.Date d1 = new java.util.Date(fromYear - 1900, fromMonth, fromDay);
					java.util.Date d2 = new java.util.Date(toYear - 1900, toMonth, toDay);

					if (d1.getTime() > d2.getTime()) {

						Toast.makeText(context, context.getResources().getString(R.string.validation_1), Toast.LENGTH_LONG).show();

					} else {
						calculateAge();
					}
				}
				break;
			case R.id.BUTTON22:
				saveSessionValue(getCitCoreActivity(),"webview","feature",true);
				saveSessionValue(getCitCoreActivity(),"language1","0",true);
				redirect("feature", getCitCoreActivity().getFragmentFromLayout("feature"), "push", true, false, false, false);
				break;

		}

	}

	@Override
	public void alertButtonClicked(CITControl citControl, String alertId, String buttonTitle, int index, ArrayList<Object> inputParams) {
		setInputParams(inputParams);
		// Each case checks the response's selectedButtonIndex, where "1" is the button that
		// triggers the action.
		switch (alertId) {
			case "BUTTON3_2":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					saveSessionValue(getCitCoreActivity(),"webview","problem",true);
					saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("feature", getCitCoreActivity().getFragmentFromLayout("feature"), "push", true, false, false, false);
				}else{
					changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
				}
				break;
			case "BUTTON3":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					saveSessionValue(getCitCoreActivity(),"webview","problem",true);
					saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("feature", getCitCoreActivity().getFragmentFromLayout("feature"), "push", true, false, false, false);
				}
				break;
			case "IMAGE_VIEW2":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					saveSessionValue(getCitCoreActivity(),"webview","problem",true);
					saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("feature", getCitCoreActivity().getFragmentFromLayout("feature"), "push", true, false, false, false);
				}
				break;
			case "LABEL":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){

					// "1" resets "bankselectionexit" and finishAffinity closes every activity in
					// this task; "0" only resets the session value.
					saveSessionValue(getCitCoreActivity(),"bankselectionexit","0",true);
					getActivity().finishAffinity();
					
				}
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("0")){
					
					saveSessionValue(getCitCoreActivity(),"bankselectionexit","0",true);

				}
				break;
			case "IMAGE_VIEW48":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
					Amplitude.getInstance().logEvent("Date - Delete Yes");

					// The delete request sends the session "id". "edit" is set to "0" first, so
					// when the DELETE_DATES result arrives it takes the toast-and-back branch.
					final LinkedHashMap<String, Object> jsonData = new LinkedHashMap<>();
					addApiParams(jsonData, "id", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "id"));
					saveSessionValue(getCitCoreActivity(),"edit","0",true);
					handleLocalApiCall(R.id.IMAGE_VIEW48, "DELETE_DATES", "delete_dates", IApiConstants.ProgressBarType.NONE, "Please wait...", jsonData, getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
				}else{
					// Declining the delete only logs the answer and sends no request.
					Amplitude.getInstance().logEvent("Date - Delete No");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDataSourceLoaded(CITControl citControl, String dataSourceid, ArrayList<Object> responseData, ArrayList<Object> inputParams) {
		super.onDataSourceLoaded(citControl, dataSourceid, responseData, inputParams);
		setInputParams(inputParams);
		// The data source id stays on the control while the result is handled and is cleared to
		// null at the end.
		if (citControl != null) {
			citControl.setDataSourceId(dataSourceid);
		}
		switch (dataSourceid) {
			case "INSERT_DATES":
				switch (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"success"))
				{
					case "1":
						View.OnClickListener myOnClickListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								saveSessionValue(getCitCoreActivity(),"source","Age",true);
								redirect("family", getCitCoreActivity().getFragmentFromLayout("family"), "push", true, false, false, false);
							}
						};
						// On a successful insert, the snackbar action sets "source" to "Age" and
						// pushes the "family" screen.
						Snackbar.make(rootView, context.getResources().getString(R.string.saved), Snackbar.LENGTH_LONG).setAction(R.string.snackbar_action, myOnClickListener).show();
						break;

					default:
						break;
				}
				break;
			case "DELETE_DATES":

				switch (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"success"))
				{
					case "1":
						if(
								getStringValueFromType(
										ConfigTags.SOURCE_TYPE.SESSION,
										"edit").equalsIgnoreCase("1"))
						{
							final LinkedHashMap<String, Object> jsonData = new LinkedHashMap<>();
							addApiParams(jsonData, "Date", (fromYear)+"-"+(fromMonth+1)+"-"+fromDay);
							throw new NullPointerException();

						}
						else
						{
							// After a successful delete with "edit" not set to "1", the user is
							// told and taken back.
							Toast.makeText(context, context.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
							onBack("",false,true);
						}
				}

				break;

			default:
				break;
		}
		if (citControl != null) {
			citControl.setDataSourceId(null);
		}
	}

	@Override
	public boolean isControlLoadEventConfigured(String viewName) {
		// Load events count only for the view named "MAIN_VIEW_home", compared without regard to
		// case.
		if ("MAIN_VIEW_home".equalsIgnoreCase(viewName))
		{
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onDeviceBack() {
		// The device back key is routed through onBack, and returning true tells the caller it has
		// been handled.
		onBack("",false,true);
		return true;
	}

}
