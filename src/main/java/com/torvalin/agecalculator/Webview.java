/*
 * Shows web pages and a feedback form inside one framework-driven screen. On load, the session
 * value "webview" picks which page goes into the WebView or which text goes into the WEBVIEW1
 * control. Feedback buttons hide their panel and load a contact or feature-request page, toggle
 * the selected state of option buttons, or store feedback flags in the session. The cached
 * mainView, the browser field and one shared progressBar dialog link these steps: onCreateView
 * must supply mainView before onScreenLoad reads browser from it, and most click cases reuse that
 * browser. Loads and taps are also logged as analytics events.
 */
package com.torvalin.agecalculator;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.hiddenbrains.lib.config.exception.HBException;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags.PROPERTY_TYPE;
import com.hiddenbrains.lib.utils.common.ConfigTags.SOURCE_TYPE;

import java.util.ArrayList;

/**
 * Fragment whose lifecycle and control callbacks come from BaseFragment; it overrides screen load,
 * back handling, control load, link and click hooks.
 */
public class Webview extends BaseFragment {

	/**
	 * Set only by _onAttach; the progress dialogs, resource lookups and toasts all read it, so
	 * they work only after the fragment has been attached.
	 */
	private Context mContext;
	AppEventsLogger logger;
	final String TAG = this.getClass().getName();

	public Webview() {
		logger = AppEventsLogger.newLogger(this.getContext());
	}

	/**
	 * Older attach callback; it shares _onAttach with the Context overload, so mContext is set
	 * whichever of the two the platform calls.
	 */
	@Override
	public void onAttach(Activity mActivity) {
		super.onAttach(mActivity);
		_onAttach(mActivity);
	}

	/**
	 * Context-based attach callback for API 23 and up; it stores the same context as the Activity
	 * overload.
	 */
	@TargetApi(23)
	@Override
	public void onAttach(Context mContext) {
		super.onAttach(mContext);
		_onAttach(mContext);
	}

	private void _onAttach(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void onDestroyView() {
		// The view is fetched before super.onDestroyView() runs. It is then removed from its parent
		// so the same view can be attached again when the screen is rebuilt.
		mainView = getV();
		super.onDestroyView();
		if(mainView != null){
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (parent != null)
				parent.removeView(mainView);
		}
		
	}

	/**
	 * The inflated view is kept through setV so it can be reused; it is inflated only when getV
	 * has nothing cached.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mainView = getV();
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.webview, container, false);
			setV(mainView);
		} else {
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (parent != null)
				parent.removeView(mainView);
		}

		return mainView;
	}

	/**
	 * Hides the browser and both feedback panels before navigating back, logs the event, and
	 * returns true after handling the key itself.
	 */
	@Override
	public boolean onDeviceBack() {
		browser.setVisibility(View.GONE);
		mainView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
		mainView.findViewById(R.id.VIEW1).setVisibility(View.GONE);
		onBack("", false, true);
		FlurryAgent.logEvent("Webview - Device Back");
		return true;
	}

	/**
	 * Runs after onCreateView, so mainView is already set and the WebView can be looked up. Each
	 * "webview" branch below compares the same session string against a different constant, so at
	 * most one of them runs per load.
	 */
	@Override
	public void onScreenLoad() {
		super.onScreenLoad();

		// browser must be assigned here because every page branch below, and most click cases in
		// onClickEvent, use this field without looking it up again.
		browser = (WebView) mainView.findViewById(R.id.webview_1);


		// Sets the label of BUTTON17, the button that opens the feature-request page from the
		// feedback panel.
		changeObjectProperty(R.id.BUTTON17, PROPERTY_TYPE.VALUE, mContext.getResources().getString(R.string.feedback_other));
		FlurryAgent.logEvent("Webview - Screen Loaded");
		// "about" puts resource text into the framework's WEBVIEW1 control instead of loading a
		// page into browser, so browser stays hidden in this mode.
		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("about")){
			changeObjectProperty(R.id.WEBVIEW1, PROPERTY_TYPE.VALUE, getResources().getString(R.string.webview_about));
		}
		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("paid")){
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			// Pages shown in browser need scripts, so JavaScript is enabled before the first load;
			// this is repeated wherever browser is set up.
			webSettings.setJavaScriptEnabled(true);
			// Opens a modal loading dialog and stores it in the shared progressBar field; the
			// client below dismisses whatever dialog that field holds when the callback fires.
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				// Both this callback and onPageFinished can fire for the same page. The isShowing
				// check lets the first one dismiss the dialog and makes the second a no-op.
				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}


