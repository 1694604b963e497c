/*
 * Runs the home screen of an age calculator as a BaseFragment. On every resume it loads the saved
 * dates into a grid. It sends taps on feature buttons, saved-date tiles and the baby input sheet
 * to other screens through redirect, and it decides when an interstitial ad is shown by reading
 * session flags. Most data moves between screens as session values:
 * CITCoreActivity.saveSessionValue writes them and getStringValueFromType reads them, so the next
 * screen receives keys such as year1, month1, day1, title and category. onScreenLoad must run
 * before any tap is handled, because it fills today's date fields, builds referrerParam and resets
 * calculatenative. calculateAge turns the stored birth fields and today's fields into years,
 * months and days shown in result labels.
 */
package com.torvalin.agecalculator;

import util.DateHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.citapp.CITScreen;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen fragment whose callbacks are invoked by the BaseFragment framework; its state lives in
 * the public fields below and in the session store, and lifecycle methods fill those fields rather
 * than a constructor.
 */
public class Other extends BaseFragment {

	/**
	 * Calendar-style ints where months are zero-based (0 is January) throughout this class; user*
	 * come from the session in onScreenLoad, baby* from the picker or the session in the baby
	 * form, and current* are today's date set in onScreenLoad, all 0 until then.
	 */
	public int userDay, userMonth, userYear, babyDay, babyMonth, babyYear, currentDay, currentMonth, currentYear;
	public LottieAnimationView animation;
    public TranslateAnimation anim;
    /**
     * Date field of the baby sheet that shows the picked date and opens the picker when clicked;
     * it is assigned only when the sheet's stub is first inflated.
     */
    public TextView Date;
    /**
     * Assigned after the click listener that hands it to the dialog; this works because the field
     * is read only when a click actually happens.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public View rootView;
	public Context mContext;
	/**
	 * The runtime class name, used as the log tag.
	 */
	public final String TAG = this.getClass().getName();
	public BottomSheetBehavior inputSheet;
	/**
	 * Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, used to pick the localized
	 * weekday strings.
	 */
	public int currentWeekDay, selectedWeekDay, currentWeekDay2;
	/**
	 * Constant 0, so the check on it in the IMAGE_VIEW97 handler always passes.
	 */
	public static final int DEFAULT_INDEX = 0;
	public String currentWeekName;
	public String selectedWeekName;
	/**
	 * Today's date as d, MMM, yyyy and weekday separated by two spaces, built in onScreenLoad and
	 * written to the log.
	 */
	public String last_date = "";
	/**
	 * Root of the inflated baby sheet, kept so later BUTTON31 taps can show it again after its
	 * ViewStub has been replaced.
	 */
	public View inputBabyForm;
	/**
	 * txtYourName is the same YourName view as Date and carries the chosen date; NamePlaceholder
	 * carries the entered title.
	 */
	public TextView txtYourName, NamePlaceholder;
	/**
	 * Outlined layout around the date field; setError on it shows the missing-date message.
	 */
	public TextInputLayout Error;
	public String currentWeekName21;

