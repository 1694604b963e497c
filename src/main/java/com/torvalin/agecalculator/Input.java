/*
 * Shows an input screen where the user picks a "from" date and a "to" date, which defaults to
 * today, and then moves on to an age result for that span. onScreenLoad sets up the screen: it
 * shows today's date, restores a from-date kept in the session keys year/month/day, and attaches
 * click handlers that open DatePickerDialogs. The two OnDateSetListener callbacks write the chosen
 * dates into year1/month1/day1 and currentYear/currentMonth/currentDay. BUTTON6 checks that pair,
 * copies it into session values and pushes the "age" screen, and calculateAge turns the same
 * fields into years, months and days. The screen also waits for MoPub to initialise, requests a
 * native ad unless one was clicked on the current device date, and logs Flurry and Amplitude
 * events.
 */
package com.torvalin.agecalculator;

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
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.citapp.CITScreen;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the picked dates in instance fields that the listeners, calculateAge and the BUTTON6
 * handler all read, so those fields are the shared state between picking and calculating.
 */
public class Input extends BaseFragment {

    final String TAG = this.getClass().getName();
    private BottomSheetBehavior behaviour;
    private MediaView nativeAdMedia;
    /**
     * Hold the localized weekday names for today (Weekday111), the from-date (Weekday1) and the
     * to-date (Weekday), each filled from the matching currentWeekday field.
     */
    String Weekday111;
    String Weekday1;
    String Weekday;
    /**
     * Set when the fragment is attached and used for every resource lookup, dialog and ad call, so
     * none of those may run before attachment.
     */
    private Context mContext;

