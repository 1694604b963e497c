package com.torvalin.agecalculator;

import util.DateHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows a countdown from a chosen date and the time left in the current day, with a
 * shareable result card and a background cycled by the edit button.
 */
public class Countdown1 extends BaseFragment {
    public Context context;
    public View rootView;
    public TextView minutesText;
    public CountDownTimer countdownTimer = null;
    public TextView hoursText;
    public TextView secondsText;
    public TextView monthsText;
    /**
     * An octal literal; 00 is still zero.
     */
    public static final int DEFAULT_ZERO = 00;

    public TextView dateTextView;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public int year;
    public int month ;
    public int day ;
    public int dayOfWeek;
    public int ageYears = DEFAULT_ZERO;
    public int ageMonths = DEFAULT_ZERO;

    public int birthdayDay;
    public String birthdayMonthName;
    public int nextBirthdayYear;
    public int backgroundIndex = DEFAULT_ZERO;

    /**
     * Reads the birth date from the year, month and day fields, where month is zero-based as the
     * date picker gives it, and fills the result views. It must run after rootView is set, because
     * it looks views up there and starts a timer that writes to them.
     */
    public final void calculateAge() {

        // Get the current date
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        // Get the selected date
        int birthYear = year;
        int birthMonth = month;
        int birthDay = day;

        // The deprecated Date constructor treats its first argument as an offset from 1900, so 1900
        // is taken off the year. Only the month name is taken from it.
        String selecteddate = DateHelper.formatDate("MMM", new java.util.Date(birthYear - 1900, birthMonth, birthDay));
        String string = birthDay + " - " + selecteddate + " - " + birthYear;

        DateFormat sdf = new SimpleDateFormat("d - MMM - yyyy");


// Current time
        Calendar now = DateHelper.calendarWithFields(Calendar.HOUR_OF_DAY, 00, Calendar.MINUTE, 00);

// Set second and millisecond
        now.set(Calendar.SECOND, 00);
        now.set(Calendar.MILLISECOND, 00);

// Set day, month and year
        now.set(Calendar.YEAR, currentYear);
        now.set(Calendar.MONTH, currentMonth);
        now.set(Calendar.DAY_OF_MONTH, currentDay);

        Date dateEnd = now.getTime();
        try {
            // The parsed value is never used. A parse failure is only printed and the method
            // carries on.
            Date parsedDate = sdf.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calculate the age

        Calendar selectedDate = DateHelper.calendarWithFields(Calendar.YEAR, currentYear, Calendar.MONTH ,currentMonth );
        // This calendar holds today's date, so days is today's day of month and currentMonth1 is
        // today's month from 1 to 12.
        selectedDate.set(Calendar.DAY_OF_MONTH, currentDay);
        int days =  selectedDate.get(Calendar.DAY_OF_MONTH);

        int birthMonth1 = birthMonth + 1; // Adding 1 because Calendar.MONTH is zero-based
        int currentMonth1 = selectedDate.get(Calendar.MONTH) + 1; // Adding 1 because Calendar.MONTH is zero-based
        ageYears = 0;
        ageMonths = 0;

// Initialize Calendar instance for the previous month
        Calendar lastDayOfThisMonth = Calendar.getInstance();
        // Move the Calendar back one month
        lastDayOfThisMonth.add(Calendar.MONTH, -1);
        // Set the day of the month to the last day
        lastDayOfThisMonth.set(Calendar.DAY_OF_MONTH, lastDayOfThisMonth.getActualMaximum(Calendar.DAY_OF_MONTH));

// Initialize Calendar instance for the birth month
        Calendar lastDayOfBirthMonth = Calendar.getInstance();
        // Set the Calendar to the birth month and day 1, in the year of the next birthday
        lastDayOfBirthMonth.set(Calendar.YEAR, currentMonth1 < birthMonth1 ? currentYear : currentYear + 1);
        lastDayOfBirthMonth.set(Calendar.MONTH, birthMonth1 - 1); // Subtract 1 because Calendar.MONTH is zero-based
        // Moving to day 1 and then back one day lands on the last day of the month before the
        // birth month, in the year of the next birthday. For a March birth that is the last day of
        // February.
        lastDayOfBirthMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Subtract 1 day to get the last day of the month before the birth month
        lastDayOfBirthMonth.add(Calendar.DAY_OF_MONTH, -1);

        // Each branch counts whole months from the birth month to the current month, modulo 12,
        // and turns that into ageYears. For birthMonth1 = 3 and currentMonth1 = 5 with birthDay < days,
        // months = (12 - 3 + 5) % 12 = 2, so ageYears = 12 - 2 - 1 = 9.
        if (birthDay > days) {
            int months = (12 -  (birthMonth1) + currentMonth1 - 1) % 12;
            int dayscount = lastDayOfThisMonth.get(Calendar.DAY_OF_MONTH);
            ageYears =(12-months)-1;
            ageMonths = (birthDay- days);

            Log.d("NextMonth",months+"-"+birthMonth1+"-"+currentMonth1);

        } else if (birthDay == days) {
            // When the day matches, a result of 0 stays 0 because of the final % 12, and ageMonths
            // stays 0.
            int months = (12 - (birthMonth1) + currentMonth1) % 12;
            ageYears =(12-months)%12;
            Log.d("NextMonth","A"+months+"-"+birthMonth1+"-"+currentMonth1);
        } else {

            int months = (12 -  (birthMonth1) + currentMonth1) % 12;
            ageYears = (12-months)-1;
           // Days from today to the same day next month. With a 28-day previous month, days = 20
           // and birthDay = 5, this gives 28 - 15 = 13.
           ageMonths = (lastDayOfBirthMonth.get(Calendar.DAY_OF_MONTH))-(days-birthDay);
            Log.d("NextMonth","B"+months+"-"+birthMonth1+"-"+currentMonth1);
        }

        // The next occurrence is this year if its month has not come yet, or if it is this month
        // and its day has not passed. Otherwise it is next year. A match on today's date counts as
        // this year.
        if(currentMonth1 < birthMonth1){

            nextBirthdayYear = currentYear;

        }else if(currentMonth1 > birthMonth1){
            nextBirthdayYear = currentYear+1;
        }else if(birthDay<days){
            nextBirthdayYear = currentYear+1;
        }else{
            nextBirthdayYear = currentYear;
        }

      // Store next birthday details for display
        birthdayDay = birthDay;
        birthdayMonthName = selecteddate;
        changeObjectProperty(R.id.birthday_text, ConfigTags.PROPERTY_TYPE.VALUE, birthdayDay + "  " + birthdayMonthName + "  " + nextBirthdayYear);
        // Fetch references and update UI
        secondsText = (TextView) rootView.findViewById(R.id.yourAge_days3);
        minutesText = (TextView) rootView.findViewById(R.id.yourAge_days5);
        hoursText = (TextView) rootView.findViewById(R.id.yourAge_days);
        monthsText = (TextView) rootView.findViewById(R.id.yourAge_month);
        TextView yearsText = (TextView) rootView.findViewById(R.id.yourAge_years);
        // A zero ageMonths means the day of the month is today's. In that case the display borrows
        // one from ageYears and shows 30 in the months view; on the birthday itself both show 0.
        if(ageMonths>0){
            yearsText.setText(String.valueOf(ageYears));
            monthsText.setText(String.valueOf(ageMonths-1));
        }else{
            yearsText.setText(String.valueOf(Math.max(ageYears-1, 0)));
            monthsText.setText(String.valueOf(ageYears > 0 ? 30 : 0));
        }



        // Start the Countdown timer to update every second
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new DayCountdownTimer(this);
        countdownTimer.start();
        rootView.findViewById(R.id.Result_Age).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.BUTTON40).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.BUTTON_Edit).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.IMAGE_VIEW_ShareButton).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.IMAGE_VIEW_Edit).setVisibility(View.VISIBLE);

    }
    /**
     * Draws the result view into a bitmap and shares it as a PNG through the FileProvider. This
     * needs a laid-out view, because a zero width or height makes createBitmap throw.
     */
    public final void shareResultImage() {
        // Get the view to capture as image
        View resultView = rootView.findViewById(R.id.Result_Age);

        // Create a bitmap from the view
        Bitmap bitmap = Bitmap.createBitmap(resultView.getWidth(), resultView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        resultView.draw(canvas);

        // Create a file to store the image
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            cachePath.mkdirs();
            // Each share overwrites the same cache file. The FileProvider URI below must point to
            // this exact path.
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // If compress or write throws, close is skipped and nothing is shared.
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        File imagePath = new File(context.getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        Uri contentUri = FileProvider.getUriForFile(context, "com.torvalin.agecalculator.fileprovider", newFile);
        String langCode = getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"ratingdummy");

        // The referrer value is URL-encoded, so its parameters stay one query value inside the
        // store link.
        String str = "&referrer=utm_source%3Dappshare%26utm_medium%3Dorg1%26utm_campaign%3Dco%26utm_case%3D"+langCode;

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "via - https://play.google.com/store/apps/details?id=com.torvalin.agecalculator&hl="+getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language")+str);
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String mimeType = context.getContentResolver().getType(contentUri);
            shareIntent.setDataAndType(contentUri, mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        } else {
            // Text only sharing logic
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "via - https://play.google.com/store/apps/details?id=com.torvalin.agecalculator&hl="+getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language")+str);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, null));
        }
    }
    /**
     * This override and onAttach(Context) both store the context, so it is set on old and new
     * platform levels.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onClickEvent(CITControl control, int controlResId, View view, ArrayList<Object> inputParams) {
        this.setInputParams(inputParams); //Set inputparams to variable
        hideSoftKeyboard(view); //Default hide keyboard

        if (controlResId == R.id.BUTTON40) {
            shareResultImage();
            JSONObject properties = new JSONObject();
            try {
                properties.put("BG",backgroundIndex+1);
            } catch (JSONException exception) {
                System.err.println("Invalid JSON");
                exception.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Countdown - Share", properties);

        } else if (controlResId == R.id.BUTTON_Edit) {
            if(backgroundIndex ==0){
                rootView.findViewById(R.id.Result_Age).setBackgroundResource(R.drawable.wp_countdown2);
            }
            if(backgroundIndex ==1){
                rootView.findViewById(R.id.Result_Age).setBackgroundResource(R.drawable.wp_countdown3);
            }
            if(backgroundIndex ==2){
                rootView.findViewById(R.id.Result_Age).setBackgroundResource(R.drawable.wp_countdown1);
                // Backgrounds cycle through index 0, 1, 2 and then back to 0. Each click shows the
                // drawable for the next index.
                backgroundIndex = 0; // Reset to 0 if it exceeds max index (which is 2)
            }else{
                // Increment background index for the next click
                backgroundIndex++;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is cached by the base class and reused. A reused view must be detached from its
        // old parent first, or adding it again throws.
        rootView = getV();
        // To start Inflate FLOW
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.countdown1, container, false);
            setV(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // Remove the rootView from the parent layout
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the cached view and removes it from its old parent, so the view can be attached again
     * in onCreateView.
     */
    @Override
    public void onDestroyView() {
        // saving the view to reuse
        rootView = getV();
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onLoad(String controlId, int controlResId, ArrayList<Object> inputParams) {
        super.onLoad(controlId, controlResId, inputParams);
        CITControl control = this.findControlByID(controlId);
        View controlObject = (View) control.getControlAsObject();

        if (controlObject.getVisibility() == View.VISIBLE) {
            this.setInputParams(inputParams); //Set inputparams to local object
        }
    }

    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
        dateTextView =(TextView)rootView.findViewById(R.id.tvDate);

            // The session stores the date as strings, with the month zero-based. Age is only shown
            // when all three values exist, and a non-numeric value makes parseInt throw.
            if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "year")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "month")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "day"))) {
                year = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year"));
                month = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month"));
                day = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"));

                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DAY_OF_MONTH, day);

                // Same 1900-offset Date as in calculateAge. Only the month name is used.
                String selecteddate = new SimpleDateFormat("MMM").format(new java.util.Date(selectedDate.get(Calendar.YEAR) - 1900, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH)));
                // Get day of week index (1 = Sunday, 2 = Monday, ..., 7 = Saturday)
                dayOfWeek = selectedDate.get(Calendar.DAY_OF_WEEK);