				// Calling loadUrl on the same view and returning true keeps links that the user
				// taps inside this WebView, and each new page goes through the same client.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-paid-app/");
		}

		// "calcerror" loads the wrong-calculation page with the two dates the user entered, read
		// from the session.
		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("calcerror")){
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}


				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			String fromDate = getStringValueFromType(SOURCE_TYPE.SESSION,
					"fromdate");
			String toDate = getStringValueFromType(SOURCE_TYPE.SESSION,
					"todate");
			// The session strings are concatenated as they are, with no encoding. For example,
			// fromdate "A" and todate "B" give the query string "?fromdate=A&todate=B".
			String html1 = "https://helpsite.example/age-calculator-wrong-calculation/?fromdate="
					+ fromDate + "&todate=" + toDate;

			browser.loadUrl(html1);
		}

		// "terms", "privacy" and "credit" each set up browser in the same way as "paid" and differ
		// only in the fixed page they load.
		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("terms")){
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-terms-use/");
		}

		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("privacy")){
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-privacy-policy/");
		}

		// "tandc" gives the terms page address to the WEBVIEW1 control as data, so the framework
		// loads it, not browser; onLinkLoadStarted and onWebViewLoadSuccess log its progress.
		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("tandc")){
			changeObjectProperty(R.id.WEBVIEW1, PROPERTY_TYPE.HBDATA, "https://helpsite.example/age-calculator-terms-use/");
		}

		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("credit")){
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-credits/");
		}

		// "feedback" opens the contact page directly, the same page BUTTON35, BUTTON37 and
		// BUTTON38 load from the problem panel.
		if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("feedback")){

			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}


				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-contact-us/");
		}

		((View)(findControlByID("IMAGE_VIEW2").getControlAsObject())).setOnTouchListener(new CITGesture(getCitCoreActivity()) {

			// A single tap on the IMAGE_VIEW2 header image goes back like the device back key.
			// Unlike onDeviceBack, it leaves the browser and panels visible.
			@Override
			public void singleFingerTap(View v) {

				Webview.this.onBack("", false, true);
				FlurryAgent.logEvent("Webview - Header Back");


			}
		});
	}

	@Override
	public void onViewWillAppear() {
		super.onViewWillAppear();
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
	 * Control load events are handled only while the control is visible; hidden controls skip both
	 * setInputParams and the dispatch.
	 */
	@Override
	public void onLoad(String controlId, int controlResId,
			ArrayList<Object> inputParams) {
		super.onLoad(controlId, controlResId, inputParams);

		if (((View) findControlByID(controlId).getControlAsObject())
				.getVisibility() == View.VISIBLE) {

			setInputParams(inputParams);

			switch (controlResId) {
			// The handler for this control is empty, so this load event currently has no effect
			// beyond setInputParams.
			case R.id.MAIN_VIEW_webview:
				handleMainViewLoadevent();
				break;
			}
		}
	}

	/**
	 * Tells the framework which controls have a load handler. The comparison ignores case, so only
	 * "MAIN_VIEW_webview" in any letter case returns true.
	 */
	@Override
	public boolean isControlLoadEventConfigured(String controlId) {

		boolean isMethodPresent = false;

		if ("MAIN_VIEW_webview".equalsIgnoreCase(controlId)) {
			isMethodPresent = true;
		}

		return isMethodPresent;
	}


	public void handleMainViewLoadevent() {
	}

	/**
	 * Link events arrive for framework web controls; only WEBVIEW1, the control used by "about"
	 * and "tandc", is logged, and other ids are ignored after their input parameters are stored.
	 */
	@Override
	public void onLinkLoadStarted(final CITControl control, int controlResId,
			View view, ArrayList<Object> inputParams) throws HBException {
		setInputParams(inputParams);
		switch (control.getIntId()) {
		case R.id.WEBVIEW1:
			FlurryAgent.logEvent("Webview - Link Load Started");
			break;
		}
	}


	/**
	 * Logs only successful loads of WEBVIEW1; loads in browser are tracked through its own
	 * WebViewClient and never reach this method.
	 */
	@Override
	public void onWebViewLoadSuccess(CITControl control,
			ArrayList<Object> inputParams) {
		switch (control.getIntId()) {
		case R.id.WEBVIEW1:
			FlurryAgent.logEvent("Webview - Link Loaded");
			break;
		}
	}


	/**
	 * Assigned in onScreenLoad and again by BUTTON17_baby; click cases that show pages assume it
	 * was already set there.
	 */
	WebView browser;
	LottieAnimationView lottieAnimationView;
	/**
	 * Holds the inflated screen root and is reused across view recreation through getV and setV.
	 */
	View mainView;
	/**
	 * One dialog slot for every load on this screen. Each new load replaces it, and the page
	 * callbacks read the field when they fire, not when they were created.
	 */
	private ProgressDialog progressBar;

	/**
	 * The keyboard is hidden before any case runs, so a click never leaves it open over the page
	 * that is shown next.
	 */
	@Override
	public void onClickEvent(final CITControl control, int controlResId, View view,
			ArrayList<Object> inputParams) {
		setInputParams(inputParams);
		hideSoftKeyboard(view);
		switch (controlResId) {

		// Each problem-panel button hides the Problem panel, sets up browser in the same way as
		// onScreenLoad, loads a page and logs which choice was made.
		case R.id.BUTTON36:
			mainView.findViewById(R.id.Problem).setVisibility(View.GONE);
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings = browser.getSettings();
			webSettings.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-feature-request/");
			FlurryAgent.logEvent("Webview - Feedback - FeatureReq");
			break;
		// BUTTON35, BUTTON37 and BUTTON38 load the same contact page and differ only in the event
		// name they log.
		case R.id.BUTTON35:
			mainView.findViewById(R.id.Problem).setVisibility(View.GONE);
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings2 = browser.getSettings();
			webSettings2.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-contact-us/");
			FlurryAgent.logEvent("Webview - Feedback - ZodError");
			break;
		case R.id.BUTTON37:
			mainView.findViewById(R.id.Problem).setVisibility(View.GONE);
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings3 = browser.getSettings();
			webSettings3.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-contact-us/");
			FlurryAgent.logEvent("Webview - Feedback - Other Problem");
			break;
		case R.id.BUTTON38:
			mainView.findViewById(R.id.Problem).setVisibility(View.GONE);
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings4 = browser.getSettings();
			webSettings4.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			browser.loadUrl("https://helpsite.example/age-calculator-contact-us/");
			FlurryAgent.logEvent("Webview - Feedback - DontKnow");
			break;
		// Loads the wrong-calculation page with the session dates, built in the same way as the
		// "calcerror" case in onScreenLoad.
		case R.id.BUTTON71:
			mainView.findViewById(R.id.Problem).setVisibility(View.GONE);
			browser.setVisibility(View.VISIBLE);
			final WebSettings webSettings5 = browser.getSettings();
			webSettings5.setJavaScriptEnabled(true);
			progressBar = ProgressDialog.show(mContext, "", "Loading...");
			browser.setWebViewClient(new WebViewClient() {


				@Override
				public void onPageCommitVisible(WebView view, String url) {
					super.onPageCommitVisible(view, url);
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressBar.isShowing()) {
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}


				@Override
				public void onReceivedError(WebView view, int errorCode,
											String description, String failingUrl) {
				}
			});
			String fromDate = getStringValueFromType(SOURCE_TYPE.SESSION,
					"fromdate");
			String toDate = getStringValueFromType(SOURCE_TYPE.SESSION,
					"todate");
			String html1 = "https://helpsite.example/age-calculator-wrong-calculation/?fromdate="
					+ fromDate + "&todate=" + toDate;

			browser.loadUrl(html1);

			FlurryAgent.logEvent("Webview - Feedback - CalcError");
			break;
		// Navigates to the "ussd2" screen only when the session mode is "banknotfound"; in any
		// other mode the click does nothing.
		case R.id.BUTTON1:
			if (getStringValueFromType(SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("banknotfound")){
				redirect("ussd2", getCitCoreActivity().getFragmentFromLayout("ussd2"),"push", true, false, false, false);
				FlurryAgent.logEvent("Webview - USSD");
			}
			break;
		// Option buttons flip their own selected state on each tap, from true to false or from
		// false to true; no other state records the choice.
		case R.id.BUTTON7:
			if (mainView.findViewById(R.id.BUTTON7).isSelected()) {
				mainView.findViewById(R.id.BUTTON7).setSelected(false);
			}else{
				mainView.findViewById(R.id.BUTTON7).setSelected(true);
			}
		break;
			case R.id.BUTTON8:
				if (mainView.findViewById(R.id.BUTTON8).isSelected()) {
					mainView.findViewById(R.id.BUTTON8).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON8).setSelected(true);
				}
				break;
			case R.id.BUTTON10:
				if (mainView.findViewById(R.id.BUTTON10).isSelected()) {
					mainView.findViewById(R.id.BUTTON10).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON10).setSelected(true);
				}
				break;
			case R.id.BUTTON11:
				if (mainView.findViewById(R.id.BUTTON11).isSelected()) {
					mainView.findViewById(R.id.BUTTON11).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON11).setSelected(true);
				}
				break;
			case R.id.BUTTON12:
				if (mainView.findViewById(R.id.BUTTON12).isSelected()) {
					mainView.findViewById(R.id.BUTTON12).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON12).setSelected(true);
				}
				break;
			case R.id.BUTTON13:
				if (mainView.findViewById(R.id.BUTTON13).isSelected()) {
					mainView.findViewById(R.id.BUTTON13).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON13).setSelected(true);
				}
				break;
			case R.id.BUTTON14:
				if (mainView.findViewById(R.id.BUTTON14).isSelected()) {
					mainView.findViewById(R.id.BUTTON14).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON14).setSelected(true);
				}
				break;
			case R.id.BUTTON15:
				if (mainView.findViewById(R.id.BUTTON15).isSelected()) {
					mainView.findViewById(R.id.BUTTON15).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON15).setSelected(true);
				}
				break;
			case R.id.BUTTON18:
				if (mainView.findViewById(R.id.BUTTON18).isSelected()) {
					mainView.findViewById(R.id.BUTTON18).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON18).setSelected(true);
				}
				break;
			case R.id.BUTTON19:
				if (mainView.findViewById(R.id.BUTTON19).isSelected()) {
					mainView.findViewById(R.id.BUTTON19).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON19).setSelected(true);
				}
				break;
			case R.id.BUTTON20:
				if (mainView.findViewById(R.id.BUTTON20).isSelected()) {
					mainView.findViewById(R.id.BUTTON20).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON20).setSelected(true);
				}
				break;

			case R.id.BUTTON9:
				if (mainView.findViewById(R.id.BUTTON9).isSelected()) {
					mainView.findViewById(R.id.BUTTON9).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON9).setSelected(true);
				}
				break;

			// Records feedback as "1" in the session, hides the feature-request panel and confirms
			// with a toast; no page is loaded.
			case R.id.BUTTON16:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback", "1", false);
				mainView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
				Toast.makeText(mContext,mContext.getResources().getString(R.string.feedback_submit),Toast.LENGTH_LONG).show();
				break;
			// Stores both feedback flags and then replaces the panel with the feature-request page
			// in browser.
			case R.id.BUTTON17:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback", "1", false);
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback_more", "1", true);
				mainView.findViewById(R.id.Feature_Request).setVisibility(View.GONE);
				browser.setVisibility(View.VISIBLE);
				final WebSettings webSettings7 = browser.getSettings();
				webSettings7.setJavaScriptEnabled(true);
				progressBar = ProgressDialog.show(mContext, "", "Loading...");
				browser.setWebViewClient(new WebViewClient() {


					@Override
					public void onPageCommitVisible(WebView view, String url) {
						super.onPageCommitVisible(view, url);
						if (progressBar.isShowing()) {
							progressBar.dismiss();
						}
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						if (progressBar.isShowing()) {
							progressBar.dismiss();
						}
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}


					@Override
					public void onReceivedError(WebView view, int errorCode,
												String description, String failingUrl) {
					}
				});
				browser.loadUrl("https://helpsite.example/age-calculator-feature-request/");
				break;
			// Opens the app's store listing through the framework's "EXTERNAL" mode, not inside
			// browser.
			case R.id.BUTTON2:
				openURL("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","EXTERNAL");
				break;

			// The "_baby" option buttons toggle their selected state in the same way as the main
			// option buttons.
			case R.id.BUTTON7_baby:
				if (mainView.findViewById(R.id.BUTTON7_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON7_baby).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON7_baby).setSelected(true);
				}
				break;
			case R.id.BUTTON8_baby:
				if (mainView.findViewById(R.id.BUTTON8_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON8_baby).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON8_baby).setSelected(true);
				}
				break;
			case R.id.BUTTON9_baby:
				if (mainView.findViewById(R.id.BUTTON9_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON9_baby).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON9_baby).setSelected(true);
				}
				break;
			case R.id.BUTTON11_baby:
				if (mainView.findViewById(R.id.BUTTON11_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON11_baby).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON11_baby).setSelected(true);
				}
				break;
			case R.id.BUTTON15_baby:
				if (mainView.findViewById(R.id.BUTTON15_baby).isSelected()) {
					mainView.findViewById(R.id.BUTTON15_baby).setSelected(false);
				}else{
					mainView.findViewById(R.id.BUTTON15_baby).setSelected(true);
				}
				break;

			// Same as BUTTON16, but it hides the Feature_Request_Baby panel and logs its own
			// event.
			case R.id.BUTTON16_baby:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback", "1", false);
				mainView.findViewById(R.id.Feature_Request_Baby).setVisibility(View.GONE);
				Toast.makeText(mContext,mContext.getResources().getString(R.string.feedback_submit),Toast.LENGTH_LONG).show();
				FlurryAgent.logEvent("Webview - Feedback - Submit Baby");
				break;
			case R.id.BUTTON17_baby:
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback", "1", false);
				CITCoreActivity.saveSessionValue(getCitCoreActivity(), "feedback_more", "1", true);
				mainView.findViewById(R.id.Feature_Request_Baby).setVisibility(View.GONE);
				// Looks up the WebView from the layout again instead of relying on the field set
				// in onScreenLoad, then sets it up like the other page loads.
				browser = (WebView) mainView.findViewById(R.id.webview_1);
				browser.setVisibility(View.VISIBLE);
				final WebSettings webSettings9 = browser.getSettings();
				webSettings9.setJavaScriptEnabled(true);
				progressBar = ProgressDialog.show(mContext, "", "Loading...");
				browser.setWebViewClient(new WebViewClient() {


					@Override
					public void onPageCommitVisible(WebView view, String url) {
						super.onPageCommitVisible(view, url);
						if (progressBar.isShowing()) {
							progressBar.dismiss();
						}
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						if (progressBar.isShowing()) {
							progressBar.dismiss();
						}
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}


					@Override
					public void onReceivedError(WebView view, int errorCode,
												String description, String failingUrl) {
					}
				});
				browser.loadUrl("https://helpsite.example/age-calculator-feature-request/");
				FlurryAgent.logEvent("Webview - Feedback - Other");
				break;

		}
	}
}