    LottieAnimationView lottieAnimationViewArrow;
    /**
     * Both onAttach overloads forward to _onAttach, so mContext is set whichever variant the
     * platform calls.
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

    private void _onAttach(Context context) {
        this.mContext = context;

    }

    /**
     * Keeps the retained view stored by setV, then removes it from its old parent so the same
     * view can be added again when onCreateView runs next.
     */
    @Override
    public void onDestroyView() {
        mainView = this.getV();
        super.onDestroyView();
        if (mainView != null) {
            ViewGroup viewGroup = (ViewGroup) mainView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mainView);
            }
        }
    }

    /**
     * Releases any Facebook ad objects held in fields that are non-null before the base class
     * tears the fragment down.
     */
    @Override
    public void onDestroy() {
        if (nativeAdMedia != null) {
            nativeAdMedia.destroy();
        }
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        super.onDestroy();
    }

    /**
     * The single inflated layout, kept across view recreation through getV/setV and searched for
     * every control id in this screen.
     */
    View mainView;
    LottieAnimationView lottieAnimationView;
    TranslateAnimation animate;
    /**
     * Inflates the layout only once and stores it with setV. On later calls the kept view is
     * detached from its previous parent first, because Android refuses to add a view that still
     * has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        Log.d("Bundle", String.valueOf(savedInstanceState));
        mainView =  getV();
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.input, container, false);
            this.setV(mainView);
        } else {
            ViewGroup viewGroup = (ViewGroup) mainView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The session flag "another" asks for the from-date picker to open on return; it is set
        // back to "0" first so the picker opens only once per request.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"another").equalsIgnoreCase("1")) {
            FlurryAgent.logEvent("Input - Check Another Date");
            CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "another", "0", true);
            mDisplayDate.performClick();
        }

    }
    /**
     * mDisplayDate shows the from-date and opens its picker, and mDisplayDate2 does the same for
     * the to-date. Both are looked up in onScreenLoad.
     */
    private TextView mDisplayDate,mDisplayDate2,mDisplayDate3,mDisplayDate4;
    private DatePickerDialog.OnDateSetListener mDateSetListener;

     /**
      * Calendar.DAY_OF_WEEK values (1 = Sunday through 7 = Saturday) for today, the from-date and
      * the to-date, in that order.
      */
     int currentWeekday111;
    int currentWeekday1;
    int currentWeekday;
    private DatePickerDialog.OnDateSetListener mDateSetListener2;
    String saved_date;
    String date10;
    /**
     * The chosen from-date, with a 0-based month as DatePicker reports it. year1 stays 0 until a
     * date is restored or picked, and the BUTTON6 handler treats 0 as "no date selected".
     */
    int month1;
    int day1;
    int year1;
    /**
     * The to-date, with a 0-based month. It is reset to today on every screen load and replaced
     * whenever the second picker reports a date.
     */
    int currentYear, currentMonth,currentDay;
    TextInputLayout textInputLayout;
    View inflatedView3;
    int Height;
    private LinearLayout mAdContainer;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView_1;
    private NativeAd nativeAd2;
    private NativeAdLayout nativeAdLayout2;
    private LinearLayout adView2;
    private MediaView nativeAdMedia2;
    private  AdOptionsView adOptionsView;
    private LinearLayout adChoicesContainer;
    int DelayMillis;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd;
    @Override
    public void onPause() {
        super.onPause();
    }
    InterstitialAdListener interstitialAdListener;
    InterstitialAdListener interstitialAdListener2;
    AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
    /**
     * Set to 1 once a MoPub native ad loads.
     */
    int moPubNativeLoaded=0;
    int interstitialReady=0;

    /**
     * Runs the whole setup in order: today's label, the optional ad request, view lookups, the
     * restored from-date, click handlers, date listeners and the header back gesture.
     */
    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
        Log.d(TAG,"Input - Screen Loaded");

        // Must run before any date is picked, because the to-date listener compares each new label
        // against the LastDate string that this call produces.
        getTodaysDate();

        // The session value "adview" holds the device date on which an ad was last clicked. An ad
        // is requested only when that value differs from the current DEVICE_CURRENT_DATE, so after
        // a click no further requests are made that day.
        if (!this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "adview").equalsIgnoreCase(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE,"DEVICE_CURRENT_DATE"))) {

            checkMoPubInitStatus();
            FlurryAgent.logEvent("Input - Native Requested");

        }
        mDisplayDate = (TextView) mainView.findViewById(R.id.tvDate);
        mDisplayDate2 = (TextView) mainView.findViewById(R.id.tvDate2);

        FlurryAgent.logEvent("Input - Screen Loaded");


        Calendar c = Calendar.getInstance();
        // The deprecated Date(int,int,int) constructor counts its first argument as years after
        // 1900, so this Date lands far in the future. Only its month is read, through the "MMM"
        // pattern; for example, month index 2 gives the locale's short name for March.
        Date d = new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat simpleDateformat = new SimpleDateFormat( "MMM"); // the month abbreviated
        String MONTH= simpleDateformat.format(d);
        // Every screen load resets the to-date to today, so a to-date picked on an earlier visit
        // is not kept.
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH); // 0 to 11
        currentDay =  c.get(Calendar.DAY_OF_MONTH);
        currentWeekday=    c.get(Calendar.DAY_OF_WEEK);

        // Each DAY_OF_WEEK value from 1 to 7 selects one localized day-name string. The same
        // ladder is repeated below for the from-date, for the to-date listener and for
        // getTodaysDate.
        if (currentWeekday==1)

        {
            Weekday = mContext.getResources().getString(R.string.sun);
        }
        if (currentWeekday==2) {
            Weekday = mContext.getResources().getString(R.string.mon);
        }
        if (currentWeekday==3) {
            Weekday = mContext.getResources().getString(R.string.tue);
        }
        if (currentWeekday==4) {
            Weekday = mContext.getResources().getString(R.string.wed);
        }
        if (currentWeekday==5) {
            Weekday = mContext.getResources().getString(R.string.thu);
        }
        if (currentWeekday==6) {
            Weekday = mContext.getResources().getString(R.string.fri);
        }
        if (currentWeekday==7){
            Weekday = mContext.getResources().getString(R.string.sat);
        }

        // Builds the label as day, month abbreviation, year and weekday separated by double
        // spaces, for example 15, two spaces, the short month name, two spaces, 2024, a comma and
        // the weekday. Both pickers use the same shape, which lets labels be compared as strings.
        String today = String.valueOf(c.get(Calendar.DAY_OF_MONTH))+"  "+MONTH+"  "+c.get(Calendar.YEAR)+ ",  " + Weekday;

            mDisplayDate2.setText(today);

        // Restores the from-date only when all three session keys are non-empty. Integer.parseInt
        // throws if any of them holds text that is not a number.
        if (!TextUtils.isEmpty(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year")) && !TextUtils.isEmpty(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month")) && !TextUtils.isEmpty(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"))){
            int year = Integer.parseInt(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year"));
            int month = Integer.parseInt(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month"));
            int day = Integer.parseInt(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"));
            year1 = year;
            month1 = month;
            day1 = day;
            // Only the weekday is taken from this Calendar. Its time-of-day fields still hold the
            // current time, which does not affect DAY_OF_WEEK.
            Calendar c1 = Calendar.getInstance();
            c1.set(Calendar.YEAR, year);
            c1.set(Calendar.MONTH, month);
            c1.set(Calendar.DAY_OF_MONTH, day);
            Date d1 = new Date(c1.get(Calendar.YEAR) - 1900, c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH));
            SimpleDateFormat simpleDateformat1 = new SimpleDateFormat("MMM");
            String MONTH1 = simpleDateformat.format(d1);

            currentWeekday1 = c1.get(Calendar.DAY_OF_WEEK);
            if (currentWeekday1 == 1) {
                Weekday1 = mContext.getResources().getString(R.string.sun);
            }
            if (currentWeekday1 == 2) {
                Weekday1 = mContext.getResources().getString(R.string.mon);
            }
            if (currentWeekday1 == 3) {
                Weekday1 = mContext.getResources().getString(R.string.tue);
            }
            if (currentWeekday1 == 4) {
                Weekday1 = mContext.getResources().getString(R.string.wed);
            }
            if (currentWeekday1 == 5) {
                Weekday1 = mContext.getResources().getString(R.string.thu);
            }
            if (currentWeekday1 == 6) {
                Weekday1 = mContext.getResources().getString(R.string.fri);
            }
            if (currentWeekday1 == 7) {
                Weekday1 = mContext.getResources().getString(R.string.sat);
            }
            String date = String.valueOf(c1.get(Calendar.DAY_OF_MONTH)) + "  " + MONTH1 + "  " + c1.get(Calendar.YEAR) + ",  " + Weekday1;
            mDisplayDate.setText(date);
        }

          // The listener fields mDateSetListener and mDateSetListener2 are read when a label is
          // clicked, not when the click handler is attached. They are assigned further down in
          // this method, before any click can reach these handlers.
          mDisplayDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendarLocal = Calendar.getInstance();
                // With no saved from-date, the picker opens 23 years before the current year.
                // Otherwise it opens on the session's year, month and day.
                int year = calendarLocal.get(Calendar.YEAR) -23;
                int month = calendarLocal.get(Calendar.MONTH);
                int day = calendarLocal.get(Calendar.DAY_OF_MONTH);
                if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"))) {
                     year = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "year"));
                     month = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "month"));
                     day = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "day"));
                }
                DatePickerDialog dialog = new DatePickerDialog(
                        mContext,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener,
                        year,month,day);
                // Capping the picker at the current time keeps the from-date from ever being in
                // the future.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                FlurryAgent.logEvent("Input - DatePicker Opened");
            }
        });

        // The to-date picker always opens on the real current date, not on the to-date picked
        // before, and it sets no maximum, so a future to-date can be chosen.
        mDisplayDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendarLocal = Calendar.getInstance();
                int year = calendarLocal.get(Calendar.YEAR);
                int month = calendarLocal.get(Calendar.MONTH);
                int day = calendarLocal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        mContext,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener2,
                        year,month,day);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                FlurryAgent.logEvent("Input - DatePicker2 Opened");
            }
        });

        // Handles a picked to-date: it rebuilds the label, stores the date in
        // currentYear/currentMonth/currentDay for calculateAge and BUTTON6, and reveals BUTTON6.
        mDateSetListener2 = new DatePickerDialog.OnDateSetListener()
        {

            @Override

            public void onDateSet(DatePicker datePicker, int year, int month, int day){

                        // The same deprecated constructor is used here purely to get the month
                        // abbreviation for the label.
                        Date d = new Date(year - 1900, month,day);
                        SimpleDateFormat simpleDateformat1 = new SimpleDateFormat( "MMM"); // the month abbreviated
                        String MONTH1= simpleDateformat1.format(d);

                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH,month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                currentWeekday=    c.get(Calendar.DAY_OF_WEEK);

                if (currentWeekday==1)

                {
                    Weekday = mContext.getResources().getString(R.string.sun);
                }
                        if (currentWeekday==2) {
                            Weekday = mContext.getResources().getString(R.string.mon);
                        }
                        if (currentWeekday==3) {
                            Weekday = mContext.getResources().getString(R.string.tue);
                        }
                        if (currentWeekday==4) {
                            Weekday = mContext.getResources().getString(R.string.wed);
                        }
                        if (currentWeekday==5) {
                            Weekday = mContext.getResources().getString(R.string.thu);
                        }
                        if (currentWeekday==6) {
                            Weekday = mContext.getResources().getString(R.string.fri);
                        }
                        if (currentWeekday==7){
                            Weekday = mContext.getResources().getString(R.string.sat);
                        }
                        String date = day+"  "+MONTH1+"  "+year+",  " + Weekday;

                        // LastDate starts as today's label and then takes each picked to-date
                        // label, so this event fires when the user picks the same to-date that was
                        // shown before, including today at first.
                        if (date.equals(LastDate))
                        {
                            FlurryAgent.logEvent("Input - Current Date");
                        }
                        mDisplayDate2.setText(date);
                        LastDate = date;
                        currentYear = year;
                        currentMonth = month;
                        currentDay = day;

                        // A HIDDEN value of "1" hides the two image views, and "0" makes BUTTON6
                        // visible. The from-date listener makes the same changes, so the button
                        // appears after either date is picked.
                        changeObjectProperty(R.id.IMAGE_VIEW21, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                        changeObjectProperty(R.id.IMAGE_VIEW, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                        changeObjectProperty(R.id.BUTTON6,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");
                        FlurryAgent.logEvent("Input - Date2 Picked");

                        // put only throws JSONException for a null key or a non-finite number, so
                        // with these literals the catch is not expected to run. The event is
                        // logged either way.
                        JSONObject properties1 = new JSONObject();
                        try {
                            properties1.put("Type", "To");
                        } catch (JSONException e) {
                            System.err.println("Invalid JSON");
                            e.printStackTrace();
                        }
                        Amplitude.getInstance().logEvent("Input - Date Picked", properties1);
                    }

        };

        // Handles a picked from-date: it saves it to the session keys, updates the label and
        // year1/month1/day1, and then either resumes a pending calculation or draws attention to
        // the button.
        mDateSetListener = new DatePickerDialog.OnDateSetListener()

        {

            @Override

            public void onDateSet(DatePicker datePicker, int year, int month, int day){

                changeObjectProperty(R.id.IMAGE_VIEW21, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.IMAGE_VIEW, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.BUTTON6,ConfigTags.PROPERTY_TYPE.HIDDEN,"0");

                // Each key is removed before it is saved again, so the session always holds the
                // latest pick. The month is stored 0-based, exactly as DatePicker reports it.
                removeSession("year");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "year", String.valueOf(year), false);
                removeSession("month");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "month", String.valueOf(month), false);
                removeSession("day");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "day", String.valueOf(day), false);
                Date d = new Date(year - 1900, month,day);
                Date date1 = new Date();
                SimpleDateFormat simpleDateformat1 = new SimpleDateFormat( "MMM"); // the month abbreviated
                String MONTH1= simpleDateformat1.format(d);

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH,month);
                c.set(Calendar.DAY_OF_MONTH, day);
                currentWeekday1 = c.get(Calendar.DAY_OF_WEEK);
                if (currentWeekday1 == 1) {
                    Weekday1 = mContext.getResources().getString(R.string.sun);
                }
                if (currentWeekday1 == 2) {
                    Weekday1 = mContext.getResources().getString(R.string.mon);
                }
                if (currentWeekday1 == 3) {
                    Weekday1 = mContext.getResources().getString(R.string.tue);
                }
                if (currentWeekday1 == 4) {
                    Weekday1 = mContext.getResources().getString(R.string.wed);
                }
                if (currentWeekday1 == 5) {
                    Weekday1 = mContext.getResources().getString(R.string.thu);
                }
                if (currentWeekday1 == 6) {
                    Weekday1 = mContext.getResources().getString(R.string.fri);
                }
                if (currentWeekday1 == 7) {
                    Weekday1 = mContext.getResources().getString(R.string.sat);
                }

                // Same label shape as the to-date, built from the picker's values and the weekday
                // taken from Calendar c.
                String date2 = day+"  "+MONTH1+"  "+year+",  " + Weekday1;

                mDisplayDate.setText(date2);
                year1 = year;
                month1 = month;
                day1 = day;
                FlurryAgent.logEvent("Input - Date Picked");

                JSONObject properties1 = new JSONObject();
                try {
                    properties1.put("Type", "From");
                } catch (JSONException e) {
                    System.err.println("Invalid JSON");
                    e.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Input - Date Picked", properties1);

                // "calculate" is set to "1" when BUTTON6 was pressed with no from-date. Clearing
                // it and clicking the button again runs the calculation straight after the user
                // picks. Otherwise the arrow animation is shown and played.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"calculate").equalsIgnoreCase("1")){
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "calculate", "0", true);
                    mainView.findViewById(R.id.BUTTON6).performClick();
                } else {
                    lottieAnimationViewArrow = (LottieAnimationView) mainView.findViewById(R.id.animation_view6);
                    lottieAnimationViewArrow.setVisibility(View.VISIBLE);
                    lottieAnimationViewArrow.playAnimation();
                }

            }
        };

        // Resetting this flag on every screen load means the first calculation after a load
        // navigates without an interstitial, and the BUTTON6 handler sets it to "1" for later
        // ones.
        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "calculatenative", "0", true);

        // findControlByID returns the framework control for "IMAGE_VIEW2". A single-finger tap on
        // its view goes back through onBack and logs the header-back event.
        ((View) findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {
                onBack("",false,true);
                FlurryAgent.logEvent("Input - Header Back");

            }
        });

    }

    /**
     * Builds today's label into LastDate, the baseline that the to-date listener compares against.
     * It uses local copies of the date parts, so the currentYear/currentMonth/currentDay fields
     * are left alone.
     */
    private void getTodaysDate() {
        Calendar cLocal = Calendar.getInstance();
        int currentYear = cLocal.get(Calendar.YEAR);
        int currentMonth = cLocal.get(Calendar.MONTH);
        int currentDay = cLocal.get(Calendar.DAY_OF_MONTH);

        currentWeekday111 = cLocal.get(Calendar.DAY_OF_WEEK);

        Date d = new Date(currentYear,currentMonth,currentDay);
        Date date = new Date();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat( "MMM"); // the month abbreviated
        String MONTH= simpleDateformat.format(d);

        if (currentWeekday111==1)

        {
            Weekday111 = mContext.getResources().getString(R.string.sun);
        }
        if (currentWeekday111==2) {
            Weekday111 = mContext.getResources().getString(R.string.mon);
        }
        if (currentWeekday111==3) {
            Weekday111 = mContext.getResources().getString(R.string.tue);
        }
        if (currentWeekday111==4) {
            Weekday111 = mContext.getResources().getString(R.string.wed);
        }
        if (currentWeekday111==5) {
            Weekday111 = mContext.getResources().getString(R.string.thu);
        }
        if (currentWeekday111==6) {
            Weekday111 = mContext.getResources().getString(R.string.fri);
        }
        if (currentWeekday111==7){
            Weekday111 = mContext.getResources().getString(R.string.sat);
        }

        // For example, a day of 15, the abbreviation for March and the year 2024 give 15, two
        // spaces, the short month name, two spaces, 2024, a comma and the Weekday111 name.
        LastDate = currentDay + "  " +MONTH +"  "+currentYear+",  " + Weekday111;
        Log.d(TAG,"Last date"+ LastDate);
    }
    String LastDate="";


    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();

        FlurryAgent.logEvent("Input - Screen Viewed");

    }

    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();
    }

    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();
    }

    private final String TAG1 = Input.class.getSimpleName();
    // Polls every second until the MoPub SDK is initialized, then loads the native ad
    private void checkMoPubInitStatus() {
        // The session flag "mopub_init" must equal "1" before a native request is made. Until then
        // this method calls itself again through the Handler.
        if (this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"mopub_init").equalsIgnoreCase("1")){

            loadMoPubNative();

        } else {

            // new Handler() binds to the looper of the calling thread, so each retry runs on the
            // same thread one second later. This continues until the flag becomes "1", or stops
            // once the fragment has left its activity.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    if (getActivity() != null) {
                        checkMoPubInitStatus();
                    }
                }
            };
            handler.postDelayed(runnable, 1000);

        }

    }
    MoPubNative moPubNative;
    /**
     * Builds a MoPubNative with a listener and two renderers, one for MoPub static ads and one for
     * Facebook ads, so an ad from either source can be drawn into parent_view. It then sends a
     * single request.
     */
    private void loadMoPubNative() {
        mAdContainer = (LinearLayout) mainView.findViewById(R.id.parent_view);

        MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener =new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Status", "Loaded");
                FlurryAgent.logEvent("Input - Native", params);
                // Logs the load to Flurry first, then attaches a click listener that records the
                // day of the click.
                moPubNativeLoaded =1;
                nativeAd.setMoPubNativeEventListener(new com.mopub.nativeads.NativeAd.MoPubNativeEventListener() {
                    public void onImpression(View view) {
                    }

                    // Stores the device date in "adview" only if it is not already stored, which
                    // stops later screen loads on the same day from requesting another ad.
                    public void onClick(View view) {
                        if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "adview").equalsIgnoreCase(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE,"DEVICE_CURRENT_DATE"))) {
                            removeSession("adview");
                            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "adview", getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE,"DEVICE_CURRENT_DATE"), false);
                        }
                    }
                });

                // The ad view comes from AdapterHelper.getAdView, which uses the renderers
                // registered on moPubNative for the loaded ad. Here the ViewBinder is built with
                // layout 0.
                ViewBinder viewBinder = new ViewBinder.Builder(0).build();
                AdapterHelper adapterHelper = new AdapterHelper(mContext, 0, 2);
                View adView = adapterHelper.getAdView(null, null, nativeAd, viewBinder);
                // parent_view may be absent from the layout, in which case the loaded ad is simply
                // not shown.
                if (mAdContainer != null) {

                    mAdContainer.addView(adView);

                }
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Status", "Failed");
                params.put("Error", String.valueOf(errorCode));
                FlurryAgent.logEvent("Input - Native", params);
            }
        };

        moPubNative = new MoPubNative(mContext, "YOUR_MOPUB_AD_UNIT_ID" , moPubNativeNetworkListener);

        // Each ViewBinder maps the ad's fields to view ids inside the given layout. The Facebook
        // binder uses native_title for both the title and the advertiser name.
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.native_ad_list_item_input)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .sponsoredTextId(R.id.native_sponsored_text_view).build());

        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_fan_list_item_input)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                .advertiserNameId(R.id.native_title)
                .build());


        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);

        // The result arrives asynchronously through onNativeLoad or onNativeFail, and both log a
        // Flurry "Input - Native" event with a Status parameter.
        moPubNative.makeRequest();

    }

    /**
     * Computes the span from the from-date (year1/month1/day1) to the to-date
     * (currentYear/currentMonth/currentDay) as whole years, leftover months and leftover days, and
     * writes them into yourAge_years2, yourAge_month2 and yourAge_days2.
     */
    public void calculateAge () {
        // The from-date is rebuilt as text such as "15 - Mar - 2000" and parsed back with the
        // matching "d - MMM - yyyy" pattern, so that date holds the from-date at local midnight.
        Date d = new Date(year1, month1,day1);
        Date date1 = new Date();
        SimpleDateFormat simpleDateformat1 = new SimpleDateFormat( "MMM"); // the month abbreviated
        String MONTH1= simpleDateformat1.format(d);

        String from = day1+" - "+MONTH1+" - "+year1;

        SimpleDateFormat your_date = new SimpleDateFormat("d - MMM - yyyy");

        // The to-date at midnight, built by clearing the time fields before setting the year,
        // month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);

    Date date2 = calendar.getTime();


        Date date;
        try {
            date = your_date.parse(from);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        Calendar calendarLocal1 = Calendar.getInstance();
        calendarLocal1.set(Calendar.YEAR, currentYear);
        calendarLocal1.set(Calendar.MONTH, currentMonth);
        calendarLocal1.set(Calendar.DAY_OF_MONTH, currentDay);

        /* Actual calculation of months */
        int month=month1+1;
        // month and currentMonth1 are the 1-based months of the from-date and the to-date, for example 3
        // for a March from-date and 6 for a June to-date.
        int currentMonth1 = calendarLocal1.get(Calendar.MONTH) + 1;
        int ageInMonths;
        int ageInDays;

        /* Individual calculation of day */
        Calendar prevMonth = Calendar.getInstance();
        // Goes to the last day of the month before the chosen to-date. Its day number (never
        // fewer than the from-day) is the number of days borrowed when the to-day is earlier than
        // the from-day.
        prevMonth.set(currentYear, currentMonth, 1);
        prevMonth.add(Calendar.MONTH, -1);
        prevMonth.set(Calendar.DATE, prevMonth.getActualMaximum(Calendar.DATE));

        Calendar prevDate = Calendar.getInstance();
        prevDate.set(Calendar.MONTH, month - 1);
        prevDate.set(Calendar.DATE, 1);
        prevDate.add(Calendar.DATE, -1);


        // Example with a from-date of 15 March (month 3) and a to-date of 10 June (currentMonth1 6): 15 >
        // 10, so months = (12 - 3 + 6 - 1) % 12 = 2 and, May having 31 days, days = 31 + 10 - 15 =
        // 26, which gives 2 months and 26 days.
        if (day1 > calendarLocal1.get(Calendar.DAY_OF_MONTH)) {
            ageInMonths = (12 - month + currentMonth1 - 1)%12;
            ageInDays = Math.max(prevMonth.get(Calendar.DATE), day1) + calendarLocal1.get(Calendar.DAY_OF_MONTH) - (day1);
        }

        else if (day1 == calendarLocal1.get(Calendar.DAY_OF_MONTH)) {
            // With equal days, for example from 10 March to 10 June, months = (12 - 3 + 6) % 12 =
            // 3 and days = 0. The % 12 turns a full year of months into 0.
            ageInMonths = (12 - month + currentMonth1) % 12;
            ageInDays = 0;
        }

        else {
            // For example, from 5 March to 10 June: months = 15 % 12 = 3 and days = 10 - 5 = 5.
            // When the from-month is later, for example September to June, months = (12 - 9 + 6) %
            // 12 = 9.
            ageInMonths = (12 - month + currentMonth1) % 12;
            ageInDays = calendarLocal1.get(Calendar.DAY_OF_MONTH) - (day1);
        }


        // Both values are written as text into the framework controls through PROPERTY_TYPE.VALUE.
        changeObjectProperty(R.id.yourAge_month2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(ageInMonths));
        changeObjectProperty(R.id.yourAge_days2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(ageInDays));

        // The to-date's month and day moved into the birth year, at midnight but with milliseconds
        // left unset. Comparing it with the parsed from-date shows whether the anniversary has
        // been reached in the to-date's year.
        Calendar calendarDOB1 = Calendar.getInstance();
        calendarDOB1.set(Calendar.YEAR,year1);
        calendarDOB1.set(Calendar.HOUR_OF_DAY, 0);
        calendarDOB1.set(Calendar.MINUTE, 0);
        calendarDOB1.set(Calendar.SECOND, 0);
        calendarDOB1.set(Calendar.MONTH, currentMonth);
        calendarDOB1.set(Calendar.DAY_OF_MONTH, currentDay);
        long exact = (date2.getTime() - date.getTime());
        long age11 = exact / 365/24/3600/1000;

        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, currentYear);
        long difference;

        // One year less if this year's anniversary of the selected "to" day falls before the birth date
        if (calendarDOB1.getTimeInMillis() < date.getTime()) {
            // For example, from 15 March 2000 to 10 March 2024: the 10 March 2000 anniversary is
            // earlier than 15 March 2000, so the count is 2024 - 2000 - 1 = 23. now holds
            // currentYear, so the subtraction uses the to-date's year.
            difference = now.get(Calendar.YEAR) - year1 - 1;
        } else {
            difference = (now.get(Calendar.YEAR) - year1);
        }
        // With the to-day equal to the birth day, the anniversary is not earlier than the birth
        // date, so the full year difference is counted. For example, from 10 June 2000 to 10 June
        // 2024 gives 24.
        changeObjectProperty(R.id.yourAge_years2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(difference));


    }
    /**
     * Showing an interstitial depends on the host activity being a CITScreen. The call is skipped
     * while the fragment is detached.
     */
    private void showInterstitialAd() {
        if(getActivity()!=null) {
            ((CITScreen) getActivity()).showInterstitialAd();
        }
    }
    /**
     * Runs for control actions from the framework. It records input values and hides the keyboard
     * first, and only BUTTON6 has behaviour here.
     */
    @Override
    public void onClickEvent(CITControl citControl, int controlResId, View v, ArrayList<Object> inputParams)
    {
        setInputParams(inputParams);
        hideSoftKeyboard(v);
        switch (controlResId) {

            case R.id.BUTTON6:
                // A year1 of 0 means no from-date has been restored or picked. The picker is
                // opened and "calculate" is set, so the from-date listener clicks BUTTON6 again
                // once a date is chosen.
                if (year1 == 0) {
                    FlurryAgent.logEvent("Input - No Date Selected");
                    Amplitude.getInstance().logEvent("Input - No Date Selected");
                    mDisplayDate.performClick();
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "calculate", "1", true);
                } else {
                    // A from-date after the to-date shows the validation toast and stops here.
                    Date d1 = new Date(year1 - 1900, month1, day1);
                    Date d2 = new Date(currentYear - 1900, currentMonth, currentDay);
                    if (d1.getTime() > d2.getTime()) {

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.validation), Toast.LENGTH_LONG).show();
                        return;

                    } else {

                        // The dates go into session values so that the "age" screen can read them.
                        // Months are stored 0-based.
                        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "year1", String.valueOf(year1), true);
                        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "month1", String.valueOf(month1), true);
                        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "day1", String.valueOf(day1), true);
                        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "currentYear", String.valueOf(currentYear), true);
                        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "currentMonth", String.valueOf(currentMonth), true);
                        CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "currentDay", String.valueOf(currentDay), true);


                        // "title" and "category" are cleared before navigating, so values left
                        // over from an earlier visit do not carry into the "age" screen.
                        removeSession("title");
                        removeSession("category");

                        FlurryAgent.logEvent("Input - Calculate");
                        // The two labels share one format, so equal text means the from-date and
                        // the to-date are the same day.
                        if (mDisplayDate.getText().equals(mDisplayDate2.getText()))
                        {
                            FlurryAgent.logEvent("Input - Same From To Date");
                        }

                    CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "source", "Input", true);


                        // The first calculation after a screen load pushes "age" right away and
                        // sets "calculatenative" to "1". Every later calculation shows an
                        // interstitial first and then pushes the same screen.
                        if (this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "calculatenative").equalsIgnoreCase("1")) {
                            showInterstitialAd();
                            this.redirect("baby", this.getCitCoreActivity().getFragmentFromLayout("baby"), "push", true, false, false, false);


                        } else {
                            CITCoreActivity.saveSessionValue(this.getCitCoreActivity(), "calculatenative", "1", true);
                            this.redirect("baby", this.getCitCoreActivity().getFragmentFromLayout("baby"), "push", true, false, false, false);

                        }
                    }
                }
            }
    }
    /**
     * Returns true only for the control id "MAIN_VIEW_home", matched without regard to case, which
     * tells the framework that a load event is configured for it.
     */
    @Override
    public boolean isControlLoadEventConfigured(String idName) {
        boolean response = false;
        if("MAIN_VIEW_home".equalsIgnoreCase(idName))
        {
            response = true;
        }
        return response;

    }
    public void handleMainViewLoadevent()
    {
    }

}