	@Override
	public void alertButtonClicked(CITControl control, String alertId, String value, int index, ArrayList<Object> ioParams) {
		// The alert's IO parameters are stored first so the RESPONSE lookups of
		// selectedButtonIndex below read this alert's result.
		setInputParams(ioParams);

		switch (alertId) {

			// Answer to the feedback alert raised by BUTTON3_2: index 1 opens the webview in
			// feedback mode with language1 reset to 0, and any other index hides the IMAGE_VIEW64
			// layer.
			case "BUTTON3_2":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feedback",true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("webview",getCitCoreActivity().getFragmentFromLayout("webview"),"push",true,false,false,false);
				}
				else {
					changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				}
				break;

			// Same feedback routing as BUTTON3_2, except that any other answer changes nothing.
			case "BUTTON3":
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")) {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feedback",true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"language1","0",true);
					redirect("webview",getCitCoreActivity().getFragmentFromLayout("webview"),"push",true,false,false,false);
				}
				break;

			// Exit prompt: index 1 shows the exit interstitial and, after a 400 ms delay, unhides
			// exit_text; index 0 clears bankselectionexit. Both checks read the same index, so at
			// most one branch runs.
			case "IMAGE_VIEW15":
				// getActivity is null once the fragment is detached, so the cast to CITScreen and
				// the delayed step are skipped in that case.
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1") && getActivity() != null) {
					((CITScreen) getActivity()).showExitInterstitialAd();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							changeObjectProperty(R.id.exit_text, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						}
					}, 400);
				}
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("0")) {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"bankselectionexit","0",true);
				}
				break;

		}
	}

	/**
	 * Reads userDay, userMonth (zero-based) and userYear together with the current* fields, which
	 * onScreenLoad must already have set, and writes years, months and days to the yourAge labels.
	 * The birth date is rebuilt as text in the d - MMM - yyyy pattern and parsed back. Only the
	 * month abbreviation is taken from the java.util.Date built on this line, so that Date's year
	 * field never reaches the output.
	 */
	public void calculateAge() {
		String fullDate = userDay + " - " + DateHelper.formatDate("MMM", new java.util.Date(userYear, userMonth, userDay)) + " - " + userYear;

		SimpleDateFormat dateFormat = new SimpleDateFormat("d - MMM - yyyy");
		// Seconds and milliseconds are cleared and the date fields set to the stored current
		// values, giving currentDate for today.
		Calendar c = DateHelper.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.YEAR, currentYear);
		c.set(Calendar.MONTH, currentMonth);
		c.set(Calendar.DAY_OF_MONTH, currentDay);
		java.util.Date currentDate = c.getTime();

		java.util.Date userDate = null;
		try {
			userDate = dateFormat.parse(fullDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}


		// For days, months and week of working years.


		Calendar today = Calendar.getInstance();
		today.set(Calendar.YEAR, currentYear);
		today.set(Calendar.MONTH, currentMonth);
		today.set(Calendar.DAY_OF_MONTH, currentDay);

		// today holds the current date, so these are its day of month and one-based month, for
		// example 10 and 6 for 10 June.
		int total_dayCurrent = today.get(Calendar.DATE);
		int total_monthCurrent = today.get(Calendar.MONTH) + 1;

		// cal ends on the last day of the previous month, so its DAY_OF_MONTH is that month's
		// length. For a day in June this is 31, from May. It is the amount borrowed (never fewer
		// than the birth day) when the birth day is later than today's day.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		Calendar calendar = Calendar.getInstance();
		int birthMonth = userMonth + 1;
		calendar.set(Calendar.MONTH, birthMonth - 1);

		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		int remainingdays = 0;
		int remainingmonths;
		// Months and days past the last full year, with the birth month made one-based through
		// birthMonth. Born on day 20 of March (birthMonth 3), today 10 June: 20 > 10, so
		// months = (12 - 3 + 6 - 1) % 12 = 2 and days = 31 + 10 - 20 = 21. Born on day 20 with
		// today 20 June gives months 15 % 12 = 3 and days 0. Born on day 5 gives months 3 and days
		// 10 - 5 = 5. The modulo keeps months in 0 to 11.
		if (userDay > total_dayCurrent) {
			remainingmonths = (12 - birthMonth + total_monthCurrent - 1) % 12;
			remainingdays = (Math.max(cal.get(Calendar.DAY_OF_MONTH), userDay) + total_dayCurrent - userDay);
		} else if (userDay == total_dayCurrent) {
			remainingmonths = (12 - birthMonth + total_monthCurrent) % 12;
			remainingdays = 0;
		} else {
			remainingmonths = (12 - birthMonth + total_monthCurrent) % 12;
			remainingdays = (total_dayCurrent - userDay);
		}

		changeObjectProperty(R.id.yourAge_month2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(remainingmonths));
		changeObjectProperty(R.id.yourAge_days2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(remainingdays));

		//For Years of working years.
		Calendar dob = Calendar.getInstance();
		// dob is today's month and day placed in the birth year; if it falls before the parsed
		// birth date, this year's birthday is still ahead and one year less is counted. Born 20
		// August in year Y, today 10 June in Y+24: 10 June Y is earlier, so 24 - 1 = 23.
		dob.set(Calendar.YEAR, userYear);
		dob.set(Calendar.HOUR_OF_DAY, 0);
		dob.set(Calendar.MINUTE, 0);
		dob.set(Calendar.SECOND, 0);
		dob.set(Calendar.MONTH, currentMonth);
		dob.set(Calendar.DAY_OF_MONTH, currentDay);
		long dayWorkingYear = (currentDate.getTime() - userDate.getTime()) / 365 / 24 / 3600 / 1000;
		Calendar calendar2 = Calendar.getInstance();
		calendar2.set(Calendar.YEAR, currentYear);
		long yearWorking;
		if (dob.getTimeInMillis() < userDate.getTime()) {
			yearWorking = (calendar2.get(Calendar.YEAR) - userYear - 1);
		} else {
			yearWorking = (calendar2.get(Calendar.YEAR) - userYear);
		}
		changeObjectProperty(R.id.yourAge_years2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(yearWorking));
	}

	/**
	 * Shows an ad only while the fragment has an activity; the host must be a CITScreen for the
	 * cast to succeed.
	 */
	public final void showInterstitial() {
		if (getActivity() != null) {
			((CITScreen) getActivity()).showInterstitialAd();
		}
	}

    /**
     * Reformats the row's sd_date from yyyy-MM-dd to dd MMM yyyy in LABEL22, so day 5 of March
     * shows as 05 Mar followed by the year in an English locale. A malformed date leaves the label
     * unchanged and only prints the stack trace. When LABEL3 of the current page is empty, the
     * saved-dates grid and its tiles are hidden and the Zodiac view is shown instead.
     */
    public void handleMainViewLoadevent()
    {

        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = null;
        try {
            date = dateFormat.parse(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_date"));

            SimpleDateFormat newDate=new SimpleDateFormat("dd MMM yyyy");

            String newDate_String=newDate.format(date);

            changeObjectProperty(R.id.LABEL22, ConfigTags.PROPERTY_TYPE.VALUE, newDate_String);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE,"LABEL3")))
        {
            changeObjectProperty(R.id.GRID_VIEW1, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
            rootView.findViewById(R.id.Zodiac).setVisibility(View.VISIBLE);
            changeObjectProperty(R.id.IMAGE_VIEW17, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
            changeObjectProperty(R.id.IMAGE_VIEW37, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
            changeObjectProperty(R.id.BUTTON25, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
            changeObjectProperty(R.id.LABEL15, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
        }

    }

	/**
	 * @param cellControl to which we need to assign data source
	 * @param params      any additional data
	 */

	@Override
	public void initTableCellControl(final CITControl cellControl, final ArrayList<Object> params) {

		// Saved-date tile: a tap first hands the tapped view and cell to
		// setSelectedDataAndPosition, and only then reads the row's RESPONSE values.
		if ("VIEW3".equalsIgnoreCase(cellControl.getStrIdText())) {
			((View) findControlByID("VIEW3").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
				@Override
				public void singleFingerTap(View view) {
					cellControl.setControlAsObject(view);
					setSelectedDataAndPosition(cellControl);

					// sd_date is split into session keys. month1 is stored zero-based, so text 03
					// becomes 2; day1 keeps any leading zero; year1 has four digits.
					SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
                    java.util.Date date = null;
                    try {
                        date = dateFormat.parse(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_date"));
                        SimpleDateFormat monthFormat=new SimpleDateFormat("MM");
                        SimpleDateFormat dayFormat=new SimpleDateFormat("dd");
                        SimpleDateFormat yearFormat=new SimpleDateFormat("yyyy");
                        String month = String.valueOf(Integer.parseInt(monthFormat.format(date)) - 1);
                        String day = dayFormat.format(date);
                        String year = yearFormat.format(date);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"year1",year,true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month1",month,true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day1",day,true);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

					// Today's date is stored with its month also zero-based, matching how BUTTON24
					// fills the same keys from the baby form.
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentYear", String.valueOf(currentYear),true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentMonth", String.valueOf(currentMonth),true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentDay", String.valueOf(currentDay),true);

					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"title", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_title"),true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"id", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_id"),true);
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_category"),true);

                    Amplitude.getInstance().logEvent("Home - Saved Date Click");

					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);

					// category was just copied from sd_category, so a boy or girl entry opens the
					// baby screen with saved_baby set to 1, and any other entry opens the age
					// screen.
					if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"category").equalsIgnoreCase("boy") ||
							getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"category").equalsIgnoreCase("girl")){

						CITCoreActivity.saveSessionValue(getCitCoreActivity(),"saved_baby","1",true);
						redirect("baby",getCitCoreActivity().getFragmentFromLayout("baby"),"push",true,false,false,false);
					}
					else {
						CITCoreActivity.saveSessionValue(getCitCoreActivity(),"saved_baby","1",true);
						redirect("baby",getCitCoreActivity().getFragmentFromLayout("baby"),"push",true,false,false,false);
					}

                    // Ad decision shared with BUTTON25 and the Zodiac view: a pending
                    // returninguserad flag is consumed and no ad is shown, a ratingdummy value of
                    // 5 also shows no ad, and otherwise an interstitial is requested after the
                    // redirect.
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
                    }
					else
                    {
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ratingdummy").equalsIgnoreCase("5")) {

                    } else {
                        showInterstitial();
                    }
                	}

                }
			});
		}

        // Share tile: the text is the row's title, a blank line, the raw sd_date and via-,
        // followed by the store link carrying the session language and referrerParam, which
        // onScreenLoad must already have built. The analytics event is logged even if building the
        // JSON throws, with whatever keys were added before the failure.
        if ("ZResult_Bday_Share4".equalsIgnoreCase(cellControl.getStrIdText())) {
            ((View) findControlByID("ZResult_Bday_Share4").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
                @Override
                public void singleFingerTap(View view) {
                    cellControl.setControlAsObject(view);
                    setSelectedDataAndPosition(cellControl);

                    Other.this.openShareActivity(R.id.Result_Age_Stat,getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_title") + "\n\n" + getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_date") + "\n\nvia- ",
                            "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator&hl=" + getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language") + referrerParam, "");

                    JSONObject logObject = new JSONObject();
                    try {
                        logObject.put("Type", "Home Tile")
                                .put("Case", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"ratingdummy"));
                    } catch (JSONException e) {
                        System.err.println("Invalid JSON");
                        e.printStackTrace();
                    }
                    Amplitude.getInstance().logEvent("Age - Share", logObject);
                }
            });
        }

	}

	/**
	 * @param activity Return context of the activity from which fragment is instantiated
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both onAttach overloads store the context. mContext is used for every resource lookup
		// and for the date picker, so handlers that read it assume the fragment is attached.
		mContext = activity;
	}

	/**
	 * @param control      control instance on which click event has occurred.
	 * @param controlResId id of the clicked control
	 * @param view     clicked view
	 * @param ioParams Parameter which carries the local inputs. Local Variable at Activity Level
	 */

	@Override
	public void onClickEvent(CITControl control, final int controlResId, final View view, final ArrayList<Object> ioParams) {
		// Input parameters are stored before any case runs, and the soft keyboard is hidden on
		// every click, including the toggle buttons.
		setInputParams(ioParams);

		hideSoftKeyboard(view);

		switch (controlResId) {

			// Ad rule shared by the feature buttons. onScreenLoad resets calculatenative to 0, so
			// the first such tap after a screen load only sets it to 1 and opens the screen
			// without an ad; every later tap shows an interstitial. returninguserad is cleared
			// afterwards when it was set.
			case R.id.BUTTON_Date:
			    Amplitude.getInstance().logEvent("Home - Date");
				if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"calculatenative").equalsIgnoreCase("1")){
					showInterstitial();
				}
				else {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);
				}
				redirect("date",getCitCoreActivity().getFragmentFromLayout("date"),"push",true,false,false,false);

				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
				}
				break;

			// Two-step feedback button. The first tap stores feedback_more 2, reveals the extra
			// option buttons and relabels itself. A tap while feedback_more is 2 hides the
			// feature-request card, marks feedback 1 and opens the feature screen in feature mode with
			// language1 reset to 0.
			case R.id.BUTTON17:
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"feedback_more").equalsIgnoreCase("2")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"feedback","1",false);
                    rootView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feature",true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"language1","0",true);
                    String sScreen= "feature";
                    redirect(sScreen,getCitCoreActivity().getFragmentFromLayout(sScreen),"push",true,false,false,false);
                }
                else {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"feedback_more","2",false);
                    changeObjectProperty(R.id.BUTTON15, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON18, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON19, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON20, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON10, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON12, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON13, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON14, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                    changeObjectProperty(R.id.BUTTON17, ConfigTags.PROPERTY_TYPE.VALUE,mContext.getResources().getString(R.string.feedback_other));
                }
				break;

			// BUTTON7 through BUTTON20 below each flip only their own view's selected state; no
			// session value is written for them.
			case R.id.BUTTON7:

				if (rootView.findViewById(R.id.BUTTON7).isSelected()) {
					rootView.findViewById(R.id.BUTTON7).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON7).setSelected(true);
				}
				break;

			case R.id.BUTTON8:

				if (rootView.findViewById(R.id.BUTTON8).isSelected()) {
					rootView.findViewById(R.id.BUTTON8).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON8).setSelected(true);
				}
				break;

			case R.id.BUTTON9:

				if (rootView.findViewById(R.id.BUTTON9).isSelected()) {
					rootView.findViewById(R.id.BUTTON9).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON9).setSelected(true);
				}
				break;

			case R.id.BUTTON10:

				if (rootView.findViewById(R.id.BUTTON10).isSelected()) {
					rootView.findViewById(R.id.BUTTON10).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON10).setSelected(true);
				}
				break;

			case R.id.BUTTON11:

				if (rootView.findViewById(R.id.BUTTON11).isSelected()) {
					rootView.findViewById(R.id.BUTTON11).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON11).setSelected(true);
				}
				break;

			case R.id.BUTTON12:

				if (rootView.findViewById(R.id.BUTTON12).isSelected()) {
					rootView.findViewById(R.id.BUTTON12).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON12).setSelected(true);
				}
				break;

			case R.id.BUTTON13:

				if (rootView.findViewById(R.id.BUTTON13).isSelected()) {
					rootView.findViewById(R.id.BUTTON13).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON13).setSelected(true);
				}
				break;

			case R.id.BUTTON14:

				if (rootView.findViewById(R.id.BUTTON14).isSelected()) {
					rootView.findViewById(R.id.BUTTON14).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON14).setSelected(true);
				}
				break;

			case R.id.BUTTON15:

				if (rootView.findViewById(R.id.BUTTON15).isSelected()) {
					rootView.findViewById(R.id.BUTTON15).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON15).setSelected(true);
				}
				break;

			case R.id.BUTTON18:

				if (rootView.findViewById(R.id.BUTTON18).isSelected()) {
					rootView.findViewById(R.id.BUTTON18).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON18).setSelected(true);
				}
				break;

			case R.id.BUTTON19:

				if (rootView.findViewById(R.id.BUTTON19).isSelected()) {
					rootView.findViewById(R.id.BUTTON19).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON19).setSelected(true);
				}
				break;

			case R.id.BUTTON20:

				if (rootView.findViewById(R.id.BUTTON20).isSelected()) {
					rootView.findViewById(R.id.BUTTON20).setSelected(false);
				} else {
					rootView.findViewById(R.id.BUTTON20).setSelected(true);
				}
				break;

			// Same first-tap ad rule as BUTTON_Date, but returninguserad is left unchanged here.
			case R.id.BUTTON41:
			    Amplitude.getInstance().logEvent("Home - Horoscope");
				if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"calculatenative").equalsIgnoreCase("1")){
					showInterstitial();
				}
				else {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);
				}
				redirect("horoscope",getCitCoreActivity().getFragmentFromLayout("horoscope"),"push",true,false,false,false);
				break;

			case R.id.BUTTON39:
                Amplitude.getInstance().logEvent("Home - Greetings");
				if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"calculatenative").equalsIgnoreCase("1")){
					showInterstitial();
				}
				else {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);
				}
				redirect("greeting_birthday",getCitCoreActivity().getFragmentFromLayout("greeting_birthday"),"push",true,false,false,false);
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
				}
				break;

			// category is overwritten with birthday before the countdown screen opens, replacing
			// any boy or girl value left by the baby form.
			case R.id.BUTTON_Countdown:
                Amplitude.getInstance().logEvent("Home - Countdown");
				if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"calculatenative").equalsIgnoreCase("1")){
					showInterstitial();
				}
				else {
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);
				}
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","birthday",true);
				redirect("countdown1",getCitCoreActivity().getFragmentFromLayout("countdown1"),"push",true,false,false,false);
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
				}
				break;


			// Opens the family screen with source Home. calculatenative is set to 1 whatever its
			// value, so the next feature tap shows an ad. The ad decision here follows the
			// returninguserad and ratingdummy rule of the saved-date tile.
			case R.id.BUTTON25:
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"source", "Home",true);
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);
				redirect("family",getCitCoreActivity().getFragmentFromLayout("family"),"push",true,false,false,false);
				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
				}

				else {
					if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ratingdummy").equalsIgnoreCase("5")) {
					} else {
						showInterstitial();
					}
				}
				break;

			// Share texts come ready-made from the session keys ageshare and bdayshare; the link
			// is built the same way as in the other share handlers.
			case R.id.Result_Age_Share:

				openShareActivity(R.id.Result_Age_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ageshare"), "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator&hl=" + getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language") + referrerParam, "");

				break;

			case R.id.Result_Bday_Share:

				openShareActivity(R.id.Result_Bday_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "bdayshare"), "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator&hl=" + getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language") + referrerParam, "");

				break;

			// Rating prompt. Once likeapp is 1, a tap records apprating, hides the prompt and
			// opens the store listing externally. The first tap instead records apprating and
			// likeapp, shows the IMAGE_VIEW64 layer and brings up the rating card.
			case R.id.BUTTON_2:

				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"likeapp").equalsIgnoreCase("1")){

                    removeSession("apprating");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",false);
                    rootView.findViewById(R.id.Feedback_2).setVisibility(View.GONE);
                    changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                    openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "EXTERNAL");
                }
				else {
                    removeSession("apprating");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"likeapp","1",false);
                    rootView.findViewById(R.id.Feedback_2).setVisibility(View.GONE);

                    changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");

                    // This branch sets likeapp to 1, so it runs only while likeapp is unset. The
                    // null check skips inflation when the stub is no longer in the hierarchy.
                    View ratingView = null;
                    ViewStub ratingStub = (ViewStub) rootView.findViewById(R.id.rating);
                    if (ratingStub != null) {
                        ratingView = ratingStub.inflate();

                        // The card slides up from one root height below its place to its laid-out
                        // position over 500 ms, and fillAfter keeps it there. The 750 ms delay
                        // reveals the text, buttons and Lottie animation only after the slide has
                        // ended.
                        anim = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
                        anim.setDuration(500);
                        anim.setFillAfter(true);
                        rootView.findViewById(R.id.RATING).startAnimation(anim);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changeObjectProperty(R.id.RatingText,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                                changeObjectProperty(R.id.GoToPlayStore,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                                changeObjectProperty(R.id.Later,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                                rootView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);
                                animation =  rootView.findViewById(R.id.animation_view5);
                                animation.playAnimation();
                            }
                        }, 750);

                        // These two listeners repeat the GoToPlayStore and Later cases of this
                        // switch; keep both copies in step when changing either.
                        ratingView.findViewById(R.id.GoToPlayStore).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                removeSession("apprating");
                                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",false);

                                rootView.findViewById(R.id.RATING).clearAnimation();
                                rootView.findViewById(R.id.RATING).setVisibility(View.GONE);
                                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                                openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "EXTERNAL");
                            }
                        });

                        ratingView.findViewById(R.id.Later).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                rootView.findViewById(R.id.RATING).clearAnimation();
                                rootView.findViewById(R.id.RATING).setVisibility(View.GONE);
                                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",true);
                            }
                        });
                    }
                }
				break;

			// Records apprating, stops and hides the rating card, hides IMAGE_VIEW64 and opens the
			// store listing; the Later case below closes the card the same way and also records
			// apprating 1.
			case R.id.GoToPlayStore:

                removeSession("apprating");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",false);

                rootView.findViewById(R.id.RATING).clearAnimation();
                rootView.findViewById(R.id.RATING).setVisibility(View.GONE);
                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "EXTERNAL");
				break;

			case R.id.Later:

                rootView.findViewById(R.id.RATING).clearAnimation();
                rootView.findViewById(R.id.RATING).setVisibility(View.GONE);
                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",true);
				break;

			// Negative answer to the rating prompt: records apprating, hides the prompt and asks
			// whether to give feedback. The answer comes back in alertButtonClicked under
			// BUTTON3_2.
			case R.id.BUTTON3_2:

				removeSession("apprating");
				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",false);
				rootView.findViewById(R.id.Feedback_2).setVisibility(View.GONE);
				changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");

				showAlert(R.id.BUTTON3_2,"",mContext.getResources().getString(R.string.feedback),mContext.getResources().getString(R.string.Not_Now_Go));

				break;

			// Feature feedback submit: marks feedback 1, hides the card and shows a long toast.
			case R.id.BUTTON16:

                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"feedback","1",false);
                rootView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);

                DateHelper.showToast(mContext,R.string.feedback_submit,mContext, Toast.LENGTH_LONG);

				break;

			// Exit: clears bankselectionexit, then finishAffinity closes this activity together
			// with the activities below it in the same task.
			case R.id.BUTTON23:
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"bankselectionexit", "0",true);
				((Activity)mContext).finishAffinity();
				break;

			//Baby

            case R.id.BUTTON31:
                // Baby sheet, with the same first-tap ad rule as BUTTON_Date. The sheet comes from
                // a ViewStub inflated on the first tap. Later taps find no stub and just make the
                // kept inputBabyForm visible again, which needs that first inflation to have
                // happened on this fragment.
                Amplitude.getInstance().logEvent("Home - Baby");

                if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"calculatenative").equalsIgnoreCase("1")){
                    showInterstitial();
                }
                else {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);
                }

                ViewStub stub = (ViewStub) rootView.findViewById(R.id.input_form3);
                if (stub == null){
                    inputBabyForm.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.VISIBLE);
                }else {

                    inputBabyForm = stub.inflate();
                    inputBabyForm.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
                    inputBabyForm.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
                    inputBabyForm.findViewById(R.id.LABEL19).setSelected(true);
                    inputBabyForm.findViewById(R.id.LABEL20).setSelected(false);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","birthday",true);

                    Date = inputBabyForm.findViewById(R.id.YourName);
                    Date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens at last year with month index plus nine. June (5)
                            // gives month 14 of last year, which a lenient Calendar carries over
                            // to March of this year, three months before today.
                            Calendar cal = Calendar.getInstance();
                            int year = cal.get(Calendar.YEAR) - 1;
                            int month = cal.get(Calendar.MONTH) + 9;
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            DatePickerDialog dialog = new DatePickerDialog(mContext,
                                    android.R.style.Theme_Holo_Dialog_MinWidth,
                                     dateSetListener, year, month, day);

                            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                        }
                    });

                    // A picked date is shown as d MMM yyyy with single spaces and stored in the
                    // baby fields, month zero-based, before calculateAge runs and the pick is
                    // logged.
                    dateSetListener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            String date = day + " " + DateHelper.formatDate("MMM", new java.util.Date(year - 1900, month, day)) + " " + year;
                            Date.setText(date);

                            babyYear = year;
                            babyMonth = month;
                            babyDay = day;

                            calculateAge();
                            Amplitude.getInstance().logEvent("Home - Baby Date Picked");
                        }
                    };
                }

                // Opening the sheet marks babyinputform 1 and defaults category to boy. A stored
                // gender then decides the highlighted option and the category, so boy stays
                // selected when no gender is stored.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"babyinputform","1",true);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","boy",true);
                txtYourName = inputBabyForm.findViewById(R.id.YourName);
                NamePlaceholder = inputBabyForm.findViewById(R.id.FriendName);
                Error = inputBabyForm.findViewById(R.id.outlinedTextField);

                if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"title baby"))){
                    NamePlaceholder.setText(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"title baby"));
                }

                if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"gender"))){

                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"gender").equalsIgnoreCase("girl")){
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW29).setSelected(false);
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW30).setSelected(true);
                        inputBabyForm.findViewById(R.id.LABEL19).setSelected(false);
                        inputBabyForm.findViewById(R.id.LABEL20).setSelected(true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","girl",true);
                    } else {
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
                        inputBabyForm.findViewById(R.id.LABEL19).setSelected(true);
                        inputBabyForm.findViewById(R.id.LABEL20).setSelected(false);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","boy",true);
                    }
                }

                // A previously confirmed baby date is restored only when all three keys are
                // present, and they must hold integers because Integer.parseInt throws otherwise.
                // The text uses the same two-space d, MMM, yyyy and weekday form as last_date.
                if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year_baby"))
                        && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month_baby"))
                        && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day_baby"))){

                    babyYear = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year_baby"));
                    babyMonth = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month_baby"));
                    babyDay = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day_baby"));

                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, babyYear);
                    c.set(Calendar.MONTH, babyMonth);
                    c.set(Calendar.DAY_OF_MONTH, babyDay);

                    java.util.Date date = new java.util.Date(c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    DateFormat sourceFormat = new SimpleDateFormat("MMM");
                    String Month = sourceFormat.format(date);
                    selectedWeekDay = c.get(Calendar.DAY_OF_WEEK);
                    if (selectedWeekDay == 1) selectedWeekName = mContext.getResources().getString(R.string.sun);
                    if (selectedWeekDay == 2) selectedWeekName = mContext.getResources().getString(R.string.mon);
                    if (selectedWeekDay == 3) selectedWeekName = mContext.getResources().getString(R.string.tue);
                    if (selectedWeekDay == 4) selectedWeekName = mContext.getResources().getString(R.string.wed);
                    if (selectedWeekDay == 5) selectedWeekName = mContext.getResources().getString(R.string.thu);
                    if (selectedWeekDay == 6) selectedWeekName = mContext.getResources().getString(R.string.fri);
                    if (selectedWeekDay == 7) selectedWeekName = mContext.getResources().getString(R.string.sat);
                    String selected_date = c.get(Calendar.DAY_OF_MONTH) + "  " + Month + "  " + c.get(Calendar.YEAR) + ",  " + selectedWeekName;

                    txtYourName.setText(selected_date);
                }

                // Closing the sheet hides its container and the IMAGE_VIEW97 layer and clears
                // babyinputform; the STATE_HIDDEN branch of the sheet callback repeats the same
                // three steps.
                inputBabyForm.findViewById(R.id.IMAGE_VIEW33).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputBabyForm.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
                        changeObjectProperty(R.id.IMAGE_VIEW97, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"babyinputform","0",true);
                    }
                });

                changeObjectProperty(R.id.IMAGE_VIEW97, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");

                // The sheet opens expanded. A collapse is turned into a hide, so the sheet is
                // either fully open or dismissed, and a hide runs the same cleanup as the close
                // button.
                inputSheet = BottomSheetBehavior.from(inputBabyForm.findViewById(R.id.constraintLayout_input_form));

                inputSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                inputSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            inputBabyForm.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
                            changeObjectProperty(R.id.IMAGE_VIEW97, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "babyinputform", "0", true);
                        }
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            inputSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                        }
                    }
                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });

                // The gender buttons keep the image and label highlights exclusive and set
                // category. They also persist gender, so the next opening of the sheet restores
                // the choice.
                inputBabyForm.findViewById(R.id.IMAGE_VIEW29).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
                        inputBabyForm.findViewById(R.id.LABEL19).setSelected(true);
                        inputBabyForm.findViewById(R.id.LABEL20).setSelected(false);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","boy",true);
                        removeSession("gender");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"gender","boy",false);
                    }
                });
                inputBabyForm.findViewById(R.id.IMAGE_VIEW30).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW29).setSelected(false);
                        inputBabyForm.findViewById(R.id.IMAGE_VIEW30).setSelected(true);
                        inputBabyForm.findViewById(R.id.LABEL19).setSelected(false);
                        inputBabyForm.findViewById(R.id.LABEL20).setSelected(true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"category","girl",true);
                        removeSession("gender");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"gender","girl",false);
                    }
                });

                // Delete: after setting edit to 0, sends the session id to the local DELETE_DATES
                // call without a progress bar.
                inputBabyForm.findViewById(R.id.IMAGE_VIEW28).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkedHashMap<String, Object> objParams = new LinkedHashMap<String, Object>();

                        addApiParams(objParams, "id", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "id"));

                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"edit", "0",true);

                        handleLocalApiCall(R.id.IMAGE_VIEW2, "DELETE_DATES", "delete_dates", IApiConstants.ProgressBarType.NONE, "Please wait...", objParams, getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);

                    }
                });

                // Confirm. With no date chosen, it shows the error and reopens the picker through
                // performClick. Otherwise the baby date and title are saved under the _baby and
                // title baby keys for the next opening. They are also copied, with today's date,
                // into year1, month1, day1 and title, the keys the saved-date tile fills. The
                // sheet is closed before the baby screen opens.
                inputBabyForm.findViewById(R.id.BUTTON24).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(txtYourName.getText().toString())) {
                            Error.setError(mContext.getResources().getString(R.string.enter_baby_age));
                            txtYourName.performClick();

                        }
                        else {
                            removeSession("year_baby");
                            // Set year in SessionValue
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"year_baby",String.valueOf(babyYear),false);

                            removeSession("month_baby");
                            // Set month in SessionValue
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month_baby",String.valueOf(babyMonth),false);

                            removeSession("day_baby");
                            // Set day in SessionValue
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day_baby",String.valueOf(babyDay),false);

                            removeSession("title baby");
                            // Set title in SessionValue
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"title baby",String.valueOf(NamePlaceholder.getText()),false);
                    	
                    		CITCoreActivity.saveSessionValue(getCitCoreActivity(),"year1",String.valueOf(babyYear),true);
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month1",String.valueOf(babyMonth),true);
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day1",String.valueOf(babyDay),true);
                                        
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentYear",String.valueOf(currentYear),true);
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentMonth",String.valueOf(currentMonth),true);
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"currentDay",String.valueOf(currentDay),true);
                            
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"title",String.valueOf(NamePlaceholder.getText()),true);
                            

                            inputBabyForm.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
                            changeObjectProperty(R.id.IMAGE_VIEW97, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"babyinputform","0",true);

                            redirect("baby",getCitCoreActivity().getFragmentFromLayout("baby"),"push",true,false,false,false);

                            Amplitude.getInstance().logEvent("Home - Calculate Baby Age");
                        }

                    }
                });
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
                }
                break;

		}
	}

	/**
	 * @param inflater           the LayoutInflater object that can be used to inflate
	 *                           any views in the fragment.
	 * @param container          parent view that the fragment's UI should be attached to.
	 * @param savedInstanceState instance of the previous activity
	 * @return View return the view of the fragment
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.d("Bundle", savedInstanceState + "");

		// The view is kept in the base class through getV and setV and reused. A reused view is
		// first removed from its old parent, because a View can have only one parent and adding it
		// again would throw.
		rootView = getV();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.other, container, false);
			setV(rootView);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		return rootView;

	}

	/**
	 * @param control     control instance() on which data source need to be assigned/loaded.
	 * @param sSourceID   Identifier for the region where the data source should get loaded.
	 * @param response    - response of the data source
	 * @param ioParams    - method inputParams
	 */
	@Override
	public void onDataSourceLoaded(final CITControl control, String sSourceID, final ArrayList<Object> response, final ArrayList<Object> ioParams) {
		inputParams = null;
		// The source id is set on the control only while the switch runs and is cleared at the
		// end, so it never outlives this callback.
		setInputParams(ioParams);
		if (control != null) {
			control.setDataSourceId(sSourceID);
		}
		switch (sSourceID) {

			// Reply to the onResume request. On success 1, a non-empty sd_title shows the
			// saved-dates grid with its tiles and hides the Zodiac view, and an empty title hides
			// them and shows it. Any other success value changes nothing.
			case "SAVED_DATES":

				if(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"success").equalsIgnoreCase("1")) {

					if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"sd_title"))) {
						changeObjectProperty(R.id.IMAGE_VIEW17, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.IMAGE_VIEW37, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.BUTTON25, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.LABEL15, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						changeObjectProperty(R.id.GRID_VIEW1, ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
						rootView.findViewById(R.id.Zodiac).setVisibility(View.GONE);
					} else {
						changeObjectProperty(R.id.IMAGE_VIEW17, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.IMAGE_VIEW37, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.BUTTON25, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.LABEL15, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						changeObjectProperty(R.id.GRID_VIEW1, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
						rootView.findViewById(R.id.Zodiac).setVisibility(View.VISIBLE);
					}
				}

				break;

		}
		if (control != null) {
            control.setDataSourceId(null);
        }
	}

	/**
	 * Detaches the retained root view from its parent when the fragment view is destroyed
	 */

	@Override
	public void onDestroyView() {
		// getV is read before super.onDestroyView. The kept root is removed from its parent, so
		// onCreateView can attach it again.
		rootView = getV();
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
	}

	/**
	 * @param controlId    control on which load event is hit
	 * @param controlResId id of the loaded control
	 * @param ioParams- Parameter which carries the local input parameters
	 */
	@Override
	public void onLoad(final String controlId, final int controlResId, final ArrayList<Object> ioParams) {
		super.onLoad(controlId, controlResId, ioParams);
		// Load events are acted on only while the named control is visible; findControlByID must
		// find the control, because its result is cast and used directly.
		if (((View) findControlByID(controlId).getControlAsObject()).getVisibility() == View.VISIBLE) {
			setInputParams(ioParams);
			switch (controlResId) {
                // A GRIDCELL1 load fills the saved-date cell text through handleMainViewLoadevent.
                case R.id.GRIDCELL1:
					handleMainViewLoadevent();
					break;
			}
		}
	}

	/**
	 * Referrer suffix for store links, built in onScreenLoad with the ratingdummy session value at
	 * its end; every share handler appends it.
	 */
	public String referrerParam;

	/**
	 * Reloads the saved dates whenever the fragment resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();

        LinkedHashMap<String, Object> objParams = new LinkedHashMap<String, Object>();

        // Requests the saved dates with no parameters and no progress bar, so returning from
        // another screen refreshes the grid; the result arrives in onDataSourceLoaded under
        // SAVED_DATES.
        handleLocalApiCall(R.id.GRID_VIEW1, "SAVED_DATES", "saved_dates", IApiConstants.ProgressBarType.NONE, "Please wait...", objParams, getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);

	}

	/**
	 * Sets up the screen's date values and touch listeners once it is loaded.
	 */
	@Override
	public void onScreenLoad() {
		super.onScreenLoad();

		// Today's weekday picks a localized name (DAY_OF_WEEK 1 is Sunday, 7 is Saturday) for
		// last_date.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		currentWeekDay = c.get(Calendar.DAY_OF_WEEK);
		String month1 = DateHelper.formatDate("MMM", new java.util.Date(year, month, day));
		if (currentWeekDay == 1) currentWeekName = mContext.getResources().getString(R.string.sun);
		if (currentWeekDay == 2) currentWeekName = mContext.getResources().getString(R.string.mon);
		if (currentWeekDay == 3) currentWeekName = mContext.getResources().getString(R.string.tue);
		if (currentWeekDay == 4) currentWeekName = mContext.getResources().getString(R.string.wed);
		if (currentWeekDay == 5) currentWeekName = mContext.getResources().getString(R.string.thu);
		if (currentWeekDay == 6) currentWeekName = mContext.getResources().getString(R.string.fri);
		if (currentWeekDay == 7) currentWeekName = mContext.getResources().getString(R.string.sat);

		last_date = day + "  " + month1 + "  " + year + ",  " + currentWeekName;
		Log.d(TAG,"Last date" + last_date);

		// Both ad-related session keys are cleared each time the screen loads.
		removeSession("home interstitial");
		removeSession("load_native_ad");

		referrerParam = "&referrer=utm_source%3Dappshare%26utm_medium%3Dorg1%26utm_campaign%3Dot%26utm_case%3D" + getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ratingdummy");

        // A notification open is logged once. The event carries the number, the language joined
        // with the number, and the language, and the flag is reset to 0 straight after.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"notification_click").equalsIgnoreCase("1")){

            JSONObject logObject = new JSONObject();
            try {
                logObject.put("Notification", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"notification_number"))
                        .put("NotificationLanguage", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language") + getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"notification_number"))
                        .put("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language"));
            } catch (JSONException e) {
                System.err.println("Invalid JSON");
                e.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Notification Click", logObject);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(),"notification_click","0",true);
        }

		Calendar cal = Calendar.getInstance();
		java.util.Date date1 = new java.util.Date(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		DateFormat currentmonth_dateFormat = new SimpleDateFormat("MMM");
		String current_Month = currentmonth_dateFormat.format(date1);
		// The current* fields are set here and nowhere else; calculateAge and the saved-date and
		// baby handlers read them, so this must run before those taps.
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH);
		currentDay = cal.get(Calendar.DAY_OF_MONTH);
		currentWeekDay2 = cal.get(Calendar.DAY_OF_WEEK);
		if (currentWeekDay2 == 1) currentWeekName21 = mContext.getResources().getString(R.string.sun);
		if (currentWeekDay2 == 2) currentWeekName21 = mContext.getResources().getString(R.string.mon);
		if (currentWeekDay2 == 3) currentWeekName21 = mContext.getResources().getString(R.string.tue);
		if (currentWeekDay2 == 4) currentWeekName21 = mContext.getResources().getString(R.string.wed);
		if (currentWeekDay2 == 5) currentWeekName21 = mContext.getResources().getString(R.string.thu);
		if (currentWeekDay2 == 6) currentWeekName21 = mContext.getResources().getString(R.string.fri);
		if (currentWeekDay2 == 7) currentWeekName21 = mContext.getResources().getString(R.string.sat);
		String current_day_today = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));
		String current_year_today = String.valueOf(cal.get(Calendar.YEAR));

		String current_month_todaystring = String.format("%02d", currentMonth + 1);
		String current_year_todaystring = String.valueOf(currentYear);

		// A stored birth date fills the user* fields only when year, month and day are all
		// present; month stays zero-based and the values must parse as integers.
		if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year")) &&
				!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month")) &&
				!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"))){

			userYear = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year"));
			userMonth = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month"));
			userDay = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"));

			Calendar c1 = Calendar.getInstance();
			c1.set(Calendar.YEAR, userYear);
			c1.set(Calendar.MONTH, userMonth);
			c1.set(Calendar.DAY_OF_MONTH, userDay);

			java.util.Date date2 = new java.util.Date(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH));
			SimpleDateFormat monthfloat = new SimpleDateFormat("MMM");
			String week = monthfloat.format(date2);
			selectedWeekDay = c1.get(Calendar.DAY_OF_WEEK);
			if (selectedWeekDay == 1) selectedWeekName = mContext.getResources().getString(R.string.sun);
			if (selectedWeekDay == 2) selectedWeekName = mContext.getResources().getString(R.string.mon);
			if (selectedWeekDay == 3) selectedWeekName = mContext.getResources().getString(R.string.tue);
			if (selectedWeekDay == 4) selectedWeekName = mContext.getResources().getString(R.string.wed);
			if (selectedWeekDay == 5) selectedWeekName = mContext.getResources().getString(R.string.thu);
			if (selectedWeekDay == 6) selectedWeekName = mContext.getResources().getString(R.string.fri);
			if (selectedWeekDay == 7) selectedWeekName = mContext.getResources().getString(R.string.sat);
			String selected_day_string = String.format("%02d", c1.get(Calendar.DAY_OF_MONTH));
			String selected_year_string = String.valueOf(c1.get(Calendar.YEAR));

			String selected_month_string = String.format("%02d", userMonth + 1);
			String selected_year_rating = String.valueOf(userYear);
		}

        // Resets the first-tap ad rule described at BUTTON_Date, so the first feature button after
        // each screen load opens without an interstitial.
        CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","0",true);

		((View) findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				// The menu image opens the left side panel.
				changeSidePanelProperties(ConfigTags.SidePanelProperty.LEFT_PANEL_SHOW,"home",false);
			}
		});

		((View) findControlByID("IMAGE_VIEW_Saved").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				// The saved icon opens the family screen directly, without setting session values
				// or showing an ad.
				redirect("family",getCitCoreActivity().getFragmentFromLayout("family"),"push",true,false,true,false);
			}
		});

		((View) findControlByID("IMAGE_VIEW_SIP").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				// Goes back with the same arguments that onDeviceBack uses.
				onBack("",false,true);

			}
		});

		((View) findControlByID("IMAGE_VIEW52").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
                // Shares the share_app text with the store link and logs the share.
                Other.this.openShareActivity(R.id.VIEW4, getResources().getString(R.string.share_app), "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator&hl=" + getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language") + referrerParam, "");
                Amplitude.getInstance().logEvent("Home - Share");
			}
		});


		// Same steps as BUTTON25: source Home, calculatenative 1, family screen, then the
		// returninguserad and ratingdummy ad rule.
		rootView.findViewById(R.id.Zodiac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"source", "Home",true);

				CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatenative","1",true);

				redirect("family",getCitCoreActivity().getFragmentFromLayout("family"),"push",true,false,false,false);

				if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"returninguserad").equalsIgnoreCase("1")){
					CITCoreActivity.saveSessionValue(getCitCoreActivity(),"returninguserad","0",true);
				}

				else {
					if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ratingdummy").equalsIgnoreCase("5")) {
					} else {
						showInterstitial();
					}
				}

            }
        });

		((View) findControlByID("IMAGE_VIEW97").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				// Dismissing the IMAGE_VIEW97 layer hides it along with IMAGE_VIEW100, LABEL61,
				// the native ad container, BUTTON23 and IMAGE_VIEW98, and clears
				// bankselectionexit. BUTTON23 is hidden every time because DEFAULT_INDEX is 0.
				changeObjectProperty(R.id.IMAGE_VIEW97, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				changeObjectProperty(R.id.IMAGE_VIEW100, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				changeObjectProperty(R.id.LABEL61, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				changeObjectProperty(R.id.native_ad_container, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				if (DEFAULT_INDEX == 0) {
					changeObjectProperty(R.id.BUTTON23, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
				}
				changeObjectProperty(R.id.IMAGE_VIEW98, ConfigTags.PROPERTY_TYPE.HIDDEN,"1");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"bankselectionexit", "0",true);
			}
		});

		((View) findControlByID("IMAGE_VIEW98").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			// IMAGE_VIEW98 gets a gesture listener whose single tap does nothing.
			@Override
			public void singleFingerTap(View view) {
			}
		});

    }

	/**
	 * @param context Invoked when a Fragment is first attached to its Context.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	/**
	 * @param queryControlId identifier of the load event in string
	 */
	@Override
	public boolean isControlLoadEventConfigured(String queryControlId) {
		// Case-insensitive match: only MAIN_VIEW_home reports a configured load event, and every
		// other id gets false.
		if ("MAIN_VIEW_home".equalsIgnoreCase(queryControlId)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Perform operation on device back press
	 */
	@Override
	public boolean onDeviceBack() {
        // Every back press goes through onBack, and true is returned each time.
        onBack("",false,true);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    /**
     * Called after the view has appeared.
     */
	@Override
	public void onViewDidAppear() {
		super.onViewDidAppear();
	}

    /**
     * Tells the fragment that the view is about to be added to the view hierarchy.
     */
	@Override
	public void onViewWillAppear() {
		super.onViewWillAppear();
	}

    /**
     * Tells the fragment that the view is going to be removed
     */
	@Override
	public void onViewWillDisAppear() {
		super.onViewWillDisAppear();
	}

}
