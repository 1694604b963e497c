/*
 * Shows the zodiac sign for a birth day and month stored in the session, a daily text for that
 * sign, and a list of saved dates with each date's age in years, months and days. onScreenLoad
 * reads the session month and day, fills the sign image, its date range and its name, and sets up
 * the back and share gestures. onResume reloads the saved dates into TABLEVIEW1. For each visible
 * row, onLoad calls handleMainViewLoadevent, which parses the row's date into the shared fields
 * year1, month1 and day1 and then calls calculateAge. Tapping a row copies that date and today's
 * date into the session and pushes the "age" screen.
 */
package com.torvalin.agecalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class Zodiac extends BaseFragment {
    AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
    private Context mContext;
    final String TAG = this.getClass().getName();

    int DelayMillis;
    int Height;
    TranslateAnimation animate;
    String saved_date;

    /**
     * Both onAttach overloads send the context to _onAttach, so mContext is set whichever overload
     * the platform calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _onAttach(context);
    }

    /**
     * mContext is only assigned here, so it stays null until the fragment is attached.
     */
    private void _onAttach(Context context) {
        this.mContext = context;
    }

    View mainView;
    LottieAnimationView lottieAnimationView;

    /**
     * The cached view is read before super.onDestroyView(), and any parent still holding it lets
     * it go, so the next onCreateView can hand back the same view.
     */
    @Override
    public void onDestroyView() {
        mainView = getV();
        super.onDestroyView();
        if (null != mainView) {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (null != parent) {
                parent.removeView(mainView);
            }
        }

    }

    /**
     * The inflated view is cached with setV and reused, so control state set earlier survives when
     * the fragment's view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mainView = getV();

        if (mainView == null) {
            mainView = inflater.inflate(R.layout.zodiac, container, false);
            setV(mainView);
        } else {

            // A reused view may still be attached to its old parent, and Android throws if a view
            // that already has a parent is added to a new one. It is removed here before being
            // returned.
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (null != parent) {
                parent.removeView(mainView);
            }
        }


        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the local "SAVED_DATES" data for TABLEVIEW1 on every resume, not only when the
        // view is created. No progress bar is shown, and the extra-parameter map starts empty.
        handleLocalApiCall(R.id.TABLEVIEW1, "SAVED_DATES", "saved_dates", IApiConstants.ProgressBarType.NONE, "Please wait...", new LinkedHashMap<>(), getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onScreenLoad() {
        super.onScreenLoad();

        FlurryAgent.logEvent("Zodiac - Screen Loaded");

        // The session holds the month 0-based, as in Calendar.MONTH, and the day of month as
        // strings. If either fails to parse, that field keeps its previous value, which is 0 on a
        // fresh fragment.
        try {
            month1 = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "zodicmonth"));
            day1 = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "zodiacday"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //capricorn dec 22 to jan 19
        if (month1 == 0) {
            // Each month is split at a cutoff day into two signs, and every branch sets the same
            // three outputs: the name, the image value and the range label. Example: month1 = 0
            // and day1 = 10 matches this branch and gives Capricorn. month1 = 0 and day1 = 25
            // matches the next one and gives Aquarius.
            if (day1 <= 19) {
                zodiac1 = "Capricorn";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "capricorn");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "22 Dec - 19 Jan");
            }
        }
        if (month1 == 0) {
            if (day1 > 19) {
                zodiac1 = "Aquarius";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "aquarius");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "20 Jan - 18 Feb");
            }
        }
        if (month1 == 1) {
            if (day1 <= 18) {
                zodiac1 = "Aquarius";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "aquarius");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "20 Jan - 18 Feb");
            }
        }
        if (month1 == 1) {
            if (day1 > 18) {
                zodiac1 = "Pisces";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "pisces");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "19 Feb - 20 Mar");
            }
        }
        if (month1 == 2) {
            if (day1 <= 20) {
                zodiac1 = "Pisces";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "pisces");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "19 Feb - 20 Mar");
            }
        }
        // Example: month1 = 2 (March) and day1 = 25 is past the cutoff of 20, so the sign is Aries
        // with the label "21 Mar - 19 Apr".
        if (month1 == 2) {
            if (day1 > 20) {
                zodiac1 = "Aries";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "aries");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "21 Mar - 19 Apr");
            }
        }
        if (month1 == 3) {
            if (day1 <= 19) {
                zodiac1 = "Aries";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "aries");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "21 Mar - 19 Apr");
            }
        }
        if (month1 == 3) {
            if (day1 > 19) {
                zodiac1 = "Taurus";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "taurus");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "20 Apr - 20 May");
            }
        }
        if (month1 == 4) {
            if (day1 <= 20) {
                zodiac1 = "Taurus";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "taurus");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "20 Apr - 20 May");
            }
        }
        if (month1 == 4) {
            if (day1 > 20) {
                zodiac1 = "Gemini";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "gemini");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "21 May - 20 Jun");
            }
        }
        if (month1 == 5) {
            if (day1 <= 20) {
                zodiac1 = "Gemini";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "gemini");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "21 May - 20 Jun");
            }
        }
        if (month1 == 5) {
            if (day1 > 20) {
                zodiac1 = "Cancer";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "cancer");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "21 Jun - 22 Jul");
            }
        }
        if (month1 == 6) {
            if (day1 <= 22) {
                zodiac1 = "Cancer";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "cancer");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "21 Jun - 22 Jul");
            }
        }
        if (month1 == 6) {
            if (day1 > 22) {
                zodiac1 = "Leo";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "leo");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Jul - 22 Aug");
            }
        }
        if (month1 == 7) {
            if (day1 <= 22) {
                zodiac1 = "Leo";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "leo");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Jul - 22 Aug");
            }
        }
        if (month1 == 7) {
            if (day1 > 22) {
                zodiac1 = "Virgo";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "virgo");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Aug - 22 Sep");
            }
        }
        if (month1 == 8) {
            if (day1 <= 22) {
                zodiac1 = "Virgo";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "virgo");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Aug - 22 Sep");
            }
        }
        if (month1 == 8) {
            if (day1 > 22) {
                zodiac1 = "Libra";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "libra");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Sep - 22 Oct");
            }
        }
        if (month1 == 9) {
            if (day1 <= 22) {
                zodiac1 = "Libra";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "libra");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Sep - 22 Oct");
            }
        }
        if (month1 == 9) {
            if (day1 > 22) {
                zodiac1 = "Scorpio";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "scorpio");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Oct - 21 Nov");
            }
        }
        if (month1 == 10) {
            if (day1 <= 21) {
                zodiac1 = "Scorpio";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "scorpio");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "23 Oct - 21 Nov");
            }
        }
        if (month1 == 10) {
            if (day1 > 21) {
                zodiac1 = "Sagittarius";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "sagittarius");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "22 Nov - 21 Dec");
            }
        }
        if (month1 == 11) {
            if (day1 <= 21) {
                zodiac1 = "Sagittarius";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "sagittarius");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "22 Nov - 21 Dec");
            }
        }
        if (month1 == 11) {
            if (day1 > 21) {
                zodiac1 = "Capricorn";
                changeObjectProperty(R.id.IMAGE_VIEW25, ConfigTags.PROPERTY_TYPE.VALUE, "capricorn");
                changeObjectProperty(R.id.ZBirthday_mm, ConfigTags.PROPERTY_TYPE.VALUE, "22 Dec - 19 Jan");
            }
        }


        // If month1 is outside 0 to 11, no branch matches and zodiac1 keeps whatever it held
        // before, which is null on a fresh fragment.
        changeObjectProperty(R.id.ZBirthday_month, ConfigTags.PROPERTY_TYPE.VALUE, zodiac1);


        // Only the day of month is used below. It makes the chosen text change from day to day.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);


        // The index below is always between 0 and 29, so the zodiac array needs at least 30
        // entries.
        String[] zodiacTexts = getResources().getStringArray(R.array.zodiac);

        // pick a text from the array based on today's day and the birth date
        int i = 0;
        // Example: today is the 10th, month1 = 2 and day1 = 25, so (11 * 3 * 26) % 30 = 858 % 30 =
        // 18, and zodiacTexts[18] is shown. All three factors are at least 1 for valid input, so a zero
        // day never gives a product of zero.
        i = ((day + 1) * (month1 + 1) * (day1 + 1)) % 30;
        String value = zodiacTexts[i];

        changeObjectProperty(R.id.ZNextBirthday2, ConfigTags.PROPERTY_TYPE.VALUE, value);


        ((View) findControlByID("IMAGE_VIEW35").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // The header back image calls the same onBack as the device back key, then logs a
                // separate event.
                onBack("", false, true);
                FlurryAgent.logEvent("Zodiac - Header Back");
            }
        });

        ((View) findControlByID("ZResult_Bday_Share").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Shares the text stored under the session key "zodiacshare" along with a fixed
                // store URL.
                openShareActivity(R.id.ZResult_Bday_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "zodiacshare"), "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Zodiac - Share Zodiac");
            }
        });
    }

    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
        FlurryAgent.logEvent("Zodiac - Screen Viewed");

    }

    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();
    }

    @Override
    public void onViewWillDisAppear() {

        super.onViewWillDisAppear();
    }

    /**
     * Returns true after navigating back, so the back press counts as handled here.
     */
    @Override
    public boolean onDeviceBack() {
        onBack("", false, true);
        FlurryAgent.logEvent("Zodiac - Device Back");
        return true;
    }

    /**
     * Rows that are not visible are skipped completely: their input params are not set and no age
     * is calculated.
     */
    @Override
    public void onLoad(String controlName, int controlID, ArrayList<Object> inputParams) {
        super.onLoad(controlName, controlID, inputParams);

        if (((View) findControlByID(controlName).getControlAsObject()).getVisibility() == View.VISIBLE) {
            setInputParams(inputParams);
            // Only TABLECELL1 load events fill the date and age labels. Loads from other controls
            // only update the input params.
            if (controlID == R.id.TABLECELL1) {
                handleMainViewLoadevent();
            }
        }
    }

    /**
     * The birth fields are shared state. onScreenLoad fills month1 and day1 from the session, and
     * handleMainViewLoadevent overwrites all three for each row it loads, so whichever runs last
     * decides their values. month1 is always 0-based.
     */
    int year1, month1, day1;
    String zodiac1;
    /**
     * Set in handleMainViewLoadevent, read in calculateAge and saved by row taps. They stay 0
     * until the first row has loaded.
     */
    int currentYear, currentMonth, currentDay;

    /**
     * Captures today's date, reads the row's "sd_date" response value in yyyy-MM-dd form, shows it
     * as "dd MMM yyyy" on LABEL22, and stores its parts before calculateAge runs. calculateAge
     * reads only the fields, so this order is required.
     */
    public void handleMainViewLoadevent() {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);

        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Date date1 = null;

        try {

            // A value not in yyyy-MM-dd form throws ParseException here. The label, the birth
            // fields and the age are then left unchanged for this row.
            date1 = inputFormat.parse(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_date"));

            inputPattern = "dd MMM yyyy";
            inputFormat = new SimpleDateFormat(inputPattern);
            String finalDate = inputFormat.format(date1);

            changeObjectProperty(R.id.LABEL22, ConfigTags.PROPERTY_TYPE.VALUE, finalDate);

            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");


            // Example: "2000-03-25" gives MM = "03", so month1 = 2, day1 = 25 and year1 = 2000.
            month1 = Integer.parseInt(monthFormat.format(date1));
            //corresponding to calender month (start from 0)
            month1 = month1 - 1;
            day1 = Integer.parseInt(dayFormat.format(date1));
            year1 = Integer.parseInt(yearFormat.format(date1));

            calculateAge();

        } catch (ParseException e) {

            e.printStackTrace();
        }
    }

    /**
     * Fills the month, day and year labels from year1, month1 and day1 and from currentYear,
     * currentMonth and currentDay. handleMainViewLoadevent must set those fields first.
     */
    public void calculateAge() {
        int in_year = year1;
        int in_month = month1;
        int in_day = day1;

        // inputDate is only used to get the month's short name for dateValue (Date counts years from 1900).
        Date inputDate = new Date(in_year - 1900, in_month, in_day);
        Date currentDate = new Date();

        SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
        String monthS = monthDate.format(inputDate);


        // Example: day 5, month "Mar", year 1990 gives "5 - Mar - 1990". This string is parsed
        // back below with the matching "d - MMM - yyyy" pattern to get dateFromD, the birth date
        // at midnight.
        String dateValue = in_day + " - " + monthS + " - " + in_year;

        SimpleDateFormat dateFormat1 = new SimpleDateFormat("d - MMM - yyyy");

        //implement c today's date
        Calendar cc = Calendar.getInstance();
        // Today is set to midnight so its time of day has no effect when it is compared with the
        // parsed birth date.
        cc.set(Calendar.HOUR_OF_DAY, 0);
        cc.set(Calendar.MINUTE, 0);
        cc.set(Calendar.SECOND, 0);
        cc.set(Calendar.MILLISECOND, 0);
        cc.set(Calendar.YEAR, currentYear);
        cc.set(Calendar.MONTH, currentMonth);
        cc.set(Calendar.DAY_OF_MONTH, currentDay);
        Date mDate = cc.getTime();

        Date dateFromD = null;
        try {
            dateFromD = dateFormat1.parse(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, currentYear);
        startCalendar.set(Calendar.MONTH, currentMonth);
        startCalendar.set(Calendar.DAY_OF_MONTH, currentDay);

        int mth, dy;

        //temp bcoz in_month is public variable that have already month value assgned
        int add_b_month = in_month + 1;

        // current_month is shifted to 1 to 12 so it matches add_b_month, which is also 1-based.
        int current_date = startCalendar.get(Calendar.DAY_OF_MONTH);
        //add 1 bcoz range is 0 to 11
        int current_month = startCalendar.get(Calendar.MONTH) + 1;

        // Built from the real current time rather than the currentYear, currentMonth and
        // currentDay fields. It is moved to the last day of the previous month, so its day of
        // month is that month's length, for example 31 when today is in August.
        Calendar temp_lastMonth = Calendar.getInstance();
        temp_lastMonth.add(temp_lastMonth.MONTH, -1);
        temp_lastMonth.set(temp_lastMonth.DATE, temp_lastMonth.getActualMaximum(temp_lastMonth.DATE));

        Calendar temp_beforeBirthMonth = Calendar.getInstance();
        temp_beforeBirthMonth.set(Calendar.MONTH, add_b_month - 1);
        temp_beforeBirthMonth.set(Calendar.DAY_OF_MONTH, 1);
        temp_beforeBirthMonth.add(Calendar.DAY_OF_MONTH, -1);

        // If the birth day of month has not come yet this month, one month is taken back and the
        // previous month's length (never fewer than the birth day) is borrowed for the days.
        // Example: born 25 Mar, today 10 Aug: mth = (12 - 3 + 8 - 1) % 12 = 4 and dy = 31 + 10 -
        // 25 = 16, so 4 months and 16 days.
        if (in_day > current_date) {
            // The % 12 keeps mth between 0 and 11, because whole years are counted separately in
            // the years label.
            mth = ((12 - add_b_month) + current_month - 1) % 12;
            dy = (Math.max(temp_lastMonth.get(Calendar.DAY_OF_MONTH), in_day) + current_date) - in_day;
        } else {
            if (in_day == current_date)
                mth = ((12 - add_b_month) + current_month) % 12;
            else
                mth = ((12 - add_b_month) + current_month) % 12;

            // Example: born 5 Mar, today 10 Aug: mth = (12 - 3 + 8) % 12 = 5 and dy = 10 - 5 = 5.
            dy = current_date - in_day;
        }

        changeObjectProperty(R.id.yourAge_month2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(mth));
        changeObjectProperty(R.id.yourAge_days2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(dy));

        //today's month and day in the birth year
        Calendar cal = Calendar.getInstance();
        // cal holds today's month and day placed in the birth year. Comparing it with the birth
        // date shows whether this year's birthday has come yet.
        cal.set(Calendar.YEAR, in_year);
        //clear hrs
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);


        cal.set(Calendar.MONTH, currentMonth);
        cal.set(Calendar.DAY_OF_MONTH, currentDay);

        long age = (mDate.getTime() - dateFromD.getTime()) / 365 / 24 / 60 / 60 / 1000;


        Calendar currentYearCalendar = Calendar.getInstance();
        currentYearCalendar.set(Calendar.YEAR, currentYear);


        //birthday not reached yet this year
        if (cal.getTimeInMillis() < dateFromD.getTime()) {
            // Today's month and day come before the birth date within the birth year, so this
            // year's birthday is still ahead and one is taken off the year difference. Example:
            // born 25 Mar, today 10 Mar gives currentYear - in_year - 1.
            age = currentYearCalendar.get(Calendar.YEAR) - in_year - 1;
        } else {
            age = currentYearCalendar.get(Calendar.YEAR) - in_year;
        }

        // The age in whole years comes from the branch above, not from the millisecond difference.
        changeObjectProperty(R.id.yourAge_years2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(age));



    }


    /**
     * Only cells whose id text is "VIEW3" (any case) get the tap gesture. clsCITControl is
     * captured as final so the listener can mark this cell as selected.
     */
    @Override
    public void initTableCellControl(final CITControl clsCITControl, ArrayList<Object> inputParams) {

        if ("VIEW3".equalsIgnoreCase(clsCITControl.getStrIdText())) {
            ((View) findControlByID("VIEW3").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
                @Override
                public void singleFingerTap(View view) {

                    // The tapped view is stored on the control before setSelectedDataAndPosition,
                    // which makes the RESPONSE values read below come from this row.
                    clsCITControl.setControlAsObject(view);
                    setSelectedDataAndPosition(clsCITControl);

                    final String inputPattern = "yyyy-MM-dd";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

                    try {
                        String inputString1 = getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_date");
                        Date date1 = inputFormat.parse(inputString1);

                        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

                        //corresponding to calender month (start from 0)
                        String month = String.valueOf(Integer.parseInt(monthFormat.format(date1)) - 1);
                        String day = dayFormat.format(date1);
                        String year = yearFormat.format(date1);

                        // The month is saved 0-based, as a string, under "month1". The day keeps
                        // its two-digit form, for example "05".
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "year1", year, true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "month1", month, true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "day1", day, true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // These are the values from the last handleMainViewLoadevent call. They are
                    // saved even when the date above failed to parse, and navigation still goes
                    // ahead.
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "currentYear", String.valueOf(currentYear), true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "currentMonth", String.valueOf(currentMonth), true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "currentDay", String.valueOf(currentDay), true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "title", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_title"), true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "id", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_id"), true);

                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "sd_category"), true);

                    // Pushes the baby screen, which reads the session values saved above.
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "saved_baby", "1", true);
                    redirect("baby", getCitCoreActivity().getFragmentFromLayout("baby"), "push", true, false, false, false);

                    FlurryAgent.logEvent("Zodiac - Saved Date Click");
                }
            });
        }

    }

    @Override
    public void onClickEvent(CITControl clsCITControl, int controlID, View v, ArrayList<Object> inputParams) {

        setInputParams(inputParams);
        hideSoftKeyboard(v);

        // Only Result_Bday_Share is handled here. It shares the session "bdayshare" text with the
        // same store URL used for the zodiac share.
        if (controlID == R.id.Result_Bday_Share) {
            openShareActivity(R.id.Result_Bday_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "bdayshare"), "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
            FlurryAgent.logEvent("Zodiac - Share Bday");
        }
    }


    @Override
    public void alertButtonClicked(CITControl clsCITControl, String strControlName, String strButtonTitle, int position, ArrayList<Object> inputParams) {

        setInputParams(inputParams);

        switch (strControlName) {
            case "BUTTON3":
                // Button index "1" saves feedback values for the webview screen in the session and
                // pushes it. Any other index does nothing for this control.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                    redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true, false, false, false);
                }
                break;
            case "BUTTON3_2":
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                    redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true, false, false, false);
                    return;
                } else {
                    // When BUTTON3_2 is dismissed with any index other than "1", IMAGE_VIEW64 is
                    // hidden.
                    changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                }
                break;
            case "LABEL":
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bankselectionexit", "0", true);
                    // Index "1" resets "bankselectionexit" and ends every activity in this task,
                    // which closes the app. Index "0" only resets the flag and logs the event.
                    getActivity().finishAffinity();
                    FlurryAgent.logEvent("Zodiac - App Closed");
                    FlurryAgent.logEvent("Zodiac - App Closed - Prompt");

                }
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("0")) {
                    FlurryAgent.logEvent("Zodiac - Dont Close");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bankselectionexit", "0", true);
                }
                break;
        }
    }


    /**
     * Reports a configured load event only for "MAIN_VIEW_home", compared ignoring case. Every
     * other control name returns false.
     */
    @Override
    public boolean isControlLoadEventConfigured(String strControl) {
        if ("MAIN_VIEW_home".equalsIgnoreCase(strControl))
            return true;

        return false;
    }
    private DatePickerDialog.OnDateSetListener mDateSetListener2;
    private TextView mDisplayDate2;
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    private TextView mDisplayDate;
}
