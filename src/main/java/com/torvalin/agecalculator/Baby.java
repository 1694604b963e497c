package com.torvalin.agecalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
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
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class Baby extends BaseFragment {

    final String TAG = getClass().getName();
    /**
     * Receives the birth date from the first picker. It is assigned in onScreenLoad before the
     * restore path can call performClick on tvDate, because the dialog takes the listener
     * reference when it is constructed.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * Receives the end date from the second picker. It is assigned after the tvDate2 click
     * listener is registered, which works because that handler reads the field only when a tap
     * happens.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2;
    /**
     * Birth-date text in the form "day Mon year, Wkd"; tapping it opens the first picker when the
     * rules in its click handler allow.
     */
    private TextView mDisplayDate;
    /**
     * Title field of the input sheet, bound in inflateInputForm. Its text is saved as the title on
     * insert and re-sent as the title when an edit's delete completes.
     */
    private TextView mDisplayDate4;
    /**
     * Input-sheet field that inflateInputForm prefills with date10.
     */
    private TextView mDisplayDate3;
    /**
     * End-date text; tapping it opens the second picker, which defaults to today.
     */
    private TextView mDisplayDate2;
    /**
     * Set on attach and used for dialogs, toasts and resource lookups; it is null until the
     * fragment is attached.
     */
    private Context mContext;
    View mainView;
    /**
     * Whole months and leftover days until the next birthday. calculateAge resets and recomputes
     * them, and the countdown and analytics read them; both being 0 means the birthday falls on
     * the end date.
     */
    int nextMonth = 0;
    int nextDay = 0;
    /**
     * Birth date with a zero-based month, as DatePicker supplies it. year1 stays 0 until a date is
     * known, which BUTTON6 uses as its test for no date having been picked.
     */
    int year1, month1, day1;
    /**
     * Year of the next birthday, which calculateAge chooses by comparing the birth month and day
     * with the end month and day.
     */
    int birthdayYear;
    /**
     * Day of the month of the birthday, copied from the birth date; with birthdayMonthName it
     * forms the next-birthday line.
     */
    int birthdayDate;
    int birthdayMonth;
    int birthdayWeekday;
    /**
     * End date that the age is measured to, with a zero-based month. It starts from the session,
     * changes through the second picker, and grows by 5 or 10 on each tap of the extra buttons.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    /**
     * Calendar.DAY_OF_WEEK of the end date, from 1 for Sunday to 7 for Saturday, which is mapped
     * to the three-letter Weekday text.
     */
    int currentWeekday;
    /**
     * Calendar.DAY_OF_WEEK of the birth date, mapped to Weekday1 the same way.
     */
    int currentWeekday1;
    int Height;
    /**
     * Shared by inflateFeedback and inflateRating; each call replaces it with a new 500 ms
     * slide-up animation.
     */
    TranslateAnimation animate;
    /**
     * Container that the current native ad view was added to; only inflateAd and inflateAd2 set
     * it.
     */
    private NativeAdLayout nativeAdLayout1;
    private LinearLayout adView;
    /**
     * The ad currently being loaded or shown. Load callbacks compare against it to ignore an ad
     * that has been replaced, and onDestroy unregisters and destroys it.
     */
    private NativeAd nativeAd1;
    private LinearLayout adChoicesContainer1;
    private AdOptionsView adOptionsView1;
    /**
     * Media view registered with the ad for interaction; onDestroy destroys it before the ad
     * itself.
     */
    private MediaView nativeAdMedia1;
    private TextView nativeAdStatus1;
    /**
     * Three-letter weekday of the end date, built from currentWeekday.
     */
    String Weekday;
    /**
     * Three-letter weekday of the birth date, built from currentWeekday1.
     */
    String Weekday1;
    AppEventsLogger logger;
    /**
     * Formatted birth-date text "day Mon year, Wkd", shown on tvDate and copied into the input
     * sheet.
     */
    String date10;
    TextInputLayout textInputLayout;
    /**
     * Countdown labels. inflateCountdown binds them and sets months and days; the ticking timer
     * rewrites hours, minutes and seconds every second.
     */
    TextView CountdownDay;
    TextView CountdownHour;
    TextView CountdownMinute;
    TextView CountdownMonth;
    TextView CountdownSecond;
    /**
     * Countdown ticker. inflateCountdown cancels the previous one before MyCounter1 replaces it,
     * so only one timer writes the countdown labels at a time; onDestroy cancels it for good.
     */
    CountDownTimer timer = null;
    /**
     * Bottom-sheet behaviour of the input form, used to expand it and to turn any collapse into a
     * full hide.
     */
    private BottomSheetBehavior behaviour;
    /**
     * Short month name of the birth month, reused in the next-birthday line.
     */
    String birthdayMonthName;
    LottieAnimationView lottieAnimationView;
    String zodiac1;
    /**
     * Roots of the input-sheet, extra-features and countdown stubs. A ViewStub removes itself from
     * the tree when inflated, so later lookups of its id return null, and these references are the
     * only way back to the inflated views.
     */
    View inflatedView3;
    View inflatedView4;
    View inflatedView5;
    private final String TAG1 = Baby.class.getSimpleName();
    Integer scroll = 0;
    int DelayMillis;
    /**
     * Three-letter weekday of the next birthday, set in calculateAge.
     */
    String birthdayWeekdayName;
    /**
     * Creates the analytics event logger when the fragment is instantiated.
     */
    public Baby() {
        super();
        logger = AppEventsLogger.newLogger(getContext());
    }

    /**
     * See Javadoc in parent class
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both attach overloads funnel into _onAttach, so mContext is set whichever entry point
        // the platform uses.
        _onAttach(activity);
    }

    /**
     * See Javadoc in parent class
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _onAttach(context);
    }

    /**
     * A common method which will be called from both methods onAttach(Activity activity) and
     * onAttach(Context context)
     *
     * @param context an instance of Context provided by Android system
     */
    private void _onAttach(Context context) {
        this.mContext = context;

    }

    /**
     * See Javadoc in parent class
     */
    @Override
    public void onDestroyView() {
        // The retained view is read through getV before super.onDestroyView runs, so it can still
        // be detached afterwards.
        mainView = getV();
        super.onDestroyView();

        // Removes the retained view from the container that held it so onCreateView can attach the
        // same view again later; the container's other children stay.
        if (mainView != null) {
            ViewGroup parentViewGroup = (ViewGroup) mainView.getParent();

            if (parentViewGroup != null) {
                parentViewGroup.removeView(mainView);
            }
        }
    }

    /**
     * See Javadoc in parent class
     */
    @Override
    public void onDestroy() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (nativeAdMedia1 != null) {
            nativeAdMedia1.destroy();
        }
        if (nativeAd1 != null) {
            nativeAd1.unregisterView();
            nativeAd1.destroy();
        }
        super.onDestroy();
    }


    /**
     * Creates the screen's view, or reuses the one kept from before.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be
     *                           attached to.  The fragment should not add the view itself, but this can be used to
     *                           generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // getV returns the view that setV stored on an earlier pass. If one exists it is reused
        // instead of inflated again, so its listeners and already-inflated stubs survive.
        mainView = getV();

        if (mainView == null) {
            // attachToRoot is false because the fragment machinery attaches the returned view
            // itself.
            mainView = inflater.inflate(R.layout.baby, container, false);
            setV(mainView);
        } else {
            // A view can have only one parent, and adding one that is still attached throws
            // IllegalStateException, so the reused view is first removed from its old container.
            ViewGroup parentViewGroup = (ViewGroup) mainView.getParent();

            if (parentViewGroup != null) {
                parentViewGroup.removeView(mainView);
            }
        }

        return mainView;
    }

    /**
     * See Javadoc in parent class
     */
    @Override
    public void onScreenLoad() {
        super.onScreenLoad();


        // The session key "adview" holds the device date on which an ad was last clicked;
        // onAdClicked writes it. While it equals today's date the ad container is hidden;
        // otherwise only the request event is logged here.
        if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "adview").equalsIgnoreCase(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE")))
        {
            FlurryAgent.logEvent("Baby - Native Requested");
        }
        else
        {
            mainView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

        }

        // Shows IMAGE_VIEW24 and sets its value to the raw session category string, such as "boy"
        // or "girl".
        changeObjectProperty(R.id.IMAGE_VIEW24, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        changeObjectProperty(R.id.IMAGE_VIEW24, ConfigTags.PROPERTY_TYPE.VALUE, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category"));

        // Each of the two categories gets its own fixed background colour and label text; any
        // other category keeps the layout's defaults.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category").equalsIgnoreCase("boy"))
        {
            mainView.findViewById(R.id.MAIN_VIEW_baby).setBackgroundColor(Color.parseColor("#20ABF5"));
            changeObjectProperty(R.id.LABEL26, ConfigTags.PROPERTY_TYPE.VALUE, getString(R.string.boy));

        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category").equalsIgnoreCase("girl"))
        {
            mainView.findViewById(R.id.MAIN_VIEW_baby).setBackgroundColor(Color.parseColor("#F27587"));
            changeObjectProperty(R.id.LABEL26, ConfigTags.PROPERTY_TYPE.VALUE, getString(R.string.girl));

        }

        // A record opened with "saved_baby" set to "1" hides the save button and its icon. This
        // must run before calculateAge, because inflateExtra reads the same flag and resets it to
        // "0".
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "saved_baby").equalsIgnoreCase("1"))
        {
            changeObjectProperty(R.id.BUTTON23, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.IMAGE_VIEW26, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }

        // A non-empty title personalises the header. For example, title X makes LABEL16 read X and
        // YourAge read X followed by the babys_age string.
        if(!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title")))
        {
            changeObjectProperty(R.id.LABEL16, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
            changeObjectProperty(R.id.LABEL26, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
            changeObjectProperty(R.id.LABEL16, ConfigTags.PROPERTY_TYPE.VALUE,
                    getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title"));
            changeObjectProperty(R.id.YourAge, ConfigTags.PROPERTY_TYPE.VALUE,
                    getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title") + getString(R.string.babys_age));

        }

        FlurryAgent.logEvent("Baby - Screen Loaded");
        mDisplayDate = (TextView) mainView.findViewById(R.id.tvDate);
        mDisplayDate2 = (TextView) mainView.findViewById(R.id.tvDate2);
        mDisplayDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The birth picker opens only for an untitled record or after the stored values
                // failed to parse ("parse" is "1"). A titled record therefore cannot change its
                // birth date from this field.
                if(TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title")) || getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "parse").equalsIgnoreCase("1"))
                {
                    Calendar cal = Calendar.getInstance();
                    // The picker defaults to today's day and month 22 years back. When session
                    // year, month and day are all non-empty they replace that default; month "4"
                    // with day "7" opens on 7 May, because the month is zero-based. If any one of
                    // them is empty, the whole default is kept.
                    int year = cal.get(Calendar.YEAR) - 22;
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "year")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "month")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "day"))) {
                        year = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "year"));
                        month = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "month"));
                        day = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "day"));
                    }
                    DatePickerDialog dialog = new DatePickerDialog(
                            mContext,
                            android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                            mDateSetListener,
                            year, month, day);
                    // Caps the birth date at the current moment, so no future day can be chosen.
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    // requireNonNull throws if the dialog has no window. The transparent
                    // background removes the frame drawn behind the themed picker.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    FlurryAgent.logEvent("Baby - DatePicker Opened");
                }

            }
        });

        // Writes the picked date into the session, removing each key before saving it. It then
        // rebuilds the tvDate text, updates the birth fields and recalculates. The month stays
        // zero-based, as DatePicker delivers it.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                removeSession("year");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "year", String.valueOf(year), false);
                removeSession("month");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "month", String.valueOf(month), false);
                removeSession("day");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "day", String.valueOf(day), false);
                Date date = new Date(year - 1900, month, day);
                String dateFormat = "MMM"; // Date format
                SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
                // Only the month name is taken from this Date; the "MMM" pattern gives the short
                // month name for the default locale.
                String monthName = dateFormatter.format(date); //Month name
                Date date2 = new Date();
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, month);
                calendar1.set(Calendar.DAY_OF_MONTH, day);
                // The weekday comes from a Calendar set to the picked day. DAY_OF_WEEK runs from 1
                // (Sunday) to 7 (Saturday), and the chain below maps each value to three letters.
                currentWeekday1 = calendar1.get(Calendar.DAY_OF_WEEK);
                if (currentWeekday1 == 1) {
                    Weekday1 = "Sun";
                }
                if (currentWeekday1 == 2) {
                    Weekday1 = "Mon";
                }
                if (currentWeekday1 == 3) {
                    Weekday1 = "Tue";
                }
                if (currentWeekday1 == 4) {
                    Weekday1 = "Wed";
                }
                if (currentWeekday1 == 5) {
                    Weekday1 = "Thu";
                }
                if (currentWeekday1 == 6) {
                    Weekday1 = "Fri";
                }
                if (currentWeekday1 == 7) {
                    Weekday1 = "Sat";
                }
                // Builds the display text as day, short month, year and weekday, for example "7
                // May", then the year, then ", Tue".
                String date1 = day + " " + monthName + " " + year + ", " + Weekday1;
                mDisplayDate.setText(date1);

                // calculateAge and the next-birthday line read these fields, so they must be set
                // before the call at the end of this listener.
                birthdayDate = day;
                birthdayMonth = month;
                birthdayMonthName = monthName;
                year1 = year;
                month1 = month;
                day1 = day;
                date10 = date1;
                FlurryAgent.logEvent("Baby - Date Picked");
                calculateAge();
            }
        };

        // Restores both dates from the session on every load. Integer.parseInt throws
        // NumberFormatException for an empty, missing or non-numeric value, which lands in the
        // catch below; fields parsed before the failure keep their new values.
        try {
            year1 = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "year1"));
            month1 = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "month1"));
            day1 = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "day1"));
            currentYear = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "currentYear"));
            currentMonth = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "currentMonth"));
            currentDay = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "currentDay"));

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the "parse" flag unlocks the birth picker, and the picker opens at once.
            // mDateSetListener is already assigned, so the choice reaches calculateAge. Execution
            // still continues below with whatever values the fields hold.
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "parse", "1", true);
            mDisplayDate.performClick();


        }


        // Calendar is lenient by default, so out-of-range parts roll over when they are read back.
        // For example, zero-based month 3 with day 31 becomes 1 May, and the normalised parts are
        // written back into currentYear, currentMonth and currentDay.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, currentYear);
        calendar2.set(Calendar.MONTH, currentMonth);
        calendar2.set(Calendar.DAY_OF_MONTH, currentDay);
        Date date8 = new Date(calendar2.get(Calendar.YEAR) - 1900, calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
        String dateFormat2 = "MMM"; // Date format
        SimpleDateFormat dateFormatter2 = new SimpleDateFormat(dateFormat2);
        String monthName2 = dateFormatter2.format(date8); //Month name

        currentYear = calendar2.get(Calendar.YEAR);
        currentMonth = calendar2.get(Calendar.MONTH);
        currentDay = calendar2.get(Calendar.DAY_OF_MONTH);
        currentWeekday = calendar2.get(Calendar.DAY_OF_WEEK);

        if (currentWeekday == 1) {
            Weekday = "Sun";
        }
        if (currentWeekday == 2) {
            Weekday = "Mon";
        }
        if (currentWeekday == 3) {
            Weekday = "Tue";
        }
        if (currentWeekday == 4) {
            Weekday = "Wed";
        }
        if (currentWeekday == 5) {
            Weekday = "Thu";
        }
        if (currentWeekday == 6) {
            Weekday = "Fri";
        }
        if (currentWeekday == 7) {
            Weekday = "Sat";
        }

        // The end-date text uses the same "day Mon year, Wkd" layout as the birth date.
        String currentDateText = calendar2.get(Calendar.DAY_OF_MONTH) + " " + monthName2 + " " + calendar2.get(Calendar.YEAR) + ", " + Weekday;
        mDisplayDate2.setText(currentDateText);

        // Normalises the restored birth date the same way and derives its month name and weekday
        // for date10.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year1);
        calendar.set(Calendar.MONTH, month1);
        calendar.set(Calendar.DAY_OF_MONTH, day1);
        Date date9 = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        String dateFormat3 = "MMM"; // Date format
        SimpleDateFormat dateFormatter3 = new SimpleDateFormat(dateFormat3);
        String monthName3 = dateFormatter3.format(date9); //Month name
        currentWeekday1 = calendar.get(Calendar.DAY_OF_WEEK);

        if (currentWeekday1 == 1) {
            Weekday1 = "Sun";
        }
        if (currentWeekday1 == 2) {
            Weekday1 = "Mon";
        }
        if (currentWeekday1 == 3) {
            Weekday1 = "Tue";
        }
        if (currentWeekday1 == 4) {
            Weekday1 = "Wed";
        }
        if (currentWeekday1 == 5) {
            Weekday1 = "Thu";
        }
        if (currentWeekday1 == 6) {
            Weekday1 = "Fri";
        }
        if (currentWeekday1 == 7) {
            Weekday1 = "Sat";
        }
        date10 = calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName3 + " " + calendar.get(Calendar.YEAR) + ", " + Weekday1;
        mDisplayDate.setText(date10);
        // The birthday fields are taken from the normalised calendar, so a rolled-over day carries
        // into the next-birthday line.
        birthdayDate = calendar.get(Calendar.DAY_OF_MONTH);
        birthdayMonth = calendar.get(Calendar.MONTH);
        birthdayMonthName = monthName3;

        // First calculation with the restored dates. It also inflates the extra-features panel.
        calculateAge();

        mDisplayDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The end-date picker opens on today. Unlike the birth picker it has no maximum,
                // so a future end date can be chosen to project an age ahead.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(
                        mContext,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener2,
                        year, month, day);

                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.show();
                FlurryAgent.logEvent("Baby - DatePicker2 Opened");
            }
        });


        // Changes only the in-memory end date. Unlike the birth listener it writes nothing to the
        // session, so the next onScreenLoad restores the stored end date.
        mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Date date = new Date(year - 1900, month, day);
                String dateFormat = "MMM"; // Date format
                SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
                String monthName = dateFormatter.format(date); //Month name
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, month);
                calendar1.set(Calendar.DAY_OF_MONTH, day);
                currentWeekday = calendar1.get(Calendar.DAY_OF_WEEK);
                if (currentWeekday == 1) {
                    Weekday = "Sun";
                }
                if (currentWeekday == 2) {
                    Weekday = "Mon";
                }
                if (currentWeekday == 3) {
                    Weekday = "Tue";
                }
                if (currentWeekday == 4) {
                    Weekday = "Wed";
                }
                if (currentWeekday == 5) {
                    Weekday = "Thu";
                }
                if (currentWeekday == 6) {
                    Weekday = "Fri";
                }
                if (currentWeekday == 7) {
                    Weekday = "Sat";
                }
                String date1 = day + " " + monthName + " " + year + ", " + Weekday;
                mDisplayDate2.setText(date1);

                // These are set before calculateAge, which reads them for every result.
                currentYear = year;
                currentMonth = month;
                currentDay = day;

                calculateAge();
                FlurryAgent.logEvent("Baby - Date2 Picked");

            }
        };

        ((View) findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // The header back image behaves exactly like the device back key in onDeviceBack.
                onBack("", false, true);
                FlurryAgent.logEvent("Baby - Header Back");
            }
        });

        ((View) findControlByID("IMAGE_VIEW20").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // Stores "problem" under "webview" and "0" under "language1", then pushes the
                // "feature" layout.
                FlurryAgent.logEvent("Baby - Help");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "problem", true);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                redirect("feature", getCitCoreActivity()
                                .getFragmentFromLayout("feature"),
                        "push", true, false, false, false);

            }
        });

        ((View) findControlByID("IMAGE_VIEW32").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // Hides the input sheet together with its close image and gray overlay. It uses
                // inflatedView3, which only inflateInputForm sets.
                FlurryAgent.logEvent("Baby - Input Form Close");
                changeObjectProperty(R.id.IMAGE_VIEW32, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.IMAGE_VIEW34, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);


            }
        });

        ((View) findControlByID("IMAGE_VIEW34").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {
                FlurryAgent.logEvent("Baby - Input Form Close Gray");
                changeObjectProperty(R.id.IMAGE_VIEW32, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.IMAGE_VIEW34, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);

            }
        });


        ((View) findControlByID("Result_Age_Share").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // Shares the age text that calculateAge stored under "ageshare", with the store
                // listing address as the link.
                openShareActivity(R.id.Result_Age_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ageshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Baby - Share Age");

            }
        });

        ((View) findControlByID("Result_Bday_Share").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // Shares the next-birthday text stored under "bdayshare".
                openShareActivity(R.id.Result_Bday_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "bdayshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");

                FlurryAgent.logEvent("Baby - Share Bday");

            }
        });

        ((View) findControlByID("Result_Age_Stat").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // Shares the totals text stored under "statshare".
                openShareActivity(R.id.Result_Age_Stat, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "statshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");

                FlurryAgent.logEvent("Baby - Share Stat");

            }
        });

        ((View) findControlByID("Result_Age_Share_1").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {

                // This touch handler shares "statshare", while the onClickEvent case for the same
                // id shares "ageshare".
                openShareActivity(R.id.Result_Age_Share_1, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "statshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Baby - Share Age Stats");

            }
        });


    }

    /**
     * Computes every result from year1/month1/day1 (birth) and currentYear/currentMonth/currentDay
     * (end). It writes them to the result labels and session share texts, slides the result cards
     * in, schedules the rating prompts, and refreshes the extra and countdown panels. Callers must
     * set those six fields first; it runs again after each picker choice and each 5- or 10-year
     * jump.
     */
    public void calculateAge() {
        mainView.findViewById(R.id.ScrollView).setVisibility(View.VISIBLE);

        mainView.findViewById(R.id.ScrollView).scrollTo(0,0);
        // Reveals IMAGE_VIEW and hides BUTTON6 once results exist.
        changeObjectProperty(R.id.IMAGE_VIEW, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        changeObjectProperty(R.id.BUTTON6, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");


        Date date3 = new Date(year1 - 1900, month1, day1);
        Date date2 = new Date();
        String dateFormat3 = "MMM"; // Date format
        SimpleDateFormat dateFormatter3 = new SimpleDateFormat(dateFormat3);
        String monthName3 = dateFormatter3.format(date3); //Month name
        // The birth date is written as "d - MMM - yyyy" and parsed back by the matching formatter
        // below, which yields local midnight of that day. For example, day1 5 in March becomes "5
        // - Mar - " followed by the year.
        String date3new = day1 + " - " + monthName3 + " - " + year1;


        SimpleDateFormat formatter = new SimpleDateFormat("d - MMM - yyyy");
        Calendar calendar = Calendar.getInstance();
        // The end date is also set to local midnight, so the millisecond difference computed later
        // spans whole days between the two dates.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = null;
        Date date1 = null;
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        date = calendar.getTime();

        try {
            date1 = formatter.parse(date3new);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, currentYear);
        calendar1.set(Calendar.MONTH, currentMonth);
        calendar1.set(Calendar.DAY_OF_MONTH, currentDay);

        // From here on months are one-based: dobMonth and currentMonth1 are 1 for January.
        int currentMonthDay = calendar1.get(Calendar.DAY_OF_MONTH);
        int dobMonth = month1 + 1;
        int currentMonth1 = calendar1.get(Calendar.MONTH) + 1;
        int ageInMonths = 0;
        int ageInDays = 0;
        nextMonth = 0;
        nextDay = 0;
        int DobMonthDay;

        // Last day of the month before the end date's month. It is the number of days borrowed
        // (never fewer than the birth day) when the birth day is later in the month than the end day.
        Calendar prevCalendar = Calendar.getInstance();
        prevCalendar.set(currentYear, currentMonth, 1);
        prevCalendar.add(Calendar.MONTH, -1);
        prevCalendar.set(Calendar.DAY_OF_MONTH, prevCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Last day of the month before the birth month
        Calendar daysCal = Calendar.getInstance();
        // This is taken in the year of the next birthday, so a March birth month gives 28 or 29
        // depending on that year. The value decides nextDay when the birth day is earlier than the
        // end day.
        daysCal.set(Calendar.YEAR, currentMonth1 < dobMonth ? currentYear : currentYear + 1);
        daysCal.set(Calendar.MONTH, dobMonth - 1);
        daysCal.set(Calendar.DAY_OF_MONTH, 1);
        daysCal.add(Calendar.DAY_OF_MONTH, -1);
        DobMonthDay = daysCal.get(Calendar.DAY_OF_MONTH);

        // Birth day later than end day, for example birth 20 Mar and end 10 Jun. ageInMonths is (9
        // + 6 − 1) % 12 = 2, and ageInDays is 31 + 10 − 20 = 21 when the borrow month has 31 days.
        // nextMonth is 11 − 2 = 9 and nextDay is 20 − 10 = 10, and 10 Jun plus 9 months and 10
        // days reaches 20 Mar.
        if (day1 > currentMonthDay) {

            ageInMonths = ((12 - dobMonth) + currentMonth1 - 1) % 12;
            ageInDays = (Math.max(prevCalendar.get(Calendar.DAY_OF_MONTH), day1) + currentMonthDay) - day1;
            nextMonth = 11-ageInMonths;
            nextDay = day1-currentMonthDay;

        } else if (day1 == currentMonthDay) {

            // Same day of the month, for example birth 10 Mar and end 10 Jun. ageInMonths is (9 +
            // 6) % 12 = 3, ageInDays is 0, and nextMonth is (12 − 3) % 12 = 9 while nextDay stays
            // 0. When the month also matches, both are 0, meaning the birthday is on the end date.
            ageInMonths = ((12 - dobMonth) + currentMonth1) % 12;
            ageInDays = currentMonthDay - day1;
            nextMonth = ((12 - (ageInMonths)) % 12);

        } else {

            // Birth day earlier than end day, for example birth 5 Mar and end 10 Jun. ageInMonths
            // is 3 and ageInDays is 5, nextMonth is 11 − 3 = 8, and nextDay is 28 − 5 = 23 with a
            // 28-day February. 10 Jun plus 8 months is 10 Feb, and 23 more days reach 5 Mar.
            ageInMonths = ((12 - dobMonth) + currentMonth1) % 12;
            ageInDays = currentMonthDay - day1;
            nextMonth = 11-ageInMonths;
            nextDay = (DobMonthDay) - ageInDays;
        }

        // The next birthday stays in the end year while its month is still ahead, or when it is
        // the same month and the day has not passed. For example, birth month Mar with end month
        // Jun gives currentYear + 1, and a same-month birthday on the end day itself gives
        // currentYear.
        if (currentMonth1 < dobMonth) {
            birthdayYear = currentYear;

        } else if (currentMonth1 > dobMonth) {
            birthdayYear = currentYear + 1;

        } else if (day1 < currentMonthDay) {
            birthdayYear = currentYear + 1;

        } else {
            birthdayYear = currentYear;

        }
        // The age breakdown shown on the first card: months and days here, years further down.
        changeObjectProperty(R.id.yourAge_month, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(ageInMonths));
        changeObjectProperty(R.id.yourAge_days, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(ageInDays));
        Calendar calendar3 = Calendar.getInstance();
        // The weekday of the next birthday comes from a Calendar set to that year, month and day.
        calendar3.set(Calendar.YEAR, birthdayYear);
        calendar3.set(Calendar.MONTH, birthdayMonth);
        calendar3.set(Calendar.DAY_OF_MONTH, birthdayDate);
        birthdayWeekday = calendar3.get(Calendar.DAY_OF_WEEK);

        if (birthdayWeekday == 1) {
            birthdayWeekdayName = "Sun";
        }
        if (birthdayWeekday == 2) {
            birthdayWeekdayName = "Mon";
        }
        if (birthdayWeekday == 3) {
            birthdayWeekdayName = "Tue";
        }
        if (birthdayWeekday == 4) {
            birthdayWeekdayName = "Wed";
        }
        if (birthdayWeekday == 5) {
            birthdayWeekdayName = "Thu";
        }
        if (birthdayWeekday == 6) {
            birthdayWeekdayName = "Fri";
        }
        if (birthdayWeekday == 7) {
            birthdayWeekdayName = "Sat";
        }

        // The next-birthday line uses two spaces between day, month name and year, followed by ",
        // " and the weekday.
        changeObjectProperty(R.id.nextBirthday3, ConfigTags.PROPERTY_TYPE.VALUE, birthdayDate + "  " + birthdayMonthName + "  " + birthdayYear
                + ", " + birthdayWeekdayName);
        changeObjectProperty(R.id.Birthday_month, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(nextMonth));
        changeObjectProperty(R.id.Birthday_days, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(nextDay));

        // Builds the end date's month and day in the birth year at 00:00:00. If that moment falls
        // before the birth midnight, the birthday has not yet come round in the end year, so one
        // year is subtracted. For example, birth 20 Mar and end 10 Feb 24 years later gives 23,
        // while end 10 Jun gives 24. An end on 29 Feb stands as 28 Feb in a common birth year.
        Calendar calendarCompare = Calendar.getInstance();
        calendarCompare.set(Calendar.YEAR, year1);
        calendarCompare.set(Calendar.HOUR_OF_DAY, 0);
        calendarCompare.set(Calendar.MINUTE, 0);
        calendarCompare.set(Calendar.SECOND, 0);
        calendarCompare.set(Calendar.MONTH, currentMonth);
        calendarCompare.set(Calendar.DAY_OF_MONTH, currentDay);
        if (calendarCompare.get(Calendar.MONTH) != currentMonth) {
            calendarCompare.add(Calendar.DATE, -1);
        }
        // Milliseconds between birth midnight and end midnight, with each date's zone offset added
        // so that a daylight-saving change between them does not shorten it; every total below is
        // derived from it by integer division.
        long diff = date.getTime() + TimeZone.getDefault().getOffset(date.getTime()) - date1.getTime() - TimeZone.getDefault().getOffset(date1.getTime());
        long year = diff / 365 / 24 / 60 / 60 / 1000;

        Calendar currentYearCalendar = Calendar.getInstance();
        currentYearCalendar.set(Calendar.YEAR, currentYear);
        long finalyear;
        if (calendarCompare.getTimeInMillis() < date1.getTime()) {
            finalyear = currentYearCalendar.get(Calendar.YEAR) - year1 - 1;
        } else {
            finalyear = currentYearCalendar.get(Calendar.YEAR) - year1;
        }
        changeObjectProperty(R.id.yourAge_years, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(finalyear));
        // Stats_month receives the whole years and Stats_days the total months, finalyear × 12 +
        // ageInMonths; 24 years and 2 months give 290.
        changeObjectProperty(R.id.Stats_month, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(finalyear));
        changeObjectProperty(R.id.Stats_days, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf((finalyear * 12) + ageInMonths));
        long months = (finalyear * 12) + ageInMonths;
        changeObjectProperty(R.id.yourAge_years_1, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(months));
        // Integer division truncates each total. A 30-day span is 2,592,000,000 ms, which gives 4
        // weeks (the 2 spare days are dropped), 30 days, 720 hours, 43,200 minutes and 2,592,000
        // seconds.
        long weeks1 = diff / 7 / 24 / 60 / 60 / 1000;
        changeObjectProperty(R.id.stats_days, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(weeks1));
        changeObjectProperty(R.id.yourAge_month_1, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(weeks1));
        long days = diff / 24 / 60 / 60 / 1000;
        changeObjectProperty(R.id.stats_days2, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(days));
        changeObjectProperty(R.id.yourAge_days_1, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(days));
        long hours = diff / 60 / 60 / 1000;
        changeObjectProperty(R.id.stats_days3, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(hours));
        long minutes = diff / 60 / 1000;
        changeObjectProperty(R.id.stats_days4, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(minutes));
        long seconds = diff / 1000;
        changeObjectProperty(R.id.stats_days5, ConfigTags.PROPERTY_TYPE.VALUE, String.valueOf(seconds));

        // The share texts are stored in the session so the share handlers can send them later
        // without recomputing. Each ends with the "via" string after a blank line.
        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "ageshare", String.valueOf(finalyear) + " " + getResources().getString(R.string.home_years)
                + " " + String.valueOf(ageInMonths) + " " + getResources().getString(R.string.home_months) + " " + String.valueOf(ageInDays) + " " + getResources().getString(R.string.home_days)
                + "\n\n" + getResources().getString(R.string.via), true);
        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bdayshare", String.valueOf(nextMonth) + " " + getResources().getString(R.string.home_months)
                + " " + String.valueOf(nextDay) + " " + getResources().getString(R.string.home_days)
                + "\n\n" + getResources().getString(R.string.via), true);
        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "statshare", getResources().getString(R.string.total_years) + " " +String.valueOf(finalyear) + "\n"
                + getResources().getString(R.string.total_months) + " " + String.valueOf((finalyear * 12) + ageInMonths) + "\n"
                + getResources().getString(R.string.total_weeks) + " " + String.valueOf(weeks1) + "\n"
                + getResources().getString(R.string.total_days) + " " + String.valueOf(days) + "\n"
                + getResources().getString(R.string.total_hours) + " " + String.valueOf(hours) + "\n"
                + getResources().getString(R.string.total_minutes) + " " + String.valueOf(minutes) + "\n"
                + getResources().getString(R.string.total_seconds) + " " + String.valueOf(seconds) + "\n\n\n"
                + getResources().getString(R.string.via), true);

        // The three result cards slide up from one view-height below over 200, 300 and 400 ms, so
        // they arrive one after another. setFillAfter keeps each card at its final position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, mainView.getHeight(), 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mainView.findViewById(R.id.Result_Age).startAnimation(animation);
        TranslateAnimation animation1 = new TranslateAnimation(0, 0, mainView.getHeight(), 0);
        animation1.setDuration(300);
        animation1.setFillAfter(true);
        mainView.findViewById(R.id.Result_Birthday).startAnimation(animation1);
        TranslateAnimation animation2 = new TranslateAnimation(0, 0, mainView.getHeight(), 0);
        animation2.setDuration(400);
        animation2.setFillAfter(true);
        mainView.findViewById(R.id.Result_Stats).startAnimation(animation2);

        // Unless "apprating" or "firstrun" is "1", the like/dislike prompt appears after 10
        // seconds. Both flags are checked again inside the Runnable, so an answer given during the
        // wait cancels the prompt. inflateFeedback inflates its stub only once, so later
        // recalculations do not stack prompts.
        if(!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "apprating").equalsIgnoreCase("1")
                && !getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "firstrun").equalsIgnoreCase("1"))
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "apprating").equalsIgnoreCase("1")
                            && !getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "firstrun").equalsIgnoreCase("1")) {
                        inflateFeedback();

                    }
                }
            },10000);

            FlurryAgent.logEvent("Baby - Feedback Prompt Shown");
        }



        // With "firstrun" set to "1" and no rating yet, the inline Feedback_2 card is shown after
        // half a second instead.
        if(!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "apprating").equalsIgnoreCase("1")
                && getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "firstrun").equalsIgnoreCase("1")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainView.findViewById(R.id.Feedback_2).setVisibility(View.VISIBLE);
                    FlurryAgent.logEvent("Baby - Rating Prompt Shown");
                }
            }, 500);

            // If the user already answered "like", the same card becomes a store prompt: its text
            // and button are replaced, the button gets the share style and side padding, and the
            // dislike controls are hidden. BUTTON_2 in onClickEvent checks the same flag to decide
            // what a tap does.
            if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "likeapp").equalsIgnoreCase("1"))
            {
                changeObjectProperty(R.id.LABEL3_2, ConfigTags.PROPERTY_TYPE.VALUE,
                        mContext.getResources().getString(R.string.rating_text));
                changeObjectProperty(R.id.BUTTON_2, ConfigTags.PROPERTY_TYPE.VALUE, "\uD83D\uDE4F "
                        + mContext.getResources().getString(R.string.gotoplaystore));
                changeObjectProperty(R.id.BUTTON_2, ConfigTags.PROPERTY_TYPE.BG_IMAGE, getValueFromType(
                        ConfigTags.SOURCE_TYPE.IMAGE, "shape_button_share_blue"));
                mainView.findViewById(R.id.BUTTON_2).setPadding((int) mContext.getResources().
                        getDimension(R.dimen.margin_20), 0, (int) mContext.getResources().
                        getDimension(R.dimen.margin_20), 0);

                changeObjectProperty(R.id.BUTTON3_2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.IMAGE_VIEW5_2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.IMAGE_VIEW22_2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");

                FlurryAgent.logEvent("Baby - Rating Prompt2 Shown");
            }
        }


        changeObjectProperty(R.id.nextBirthday, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        // Birthday is today
        if(nextDay == 0 && nextMonth == 0)
        {
            // Hides the next-birthday entry when the birthday falls on the end date.
            changeObjectProperty(R.id.nextBirthday, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");

            FlurryAgent.logEvent("Baby - Birthday Today");
        }

        // Runs on every calculation. The stub is inflated only on the first call, but the saved,
        // title and category adjustments inside are reapplied each time.
        inflateExtra();


       // inflatedView5 is non-null only after the countdown has been opened once through
       // nextBirthday, so a recalculation refreshes an open countdown without opening one unasked.
       if(inflatedView5 != null)
       {
           inflateCountdown();

       }

        // Analytics only: one event when the birthday is less than a month away and another when
        // it is at most 7 days away.
        if (nextMonth == 0) {
            FlurryAgent.logEvent("Baby - Bday Month");
            if (nextDay <= 7) {
                FlurryAgent.logEvent("Baby - Bday Week");

            }
        }



    }

    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
        FlurryAgent.logEvent("Baby - Screen Viewed");
    }

    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();
    }

    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();
        // Hides the ad container on leaving the screen if an ad was clicked today, matching the
        // check in onScreenLoad.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "adview").equalsIgnoreCase(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE"))) {
            changeObjectProperty(R.id.native_ad_container, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            if (nativeAdLayout1 != null) nativeAdLayout1.setVisibility(View.GONE);

        }
    }

    /**
     * See Javadoc in parent class
     */
    @Override
    public boolean onDeviceBack() {

        // Returning true tells the framework the back press was handled here, after onBack has
        // navigated.
        onBack("", false, true);
        FlurryAgent.logEvent("Baby - Device Back");


        return true;
    }

    /**
     * This method will be called, when the layout is loaded.
     *
     * @param controlName Represents name of the layout from which control is called.
     * @param controlId   Represents the id for the control.
     */
    @Override
    public void onLoad(final String controlName, int controlId,
                       ArrayList<Object> inputParams) {
        super.onLoad(controlName, controlId, inputParams);
        // Load events are processed only while the named control is visible; otherwise the method
        // returns without storing the input parameters.
        if (((View) findControlByID(controlName).getControlAsObject())
                .getVisibility() == View.VISIBLE) {
            setInputParams(inputParams);
        } else {
            return;
        }

        switch (controlId) {
            case R.id.LABEL:
                handleMainViewLoadevent();
                break;
        }
    }

    /**
     * This Method is the implementation of all the click events of the screen.
     *
     * @param v           Represents a control which has defined onClickEvent in the layout.xml file
     * @param inputParams InputParams for the Data Source or Validations.
     */
    @Override
    public void onClickEvent(CITControl v, int controlId, View clickedV,
                             ArrayList<Object> inputParams) {
        // The input parameters are stored before any case runs, because the API calls below read
        // them back through getInputParams.
        setInputParams(inputParams);

        hideSoftKeyboard(clickedV);

        switch (controlId) {

            case R.id.BUTTON5:
                // Sets "another" to "1" in the session before going back.
                FlurryAgent.logEvent("Baby - Check Another Date");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "another", "1", true);
                onBack("", false, true);

                break;
            case R.id.BUTTON6:
                // year1 is still 0 when no birth date has been chosen, so the birth picker opens
                // instead of validating.
                if (year1 == 0)
                {
                    FlurryAgent.logEvent("Baby - No Date Selected");
                    mDisplayDate.performClick();

                } else if (new Date(year1 - 1900, month1, day1).getTime() > new Date(currentYear - 1900, currentMonth, currentDay).getTime()) {
                    // Both Dates take the year less 1900, so comparing their times orders
                    // birth and end as on the calendar. A birth after the end date shows the
                    // validation toast, and nothing is computed.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.validation), Toast.LENGTH_LONG).show();

                }
                else {
                    // Valid dates are only logged here; calculateAge already produced the results
                    // when the dates were set.
                    FlurryAgent.logEvent("Baby - Calculate");

                }

                break;


            case R.id.BUTTON3_2:
                // The dislike button on the inline card records "apprating" as "1", hides the card
                // and overlay, and opens an alert whose answer arrives in alertButtonClicked under
                // "BUTTON3_2".
                removeSession("apprating");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", false);
                mainView.findViewById(R.id.Feedback_2).setVisibility(View.GONE);
                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                FlurryAgent.logEvent("Baby - DoesNotLikeTheApp2");
                showAlert(R.id.BUTTON3_2, "", mContext.getResources().getString(R.string.feedback), mContext.getResources()
                        .getString(R.string.Not_Now_Go));

                break;

            case R.id.BUTTON_2:

                // BUTTON_2 has two roles. Once "likeapp" is "1", calculateAge has turned it into a
                // store button; before that it is the "like" answer, which records the choice and
                // opens the rating panel.
                if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "likeapp").equalsIgnoreCase("1"))
                {
                    removeSession("apprating");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", false);
                    mainView.findViewById(R.id.Feedback_2).setVisibility(View.GONE);
                    changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                    FlurryAgent.logEvent("Baby - Go To Play Store 2");
                    openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "EXTERNAL");

                    // Each branch ends with its own break, so this case never falls through into
                    // GoToPlayStore.
                    break;

                }
                else
                {
                    removeSession("apprating");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "likeapp", "1", false);
                    mainView.findViewById(R.id.Feedback_2).setVisibility(View.GONE);
                    // Shows the overlay image that sits behind the rating panel about to slide in.
                    changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                    inflateRating();
                    FlurryAgent.logEvent("Baby - LikeTheApp2");

                    break;
                }

            case R.id.GoToPlayStore:
                // Duplicates the store button handler that inflateRating attaches: records the
                // rating, hides the panel and its overlay, and opens the store listing.
                removeSession("apprating");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", false);
                mainView.findViewById(R.id.RATING).clearAnimation();
                mainView.findViewById(R.id.RATING).setVisibility(View.GONE);
                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                FlurryAgent.logEvent("Baby - Go To Play Store");
                openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "EXTERNAL");

                break;
            case R.id.Later:
                FlurryAgent.logEvent("Baby - Later");
                mainView.findViewById(R.id.RATING).clearAnimation();
                mainView.findViewById(R.id.RATING).setVisibility(View.GONE);
                changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", true);

                break;

            case R.id.Result_Age_Share:

                openShareActivity(R.id.Result_Age_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ageshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Baby - Share Age");
                break;

            case R.id.Result_Age_Share_1:

                // Shares the "ageshare" text under the Result_Age_Share id.
                openShareActivity(R.id.Result_Age_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "ageshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Baby - Share Age Stats");
                break;

            case R.id.Result_Bday_Share:

                openShareActivity(R.id.Result_Bday_Share, getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "bdayshare"),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Baby - Share Bday");
                break;

            case R.id.BUTTON21:

                // Shares the app invitation string with the store listing address.
                openShareActivity(R.id.BUTTON21, getResources().getString(R.string.share_app),
                        "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                FlurryAgent.logEvent("Baby - Share App");

                break;
            case R.id.BUTTON22:

                FlurryAgent.logEvent("Baby - Feature Request");
                // Stores "feature_baby" under "webview" and "0" under "language1", then pushes the
                // "feature" layout.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feature_baby", true);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                redirect("feature", getCitCoreActivity()
                                .getFragmentFromLayout("feature"),
                        "push", true, false, false, false);

                break;

            case R.id.BUTTON32:

                FlurryAgent.logEvent("Baby - Delete");
                LinkedHashMap<String, Object> apiParams8 = new LinkedHashMap<String, Object>();
                // Deletes the saved record whose id is in the session. Setting "edit" to "0" first
                // makes onDataSourceLoaded treat success as a plain delete, showing a toast and
                // going back, rather than as the first half of an edit.
                addApiParams(apiParams8, "id", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "id"));
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "edit", "0", true);
                handleLocalApiCall(R.id.IMAGE_VIEW2, "DELETE_DATES", "delete_dates",
                        IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams8,
                        getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);

                break;

            case R.id.BUTTON23:

                // A date with no title yet is named in the input form, which saves it.
                if (TextUtils.isEmpty(getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title"))) {
                    inflateInputForm();
                    break;
                }
                LinkedHashMap<String, Object> apiParams9 = new LinkedHashMap<String, Object>();
                // The date is sent as year-month-day with a one-based month and no zero padding;
                // month1 2 with day1 5 gives "-3-5" after the year. The result comes back in
                // onDataSourceLoaded under "INSERT_DATES".
                addApiParams(apiParams9, "Date", year1 + "-" + (month1 + 1) + "-" + day1);
                addApiParams(apiParams9, "Title", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title"));
                addApiParams(apiParams9, "Category", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category"));
                handleLocalApiCall(R.id.IMAGE_VIEW2, "INSERT_DATES", "insert_dates",
                        IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams9,
                        getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
                FlurryAgent.logEvent("Baby - Save");

                break;

            case R.id.nextBirthday:
                // Inflates the countdown on first use, or refreshes it if it already exists, and
                // logs how close the birthday is.
                inflateCountdown();
                FlurryAgent.logEvent("Baby - See Countdown");
                if (nextMonth == 0) {
                    FlurryAgent.logEvent("Baby - Countdown Bday Month");
                    if (nextDay <= 7){

                        FlurryAgent.logEvent("Baby - Countdown Bday Week");
                    }
                }

                break;



            default:
                break;
        }
    }


    /**
     * Requests a native ad for the given placement string and, when it loads, binds it into
     * native_ad_container through inflateAd.
     */
    private void loadNativeAd() {
        nativeAd1 = new NativeAd(getContext(), "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");

                FlurryAgent.logEvent("Baby - Native Downloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                FlurryAgent.logEvent("Baby - Native failed");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                FlurryAgent.logEvent("Baby - Native Loaded");

                // Ignore callbacks for an ad that is no longer the current one
                if (nativeAd1 == null || nativeAd1 != ad) {
                    return;
                }
                if (nativeAd1 != null) {
                    inflateAd(nativeAd1);
                }
                // Logs which part of the ad was pressed on ACTION_DOWN. Returning false leaves the
                // event unconsumed, so the ad SDK still handles the press.
                nativeAd1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            int eventKey = v.getId();
                            if (eventKey == R.id.native_ad_call_to_action) {
                                Log.d(TAG, "Call to action button clicked");
                                FlurryAgent.logEvent("Baby - Native CTA clicked");
                            } else if (eventKey == R.id.native_ad_media) {
                                Log.d(TAG, "Main image clicked");
                                FlurryAgent.logEvent("Baby - Native image clicked");
                            } else {
                                Log.d(TAG, "Other ad component clicked");
                                FlurryAgent.logEvent("Baby - Native other clicked");
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
                FlurryAgent.logEvent("Baby - Native clicked!");

                // Records the click at most once per device date. Storing today's date under
                // "adview" makes onScreenLoad and onViewWillDisAppear hide the ad container for
                // the rest of that day, and "bankdetailsadclick" is set to "1".
                if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "adview").equalsIgnoreCase(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE"))) {
                    removeSession("adview");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "adview", getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE"), false);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bankdetailsadclick", "1", true);

                }

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
                FlurryAgent.logEvent("Baby - Native impression");
            }
        };

        // Request an ad
        nativeAd1.loadAd(nativeAd1.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the ad layout for the given ad inside native_ad_container, fills its texts and
     * registers it with the SDK so impressions and clicks are tracked.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout1 = mainView.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout1, false);
        // Each call adds a newly inflated ad view to the container; nothing here removes an
        // earlier one.
        nativeAdLayout1.addView(adView);

        // Add the AdOptionsView
        adChoicesContainer1 = mainView.findViewById(R.id.ad_choices_container);
        adOptionsView1 = new AdOptionsView(mContext, nativeAd, nativeAdLayout1);
        // The choices container is emptied first, so exactly one AdOptionsView sits at index 0.
        adChoicesContainer1.removeAllViews();
        adChoicesContainer1.addView(adOptionsView1, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdMedia1 = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as clickable; the media and icon views are
        // given to the SDK separately.
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia1,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Same flow as loadNativeAd with a different placement string, binding through inflateAd2.
     */
    private void loadNativeAd2() {
        nativeAd1 = new NativeAd(getContext(), "VID_HD_16_9_15S_APP_INSTALL#YOUR_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");

                FlurryAgent.logEvent("Baby - Native Downloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                FlurryAgent.logEvent("Baby - Native failed");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                FlurryAgent.logEvent("Baby - Native Loaded");

                // Ignore callbacks for an ad that is no longer the current one
                if (nativeAd1 == null || nativeAd1 != ad) {
                    return;
                }
                if (nativeAd1 != null) {
                    inflateAd2(nativeAd1);
                }
                nativeAd1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            int eventKey = v.getId();
                            if (eventKey == R.id.native_ad_call_to_action) {
                                Log.d(TAG, "Call to action button clicked");
                                FlurryAgent.logEvent("Baby - Native CTA clicked");
                            } else if (eventKey == R.id.native_ad_media) {
                                Log.d(TAG, "Main image clicked");
                                FlurryAgent.logEvent("Baby - Native image clicked");
                            } else {
                                Log.d(TAG, "Other ad component clicked");
                                FlurryAgent.logEvent("Baby - Native other clicked");
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
                FlurryAgent.logEvent("Baby - Native clicked!");

                if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "adview").equalsIgnoreCase(getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE"))) {
                    removeSession("adview");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "adview", getStringValueFromType(ConfigTags.SOURCE_TYPE.DEVICE, "DEVICE_CURRENT_DATE"), false);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bankdetailsadclick", "1", true);

                }

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
                FlurryAgent.logEvent("Baby - Native impression");
            }
        };

        // Request an ad
        nativeAd1.loadAd(nativeAd1.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Same binding as inflateAd, but into native_ad_container2. The ad choices still go into
     * ad_choices_container, looked up from mainView.
     */
    private void inflateAd2(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout1 = mainView.findViewById(R.id.native_ad_container2);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout1, false);
        nativeAdLayout1.addView(adView);

        // Add the AdOptionsView
        adChoicesContainer1 = mainView.findViewById(R.id.ad_choices_container);
        adOptionsView1 = new AdOptionsView(mContext, nativeAd, nativeAdLayout1);
        adChoicesContainer1.removeAllViews();
        adChoicesContainer1.addView(adOptionsView1, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdMedia1 = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia1,
                nativeAdIcon,
                clickableViews);
    }


    @Override
    public void alertButtonClicked(CITControl control, String controlName, String buttonTitle, int buttonIndex, ArrayList<Object> inputParams) {

        setInputParams(inputParams);

        // Dispatches on the name of the control the alert was raised for. The chosen button
        // arrives in the response as "selectedButtonIndex", and "1" is the index that leads on in
        // each case below.
        switch (controlName) {

            case "LABEL":
                // Index "1" on the exit prompt resets "bankselectionexit" and calls
                // finishAffinity, which finishes this activity and every activity below it in the
                // same task.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bankselectionexit", "0", true);
                    getActivity().finishAffinity();
                    FlurryAgent.logEvent("Baby - App Closed");

                    FlurryAgent.logEvent("Baby - App Closed - Prompt");

                }

                // Index "0" keeps the app open and also resets "bankselectionexit" to "0".
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("0")) {

                    FlurryAgent.logEvent("Baby - Dont Close");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "bankselectionexit", "0", true);

                }
                break;

            case "BUTTON3":
                // Index "1" stores "feedback" under "webview" and pushes the "feature" layout.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                        redirect("feature", getCitCoreActivity()
                                        .getFragmentFromLayout("feature"),
                                "push", true, false, false, false);

                    FlurryAgent.logEvent("Baby - Give Feedback");

                }
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                    redirect("feature", getCitCoreActivity()
                                    .getFragmentFromLayout("feature"),
                            "push", true, false, false, false);

                    FlurryAgent.logEvent("Baby - Give Feedback");


                }
                break;

            case "IMAGE_VIEW2":

                // Answer to the alert raised by the dislike button in inflateFeedback. Index "1"
                // opens the feedback page.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                    redirect("feature", getCitCoreActivity()
                                    .getFragmentFromLayout("feature"),
                            "push", true, false, false, false);

                    FlurryAgent.logEvent("Baby - Give Feedback");

                }
                break;

            case "BUTTON3_2":

                // Answer to the inline card's dislike alert. Index "1" opens the feedback page;
                // any other index just hides the overlay image.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                    FlurryAgent.logEvent("Baby - Give Feedback 2");
                    redirect("feature", getCitCoreActivity()
                                    .getFragmentFromLayout("feature"),
                            "push", true, false, false, false);

                } else {
                    changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                }
                break;

            default:
                break;
        }
    }

    /**
     * This method will return true if any of the view is configured for load event.
     *
     * @param screenName Name of the current screen
     */
    @Override
    public boolean isControlLoadEventConfigured(String screenName) {

        // Load events are configured only for the screen named "MAIN_VIEW_home", compared without
        // regard to case.
        return "MAIN_VIEW_home".equalsIgnoreCase(screenName);
    }

    /**
     * Hook called for the LABEL load event; it does nothing.
     */
    public void handleMainViewLoadevent() {
    }


    @Override
    public void onDataSourceLoaded(CITControl control, String dataSourceId,
                                   ArrayList<Object> response, ArrayList<Object> inputParams) {
        // Discards the previous parameters before storing the ones that came with this response.
        this.inputParams = null;
        setInputParams(inputParams);
        // Tags the control with the data source id while the response is handled, and clears the
        // tag at the end.
        if (control != null) {
            control.setDataSourceId(dataSourceId);
        }

        switch (dataSourceId) {

            case "INSERT_DATES":

                // Only "1" in the response's "success" field counts as saved; the save button is
                // then hidden so the same record is not inserted twice.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "success").equalsIgnoreCase("1")) {

                    Toast.makeText(mContext, mContext.getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                    changeObjectProperty(R.id.BUTTON23, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                    if (inflatedView3 != null) {
                        inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
                        changeObjectProperty(R.id.IMAGE_VIEW34, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                    }


                } else {

                FlurryAgent.logEvent("Baby - Insert API Failed");
                }



                break;

            case "DELETE_DATES":

                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "success").equalsIgnoreCase("1")) {
                    // When "edit" is "1", this delete is the first half of an edit, so the record
                    // is inserted again with the new title from the input sheet. Otherwise it is a
                    // plain delete, which shows a toast and leaves the screen.
                    if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "edit").equalsIgnoreCase("1"))
                    {
                        LinkedHashMap<String, Object> apiParams9 = new LinkedHashMap<String, Object>();
                        addApiParams(apiParams9, "Date", year1 + "-" + (month1 + 1) + "-" + day1);
                        addApiParams(apiParams9, "Title", mDisplayDate4.getText());
                        addApiParams(apiParams9, "Category", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category"));
                        handleLocalApiCall(R.id.IMAGE_VIEW2, "INSERT_DATES", "insert_dates",
                                IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams9,
                                getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
                    }
                    else
                    {

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                        onBack("", false, true);
                    }

                } else {

                    FlurryAgent.logEvent("Baby - Delete API Failed");
                }


                break;


            default:
                break;
        }

        if (control != null) {
            control.setDataSourceId(null);
        }
    }

    /**
     * Shows the bottom-sheet form for naming and categorising the date. The first call inflates
     * the stub and preselects "birthday"; later calls only make the existing form visible again.
     * Every call rebinds the fields and listeners and prefills from the session, with an existing
     * title switching the form into edit mode.
     */
    private void inflateInputForm() {
        ViewStub stub = (ViewStub) mainView.findViewById(R.id.input_form);
        // A null stub means the form was already inflated, since the ViewStub removed itself, so
        // the stored root is reused.
        if (stub == null) {
            inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.VISIBLE);


        } else
        {

            inflatedView3 = stub.inflate();
            inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
            inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
            inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
            inflatedView3.findViewById(R.id.LABEL19).setSelected(true);
            inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
            inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
            // New forms start with the birthday category both selected on screen and saved in the
            // session.
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", "birthday", true);

        }

        mDisplayDate3 = (TextView) inflatedView3.findViewById(R.id.YourName);
        mDisplayDate4 = (TextView) inflatedView3.findViewById(R.id.FriendName);
        textInputLayout = (TextInputLayout) inflatedView3.findViewById(R.id.outlinedTextField1);

        mDisplayDate3.setText(date10);
        inflatedView3.findViewById(R.id.IMAGE_VIEW33).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
                changeObjectProperty(R.id.IMAGE_VIEW34, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");

            }
        });

        // Shows the gray overlay behind the sheet; the close, overlay and hide paths all hide it
        // again.
        changeObjectProperty(R.id.IMAGE_VIEW34, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");


        // A non-empty title means an existing record. The delete icon is shown, the title is
        // prefilled as editable text, and the stored category's icon and label are selected.
        if(!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title")))
        {
            inflatedView3.findViewById(R.id.IMAGE_VIEW28).setVisibility(View.VISIBLE);
            mDisplayDate4.setText(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title"), TextView.BufferType.EDITABLE);

            if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category").equalsIgnoreCase("birthday"))
            {
                inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
                inflatedView3.findViewById(R.id.LABEL19).setSelected(true);

            }
            else if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category").equalsIgnoreCase("anniversary"))
            {
                inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(true);
                inflatedView3.findViewById(R.id.LABEL20).setSelected(true);

            }
            else
            {
                inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(true);
                inflatedView3.findViewById(R.id.LABEL21).setSelected(true);

            }

        }

        // Opens the sheet fully expanded.
        behaviour  = BottomSheetBehavior.from(inflatedView3.findViewById(R.id.constraintLayout_input_form));
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                if(newState == BottomSheetBehavior.STATE_HIDDEN)
                {
                    FlurryAgent.logEvent("Baby - Input Sheet Dismissed");
                    inflatedView3.findViewById(R.id.coordinatorLayout_input_form).setVisibility(View.GONE);
                    changeObjectProperty(R.id.IMAGE_VIEW34, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");


                }
                // A collapse is turned straight into a hide, so the sheet is only ever expanded or
                // gone; the hidden branch then removes the form and overlay.
                if(newState == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    behaviour.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // The three category choices act as a radio group: each selects its icon and label, clears
        // the other two and saves its category in the session.
        inflatedView3.findViewById(R.id.IMAGE_VIEW29).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
                inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
                inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
                inflatedView3.findViewById(R.id.LABEL19).setSelected(true);
                inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
                inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
                FlurryAgent.logEvent("Baby - Category Birthday");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", "birthday", true);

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
                FlurryAgent.logEvent("Baby - Category Anniversary");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", "anniversary", true);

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
                FlurryAgent.logEvent("Baby - Category Other");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", "other", true);

            }
        });

        inflatedView3.findViewById(R.id.IMAGE_VIEW28).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinkedHashMap<String, Object> apiParams10 = new LinkedHashMap<String, Object>();
                // Deletes the record in the session with "edit" set to "0", so the response
                // handler treats it as a plain delete.
                addApiParams(apiParams10, "id", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "id"));
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "edit", "0", true);
                handleLocalApiCall(R.id.IMAGE_VIEW2, "DELETE_DATES", "delete_dates",
                        IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams10,
                        getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
                FlurryAgent.logEvent("Baby - Delete Button");

            }
        });

        inflatedView3.findViewById(R.id.BUTTON24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty title shows an error on the text field instead of saving.
                if (TextUtils.isEmpty(mDisplayDate4.getText().toString())) {
                    textInputLayout.setError(mContext.getResources().getString(R.string.enter_title));
                    FlurryAgent.logEvent("Baby - Input Empty Error");
                } else {

                    // An existing title means edit: the new title is stored, "edit" is set to "1"
                    // and the old record is deleted. onDataSourceLoaded then re-inserts it with
                    // the text from this field.
                    if(!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title")))
                    {

                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "title", String.valueOf(mDisplayDate4.getText()), true);
                        LinkedHashMap<String, Object> apiParams10 = new LinkedHashMap<String, Object>();
                        addApiParams(apiParams10, "id", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "id"));
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "edit", "1", true);
                        handleLocalApiCall(R.id.IMAGE_VIEW2, "DELETE_DATES", "delete_dates",
                                IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams10,
                                getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
                        FlurryAgent.logEvent("Baby - Edit");
                    }
                    else
                    {
                        // A new record stores the title and inserts the date, title and selected
                        // category directly.
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "title", String.valueOf(mDisplayDate4.getText()), true);
                        LinkedHashMap<String, Object> apiParams9 = new LinkedHashMap<String, Object>();
                        addApiParams(apiParams9, "Date", year1 + "-" + (month1 + 1) + "-" + day1);
                        addApiParams(apiParams9, "Title", mDisplayDate4.getText());
                        addApiParams(apiParams9, "Category", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category"));
                        handleLocalApiCall(R.id.IMAGE_VIEW2, "INSERT_DATES", "insert_dates",
                                IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams9,
                                getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);
                        FlurryAgent.logEvent("Baby - Save");
                    }


                }

            }
        });

        inflatedView3.findViewById(R.id.BUTTON29).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Preset buttons fill the title with a stock string and select the matching
                // category, exactly as a manual category tap would.
                mDisplayDate4.setText(mContext.getResources().getString(R.string.my_birthday), TextView.BufferType.EDITABLE);
                inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(true);
                inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(false);
                inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
                inflatedView3.findViewById(R.id.LABEL19).setSelected(true);
                inflatedView3.findViewById(R.id.LABEL20).setSelected(false);
                inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", "birthday", true);
                FlurryAgent.logEvent("Baby - Default - Birthday");
            }
        });

        inflatedView3.findViewById(R.id.BUTTON30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mDisplayDate4.setText(mContext.getResources().getString(R.string.anniversary), TextView.BufferType.EDITABLE);
                inflatedView3.findViewById(R.id.IMAGE_VIEW29).setSelected(false);
                inflatedView3.findViewById(R.id.IMAGE_VIEW30).setSelected(true);
                inflatedView3.findViewById(R.id.IMAGE_VIEW31).setSelected(false);
                inflatedView3.findViewById(R.id.LABEL19).setSelected(false);
                inflatedView3.findViewById(R.id.LABEL20).setSelected(true);
                inflatedView3.findViewById(R.id.LABEL21).setSelected(false);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "category", "anniversary", true);
                FlurryAgent.logEvent("Baby - Default - Anni");
            }
        });

    }

    private void inflateCountdown() {
        // The first call inflates the countdown stub. Later calls find no stub and reuse
        // inflatedView5, which also lets calculateAge refresh it.
        final ViewStub stub = (ViewStub) mainView.findViewById(R.id.viewStubCountdown);
        if (stub != null) {
            inflatedView5 = stub.inflate();
        }

        CountdownSecond = inflatedView5.findViewById(R.id.yourAge_days3);
        CountdownMinute = inflatedView5.findViewById(R.id.yourAge_days5);
        CountdownHour = inflatedView5.findViewById(R.id.yourAge_days);
        CountdownDay = inflatedView5.findViewById(R.id.yourAge_month);
        CountdownMonth = inflatedView5.findViewById(R.id.yourAge_years);

        // The day count is one less than nextDay, because the live hours, minutes and seconds
        // cover the rest of today; nextMonth 9 with nextDay 10 shows 9 months and 9 days. With
        // nextDay 0, one month is borrowed and shown as 30 days; on the birthday itself both show 0.
        if (nextDay > 0) {
            CountdownMonth.setText(String.valueOf(nextMonth));

            CountdownDay.setText(String.valueOf(nextDay - 1));

        } else {
            CountdownMonth.setText(String.valueOf(Math.max(nextMonth - 1, 0)));

            CountdownDay.setText(String.valueOf(nextMonth > 0 ? 30 : 0));

        }

        // The running timer is stopped before a new one starts, so two timers never write the same
        // labels.
        if (timer != null) {
            timer.cancel();
        }

        MyCounter1();
    }

    /**
     * Ticks every second for 10 seconds, then restarts itself. Each tick reads the wall clock and
     * shows the time left until midnight; at 14:25:40 it shows 9 hours, 34 minutes and 20 seconds.
     * The seconds figure runs from 60 down to 1.
     */
    public void MyCounter1() {
        timer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {

                Calendar calendar = Calendar.getInstance();

                //Setting the values to the textViews
                CountdownSecond.setText(String.valueOf(60 - calendar.get(Calendar.SECOND)));
                CountdownMinute.setText(String.valueOf(59 - calendar.get(Calendar.MINUTE)));
                CountdownHour.setText(String.valueOf(23 - calendar.get(Calendar.HOUR_OF_DAY)));
            }

            public void onFinish() {

                // Restart the timer so the countdown keeps running
                if (timer != null) {
                    // Starting a fresh timer here keeps the countdown running in 10-second rounds
                    // for as long as the field holds a timer.
                    timer.cancel();
                    MyCounter1();
                }
            }
        }.start();

    }

    /**
     * Inflates the extra-features panel on the first call and wires its buttons. On every call it
     * then reapplies the saved-record, title and category adjustments, so those must not depend on
     * the stub still existing.
     */
    private void inflateExtra() {
        ViewStub stub = (ViewStub) mainView.findViewById(R.id.ExtraFeatures);
        if (stub != null) {
            inflatedView4 = stub.inflate();


            inflatedView4.findViewById(R.id.BUTTON26).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tap adds 5 more years to the current end date rather than to today, so
                    // two taps move it 10 years ahead. The end-date text is rewritten without a
                    // weekday, and everything is recalculated.
                    currentYear = currentYear + 5;
                    Date date = new Date(currentYear - 1900, currentMonth, currentDay);
                    String dateFormat2 = "MMM"; // Date format
                    SimpleDateFormat dateFormatter2 = new SimpleDateFormat(dateFormat2);
                    String monthName2 = dateFormatter2.format(date); //Month name
                    String date8 = currentDay + " " + monthName2 + " " + currentYear;
                    mDisplayDate2.setText(date8);
                    calculateAge();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.five_years_toast), Toast.LENGTH_LONG).show();

                    FlurryAgent.logEvent("Baby - 5 Year");

                }
            });

            inflatedView4.findViewById(R.id.BUTTON27).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same as the 5-year button, but with a 10-year step and its own toast.
                    currentYear = currentYear + 10;
                    Date date = new Date(currentYear - 1900, currentMonth, currentDay);
                    String dateFormat2 = "MMM"; // Date format
                    SimpleDateFormat dateFormatter2 = new SimpleDateFormat(dateFormat2);
                    String monthName2 = dateFormatter2.format(date); //Month name
                    String date8 = currentDay + " " + monthName2 + " " + currentYear;
                    mDisplayDate2.setText(date8);
                    calculateAge();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.ten_years_toast), Toast.LENGTH_LONG).show();

                    FlurryAgent.logEvent("Baby - 10 Year");

                }
            });

            inflatedView4.findViewById(R.id.BUTTON21).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openShareActivity(R.id.BUTTON21, getResources().getString(R.string.share_app),
                            "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "");
                    FlurryAgent.logEvent("Baby - Share App");


                }
            });

            inflatedView4.findViewById(R.id.BUTTON22).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FlurryAgent.logEvent("Baby - Feature Request");
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feature_baby", true);
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language1", "0", true);
                    redirect("feature", getCitCoreActivity()
                                    .getFragmentFromLayout("feature"),
                            "push", true, false, false, false);

                }
            });

            inflatedView4.findViewById(R.id.BUTTON32).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deletes the saved record with "edit" set to "0"; a success toast and back
                    // navigation follow in onDataSourceLoaded.
                    FlurryAgent.logEvent("Baby - Delete");
                    LinkedHashMap<String, Object> apiParams11 = new LinkedHashMap<String, Object>();
                        addApiParams(apiParams11, "id", getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "id"));
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "edit", "0", true);
                        handleLocalApiCall(R.id.IMAGE_VIEW2, "DELETE_DATES", "delete_dates",
                                IApiConstants.ProgressBarType.NONE, "Please wait...", apiParams11,
                                getInputParams(), ConfigTags.CONTROL_EVENTS.CLICK);

                }
            });
        }

        // A record opened from the saved list shows the delete button and its icon, then resets
        // "saved_baby" to "0", so the flag applies to one load.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "saved_baby").equalsIgnoreCase("1")) {
            inflatedView4.findViewById(R.id.BUTTON32).setVisibility(View.VISIBLE);
            inflatedView4.findViewById(R.id.IMAGE_VIEW45).setVisibility(View.VISIBLE);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "saved_baby", "0", true);


        }

        // With a title, the 5- and 10-year buttons are relabelled as the title followed by
        // babys_age_5 or babys_age_10.
        if(!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title")))
        {
            changeObjectProperty(R.id.BUTTON26, ConfigTags.PROPERTY_TYPE.VALUE,
                    getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title") + getString(R.string.babys_age));
            ((Button) inflatedView4.findViewById(R.id.BUTTON26)).setText(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title") + getString(R.string.babys_age_5));
            ((Button) inflatedView4.findViewById(R.id.BUTTON27)).setText(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "title") + getString(R.string.babys_age_10));

        }

        // The anniversary category hides the zodiac block, the 5- and 10-year buttons, their
        // images and the zodiac next-birthday line.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "category").equalsIgnoreCase("anniversary"))
        {
            inflatedView4.findViewById(R.id.Zodiac).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.BUTTON26).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.BUTTON27).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.IMAGE_VIEW38).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.IMAGE_VIEW39).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.IMAGE_VIEW40).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.IMAGE_VIEW41).setVisibility(View.GONE);
            inflatedView4.findViewById(R.id.ZNextBirthday3).setVisibility(View.GONE);

        }
        else
        {
            TextView zodiacMonth = (TextView) inflatedView4.findViewById(R.id.ZBirthday_month);
            TextView zodiacDay = (TextView) inflatedView4.findViewById(R.id.ZBirthday_mm);
        }

    }

        /**
         * Slides in the like/dislike prompt once; the stub is gone after the first inflate, so
         * later calls do nothing.
         */
        private void inflateFeedback(){
            ViewStub stub = (ViewStub) mainView.findViewById(R.id.feedback);
            if (stub != null) {
                View feedbackView = stub.inflate();

                animate = new TranslateAnimation(0, 0, mainView.getHeight(), 0);
                animate.setDuration(500);
                animate.setFillAfter(true);
                feedbackView.findViewById(R.id.Feedback).startAnimation(animate);

                feedbackView.findViewById(R.id.BUTTON).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                        // "Like" records both "apprating" and "likeapp" as "1", hides the prompt
                        // and opens the rating panel.
                        removeSession("apprating");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", true);
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "likeapp", "1", false);
                        // The fill-after animation is cleared before hiding, so it no longer holds
                        // the card on screen.
                        mainView.findViewById(R.id.Feedback).clearAnimation();
                        mainView.findViewById(R.id.Feedback).setVisibility(View.GONE);
                        changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                        inflateRating();
                        FlurryAgent.logEvent("Baby - LikeTheApp");
                    }
                });

                feedbackView.findViewById(R.id.BUTTON3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // "Dislike" records "apprating" as "1" and opens an alert under the
                        // IMAGE_VIEW2 id; alertButtonClicked handles that id by offering the
                        // feedback page.
                        removeSession("apprating");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", false);
                        mainView.findViewById(R.id.Feedback).clearAnimation();
                        mainView.findViewById(R.id.Feedback).setVisibility(View.GONE);
                        changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                        FlurryAgent.logEvent("Baby - DoesNotLikeTheApp");
                        showAlert(R.id.IMAGE_VIEW2, "", mContext.getResources().getString(R.string.feedback), mContext.getResources()
                                .getString(R.string.Not_Now_Go));


                    }
                });



            }
        }

        /**
         * Slides in the rating panel once. Its text, buttons and Lottie animation appear 750 ms
         * later, after the 500 ms slide has finished.
         */
        private void inflateRating(){
            ViewStub stub = (ViewStub) mainView.findViewById(R.id.rating);
            if (stub != null) {
                final View ratingView = stub.inflate();
                animate = new TranslateAnimation(0, 0,  mainView.getHeight(), 0);
                animate.setDuration(500);
                animate.setFillAfter(true);
                mainView.findViewById(R.id.RATING).startAnimation(animate);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        changeObjectProperty(R.id.RatingText, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                        changeObjectProperty(R.id.GoToPlayStore, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                        changeObjectProperty(R.id.Later, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                        mainView.findViewById(R.id.animation_view5).setVisibility(View.VISIBLE);

                        lottieAnimationView = mainView.findViewById(R.id.animation_view5);
                        lottieAnimationView.playAnimation();
                    }
                }, 750);

                // Records the rating, hides the panel and its overlay, and opens the store
                // listing.
                ratingView.findViewById(R.id.GoToPlayStore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        removeSession("apprating");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", false);
                        mainView.findViewById(R.id.RATING).clearAnimation();
                        mainView.findViewById(R.id.RATING).setVisibility(View.GONE);
                        changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                        FlurryAgent.logEvent("Baby - Go To Play Store");
                        openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", "EXTERNAL");

                    }
                });

                // "Later" hides the panel and sets "apprating" to "1", so no further rating
                // prompts are scheduled.
                ratingView.findViewById(R.id.Later).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        FlurryAgent.logEvent("Baby - Later");
                        mainView.findViewById(R.id.RATING).clearAnimation();
                        mainView.findViewById(R.id.RATING).setVisibility(View.GONE);
                        changeObjectProperty(R.id.IMAGE_VIEW64, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "apprating", "1", true);

                    }
                });


            }

        }


}
