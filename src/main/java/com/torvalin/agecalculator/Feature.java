/*
 * Shows a feedback screen whose visible panel is chosen by the session value stored under
 * "webview". The values "problem", "feature" and "feature_baby" each reveal their own panel when
 * the screen loads. The layout is inflated once and cached through setV/getV, so later
 * onCreateView calls reuse the same view after detaching it from any old parent. Taps arrive in
 * onClickEvent, where each button does one of three things: flips its selected state and logs a
 * Flurry event, writes a session value under "webview" and pushes the webview screen, or stores a
 * "feedback" session flag, hides its panel and shows a toast.
 */
package com.torvalin.agecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Feature extends BaseFragment {
	View mainView;
	AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
	/**
	 * Set when the fragment is attached and read by the submit handlers to build their toasts and
	 * to load the submit string, so those clicks depend on onAttach having run.
	 */
	private Context mContext;
	final String TAG = getClass().getName();
	/**
	 * Both attach overloads forward to _onAttach, so mContext is set whichever overload the
	 * platform calls.
	 */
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
		// The cached view is read before the superclass teardown and then removed from its parent,
		// so the same instance can be added again when onCreateView reuses it.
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
		// getV() returns the view cached by setV, so the layout is inflated only the first time
		// and the same view is returned on every later call.
		if (getV() == null)
		{
			mainView = inflater.inflate(R.layout.feature, container, false);
			setV(mainView);
		}
		else
		{
			mainView = getV();
			// A reused view may still belong to its old container, and Android refuses to add a
			// view that already has a parent, so it is detached here first.
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (null != parent)
			{
				parent.removeView(mainView);
			}
		}
		return mainView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so the local "SAVED_DATES" request for TABLEVIEW1 is sent again
		// each time the screen returns, with no progress bar and with the parameters from
		// getInputParams().
		handleLocalApiCall(R.id.TABLEVIEW1, "SAVED_DATES", "saved_dates", IApiConstants.ProgressBarType.NONE, "Please wait...", new LinkedHashMap<>(), getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);


	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/*
	 * Place task that you want to perform on screen load here.
	 */
	@Override
	public void onScreenLoad()
	{
		super.onScreenLoad();
		FlurryAgent.logEvent("Feature - Screen Loaded");
		// The same session value is read three times, but the three strings differ even ignoring
		// case, so at most one panel is shown; any other value leaves every panel as the layout
		// defines it.
		if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("problem")){
			mainView.findViewById(R.id.Problem).setVisibility(View.VISIBLE);
			// Only the problem panel also gets LABEL2 set to the app name from resources.
			changeObjectProperty(R.id.LABEL2, ConfigTags.PROPERTY_TYPE.VALUE, getResources().getString(R.string.app_name));
		}
		if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("feature")){
			mainView.findViewById(R.id.Feature_Request).setVisibility(View.VISIBLE);
		}
		if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("feature_baby")){
			mainView.findViewById(R.id.Feature_Request_Baby).setVisibility(View.VISIBLE);
		}

		// Header back button.
		((View) findControlByID("IMAGE_VIEW35").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
			@Override
			public void singleFingerTap(View view) {
				Feature.this.onBack("", false, true);
				FlurryAgent.logEvent("Feature - Header Back");
			}
		});

	}

	@Override
	public void onViewWillAppear()
	{
		super.onViewWillAppear();
		FlurryAgent.logEvent("Feature - Screen Viewed");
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

	@Override
	public boolean onDeviceBack()
	{
		// Uses the same onBack arguments as the header back tap, then logs its own event; the
		// method returns true in every case.
		onBack("", false, true);
		FlurryAgent.logEvent("Feature - Device Back");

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

		// Load events for controls that are not currently visible are ignored, and input params
		// are stored only for visible ones; only TABLECELL1 reaches handleMainViewLoadevent, which
		// is empty.
		if (((View) findControlByID(controlName).getControlAsObject()).getVisibility() == View.VISIBLE)
		{
			setInputParams(inputParams);
			switch (eventId)
			{
				case R.id.TABLECELL1:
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
		// Input params are stored and the keyboard is hidden before the switch, so every click
		// gets these side effects, including ids that no case handles.
		setInputParams(inputParams);
		hideSoftKeyboard(view);
		switch (id)
		{
			// The webview cases write a mode under the "webview" session key before calling
			// redirect; this is the same key onScreenLoad reads. BUTTON35 to BUTTON38, BUTTON17
			// and BUTTON17_baby all write "feedback" and differ only in the event they log.
			case R.id.BUTTON35:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - ZodError");
				break;
			case R.id.BUTTON36:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - FeatureReq");

				break;
			case R.id.BUTTON37:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - Other Problem");

				break;
			case R.id.BUTTON38:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - DontKnow");
				break;
			// Unlike the other toggles, BUTTON7 navigates only when it becomes selected, writing
			// "paid" first. Tapping it while it is selected just clears the selection and stays on
			// this screen.
			case R.id.BUTTON7:
				if (mainView.findViewById(R.id.BUTTON7).isSelected()) {

					mainView.findViewById(R.id.BUTTON7).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON7).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Paid");
					CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "paid", true);
					redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
							false, false,
							false);


				}
				break;
			case R.id.BUTTON71:
				// Writes "calcerror" rather than "feedback", so the webview screen is opened with
				// a different session value.
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "calcerror", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - CalcError");
				break;
			// A toggle keeps its choice only in the button's selected state and logs an event only
			// when it is switched on. Nothing is written to the session, so no other code can read
			// these choices from there.
			case R.id.BUTTON13:
				if (mainView.findViewById(R.id.BUTTON13).isSelected()) {
					mainView.findViewById(R.id.BUTTON13).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON13).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Next10");
				}
				break;
			case R.id.BUTTON14:

				if (mainView.findViewById(R.id.BUTTON14).isSelected()) {
					mainView.findViewById(R.id.BUTTON14).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON14).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Facts");
				}
				break;

			case R.id.BUTTON12:

				if (mainView.findViewById(R.id.BUTTON12).isSelected()) {
					mainView.findViewById(R.id.BUTTON12).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON12).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Timeline");

				}
				break;
			case R.id.BUTTON19:
				if (mainView.findViewById(R.id.BUTTON19).isSelected()) {
					mainView.findViewById(R.id.BUTTON19).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON19).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Themes");

				}
				break;
			case R.id.BUTTON10:
				if (mainView.findViewById(R.id.BUTTON10).isSelected()) {
					mainView.findViewById(R.id.BUTTON10).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON10).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Countdown");
				}
				break;
			case R.id.BUTTON18:
				if (mainView.findViewById(R.id.BUTTON18).isSelected()) {
					mainView.findViewById(R.id.BUTTON18).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON18).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Compare1");

				}
				break;
			case R.id.BUTTON15:
				if (mainView.findViewById(R.id.BUTTON15).isSelected()) {
					mainView.findViewById(R.id.BUTTON15).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON15).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - BdayMessages");

				}
				break;
			case R.id.BUTTON20:
				if (mainView.findViewById(R.id.BUTTON20).isSelected()) {
					mainView.findViewById(R.id.BUTTON20).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON20).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Backup");

				}
				break;
			case R.id.BUTTON8:
				if (mainView.findViewById(R.id.BUTTON8).isSelected()) {
					mainView.findViewById(R.id.BUTTON8).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON8).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - List");
				}

				break;
			case R.id.BUTTON9:
				if (mainView.findViewById(R.id.BUTTON9).isSelected()) {
					mainView.findViewById(R.id.BUTTON9).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON9).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - datetime");

				}
				break;
			case R.id.BUTTON16:
				// Submit stores "1" under the "feedback" session key, passing false as the last
				// flag where the webview writes pass true. It then hides the feature panel and
				// shows a long toast built from mContext.
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback", "1", false);
				mainView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
				Toast.makeText(mContext,mContext.getResources().getString(R.string.feedback_submit), Toast.LENGTH_LONG).show();
				FlurryAgent.logEvent("Webview - Feedback - Submit");
				break;

			case R.id.BUTTON7_baby:
				if (mainView.findViewById(R.id.BUTTON7_baby).isSelected()) {

					mainView.findViewById(R.id.BUTTON7_baby).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON7_baby).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Crawl");

				}
				break;
			case R.id.BUTTON8_baby:
				if (mainView.findViewById(R.id.BUTTON8_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON8_baby).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON8_baby).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Solid");

				}

				break;
			case R.id.BUTTON9_baby:
				if (mainView.findViewById(R.id.BUTTON9_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON9_baby).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON9_baby).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Sit");

				}
				break;
			case R.id.BUTTON11:
				if (mainView.findViewById(R.id.BUTTON11).isSelected()) {
					mainView.findViewById(R.id.BUTTON11).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON11).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Zodiac notification");
				}
				break;
			case R.id.BUTTON15_baby:
				if (mainView.findViewById(R.id.BUTTON15_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON15_baby).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON15_baby).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Step");

				}
				break;
			case R.id.BUTTON11_baby:
				if (mainView.findViewById(R.id.BUTTON11_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON11_baby).setSelected(false);
				} else {
					mainView.findViewById(R.id.BUTTON11_baby).setSelected(true);
					FlurryAgent.logEvent("Webview - Feedback - Spoke");

				}
				break;
			case R.id.BUTTON17_baby:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - Other");
				break;
			case R.id.BUTTON16_baby:

				// Same as BUTTON16, except that it hides the baby panel and logs its own submit
				// event.
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback", "1", false);
				mainView.findViewById(R.id.Feature_Request_Baby).setVisibility(View.GONE);
				Toast.makeText(mContext,mContext.getResources().getString(R.string.feedback_submit), Toast.LENGTH_LONG).show();
				FlurryAgent.logEvent("Webview - Feedback - Submit Baby");
				break;



			// Handled exactly like BUTTON17_baby, and it logs the same "Other" event, so the two
			// cannot be told apart in analytics.
			case R.id.BUTTON17:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
				redirect("webview", getCitCoreActivity().getFragmentFromLayout("webview"), "push", true,
						false, false,
						false);
				FlurryAgent.logEvent("Webview - Feedback - Other");
				break;




		}

	}



	@Override
	public boolean isControlLoadEventConfigured(String controlId)
	{
		// Only "MAIN_VIEW_home" is reported, compared ignoring case; any other id, including null,
		// yields false.
		if ("MAIN_VIEW_home".equalsIgnoreCase(controlId)) {
			return true;
		}
		return false;
	}
}