// Get localized strings for the days of the week
                if (dayOfWeek == 1) {
                    String sunday = context.getResources().getString(R.string.sun);
                }
                if (dayOfWeek == 2) {
                    String monday = context.getResources().getString(R.string.mon);
                }
                if (dayOfWeek == 3) {
                    String tuesday = context.getResources().getString(R.string.tue);
                }
                if (dayOfWeek == 4) {
                    String wednesday = context.getResources().getString(R.string.wed);
                }
                if (dayOfWeek == 5) {
                    String thursday = context.getResources().getString(R.string.thu);
                }
                if (dayOfWeek == 6) {
                    String friday = context.getResources().getString(R.string.fri);
                }
                if (dayOfWeek == 7) {
                    String saturday = context.getResources().getString(R.string.sat);
                }


                String dateText = selectedDate.get(Calendar.DAY_OF_MONTH) + "  " + selecteddate + "  " + selectedDate.get(Calendar.YEAR);
                dateTextView.setText(dateText);
                calculateAge();
            }

    // Set the date picker to be shown when the date picker icon is clicked
        dateTextView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Get the current date as default
            Calendar cal = Calendar.getInstance();
            // The default picker date is 23 years before today; the month is zero-based, like the
            // stored month.
            int year = cal.get(Calendar.YEAR) - 23;
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "year")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "month")) && !TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "day"))) {
                year = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"year"));
                month = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"month"));
                day = Integer.parseInt(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"day"));
            }

            // Create a new DatePickerDialog instance with a custom theme
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Dialog_MinWidth, dateSetListener, year, month, day);

            // Set the maximum date that can be selected
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

            // Set the background of the dialog window to transparent
            Window window = datePickerDialog.getWindow();
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            datePickerDialog.show();
        }
    });
        // Listener to handle the date selected from the date picker
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            changeObjectProperty(R.id.IMAGE_VIEW21, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.IMAGE_VIEW, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.BUTTON6, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");

            // Each value is removed and then saved again, so the session holds the newly picked
            // date for later loads.
            removeSession("year");
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "year", String.valueOf(year), false);
            removeSession("month");
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "month", String.valueOf(month), false);
            removeSession("day");
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "day", String.valueOf(dayOfMonth), false);
            String selecteddate = DateHelper.formatDate("MMM", new java.util.Date(year - 1900, month, dayOfMonth));
            Calendar selectedDate = DateHelper.calendarWithFields(Calendar.YEAR, year, Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Calculate the day of the week using Calendar's get() method
            dayOfWeek = selectedDate.get(Calendar.DAY_OF_WEEK);

// Get localized strings for the days of the week
            if (dayOfWeek == 1) {
                String sunday = context.getResources().getString(R.string.sun);
            }
            if (dayOfWeek == 2) {
                String monday = context.getResources().getString(R.string.mon);
            }
            if (dayOfWeek == 3) {
                String tuesday = context.getResources().getString(R.string.tue);
            }
            if (dayOfWeek == 4) {
                String wednesday = context.getResources().getString(R.string.wed);
            }
            if (dayOfWeek == 5) {
                String thursday = context.getResources().getString(R.string.thu);
            }
            if (dayOfWeek == 6) {
                String friday = context.getResources().getString(R.string.fri);
            }
            if (dayOfWeek == 7) {
                String saturday = context.getResources().getString(R.string.sat);
            }
            String dateText = dayOfMonth + "  " + selecteddate + "  " + year;
            dateTextView.setText(dateText);
            // Store the pick in the fields before calculateAge, because it reads them instead of
            // the parameters.
            Countdown1.this.year = year;
            Countdown1.this.month = month;
            Countdown1.this.day = dayOfMonth;
            JSONObject properties = new JSONObject();
            try {
                properties.put("Type","From");
            } catch (JSONException exception) {
                System.err.println("Invalid JSON");
                exception.printStackTrace();
            }
            calculateAge();

        }
    };
        // If the category session value is missing, equalsIgnoreCase on it throws.
        String category = getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"category");
        if (category.equalsIgnoreCase("anniversary")) {
            changeObjectProperty(R.id.Birthday_Title, ConfigTags.PROPERTY_TYPE.VALUE, context.getResources().getString(R.string.next_anniversary));
            changeObjectProperty(R.id.LABEL32, ConfigTags.PROPERTY_TYPE.VALUE, context.getResources().getString(R.string.married_on));
        }
        View imageViewgestured = (View) findControlByID("IMAGE_VIEW17").getControlAsObject();
        imageViewgestured.setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {
                onBack("", false, true);
            }
        });
        View imageViewgestured2 = (View) findControlByID("IMAGE_VIEW54").getControlAsObject();
        imageViewgestured2.setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {
                shareResultImage();
                Amplitude.getInstance().logEvent("Countdown - Top Share");

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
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
}
