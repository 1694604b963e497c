/*
 * Shows one of several web pages or inline HTML documents in WEBVIEW1, chosen by the "webview"
 * session value, and wires the screen's single-tap gestures. onCreateView inflates the agewebview
 * layout once and reuses it on later visits, and onScreenLoad attaches a CITGesture listener to
 * seven controls. When a load event arrives from a visible control, onLoad stores its parameters
 * and, for MAIN_VIEW_agewebview, calls handleMainViewLoadevent. That handler reads the session
 * keys "webview" and "language" to pick the content and to hide or show VIEW2, VIEW5, VIEW8 and
 * BUTTON1. The VIEW2 and VIEW9 taps write "help" into "webview" and push this same screen again,
 * so its next load reads the new value.
 */
package com.torvalin.agecalculator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;

/**
 * Framework callbacks drive each public method here; within the class, only onLoad calls
 * handleMainViewLoadevent, and only the tap handlers change session values outside the customform
 * branch.
 */
public class Agewebview extends BaseFragment {

    /**
     * Root view of the screen, read back through getV and stored through setV, so a later visit
     * returns the same view instead of inflating the layout again.
     */
    View mainView;

    final String TAG = this.getClass().getName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call's return value is ignored; this method always returns mainView, either the
        // cached one or a newly inflated one.
        super.onCreateView(inflater, container, savedInstanceState);

        mainView = getV();
        // If the fragment is being created for the first time then create new
        // view.
        if (mainView == null) {
            // The layout is inflated without attaching it to container, because the view reaches
            // its parent as this method's return value.
            mainView = inflater.inflate(R.layout.agewebview, container, false);
            // Set mainView to userData so that it can be reused when next time
            // user comes on this fragment.
            setV(mainView);
        } else if (mainView.getParent() != null) {
            // A reused view may still be attached to its parent from its last display, and a
            // view with a parent cannot be added again, so it is detached first.
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        // Return the view.
        return mainView;
    }

    /**
     * Each control is looked up by its string ID and its object is cast to View before the
     * listener is set, so each of these seven controls must resolve to a View. Every listener is a
     * CITGesture built from the core activity with only singleFingerTap overridden.
     */
    @Override
    public void onScreenLoad() {
        super.onScreenLoad();

        ((View) findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            // A single tap on IMAGE_VIEW2 shows the left side panel, passing an empty string and
            // false as the other two arguments.
            @Override
            public void singleFingerTap(View view) {
                Agewebview.this.changeSidePanelProperties(ConfigTags.SidePanelProperty.LEFT_PANEL_SHOW, "", false);
            }
        });

        ((View) findControlByID("IMAGE_VIEW7").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            // Swaps which view of the pair is visible: HIDDEN "1" hides VIEW5 and HIDDEN "0" shows
            // VIEW8. The VIEW10 tap does the reverse swap, so the two handlers must stay mirror
            // images.
            @Override
            public void singleFingerTap(View view) {
                Agewebview.this.changeObjectProperty(R.id.VIEW5, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                Agewebview.this.changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
            }
        });

        ((View) findControlByID("VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            // "help" is saved under "webview" before the redirect, so the pushed screen finds it
            // when its load handler reads the session. No branch of handleMainViewLoadevent
            // compares against "help", so that screen keeps WEBVIEW1 and the view visibility as
            // they already are.
            @Override
            public void singleFingerTap(View view) {
                CITCoreActivity.saveSessionValue(Agewebview.this.getCitCoreActivity(), "webview", "help", true);
                // Pushes the fragment the core activity returns for the "agewebview" layout, which
                // is this same screen, so the tap reloads this screen rather than opening another
                // one.
                Agewebview.this.redirect("agewebview", Agewebview.this.getCitCoreActivity().getFragmentFromLayout("agewebview"), "push", true, false, false, false);
            }
        });

        ((View) findControlByID("VIEW6").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Shares the agewebview_view6_facebook_text string with a fixed link and an empty
                // third argument, and passes along the parameters last stored through
                // setInputParams.
                Agewebview.this.facebookShare(R.id.VIEW6, Agewebview.this.getResources().getString(R.string.agewebview_view6_facebook_text), "https://app-link.example/bank", "", Agewebview.this.getInputParams());
            }
        });

        ((View) findControlByID("VIEW7").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                String waShareContactId0 = "";
                // The contact ID and the third argument are both empty strings; only the
                // agewebview_view7_wats_app_text resource carries content.
                Agewebview.this.whatsAppSharing(R.id.VIEW7, Agewebview.this.getResources().getString(R.string.agewebview_view7_wats_app_text), "", waShareContactId0);
            }
        });

        ((View) findControlByID("VIEW9").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Does exactly what the VIEW2 tap does, so a change to one of these two handlers
                // needs the same change in the other to keep both taps consistent.
                CITCoreActivity.saveSessionValue(Agewebview.this.getCitCoreActivity(), "webview", "help", true);
                Agewebview.this.redirect("agewebview", Agewebview.this.getCitCoreActivity().getFragmentFromLayout("agewebview"), "push", true, false, false, false);
            }
        });

        ((View) findControlByID("VIEW10").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Reverses the IMAGE_VIEW7 tap: VIEW5 is shown and VIEW8 hidden. The visibility
                // change comes first, so VIEW5 is already shown when its animation is added below.
                Agewebview.this.changeObjectProperty(R.id.VIEW5, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                Agewebview.this.changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");

                String animation_duration1 = "0.4";
                String animation_on1 = "VIEW5";
                String animation_type1 = "height";
                // The start and end frames differ only in the second of their four numbers, 420 in
                // the start frame and 340 in the end, a change of 80; the other three stay 0, 320
                // and 80.
                String start_frame1 = "0,420,320,80";
                String end_frame1 = "0,340,320,80";
                String super_view1 = "MAIN_VIEW";
                String animation_from1 = "top";
                String animation_angle1 = "";

                // R.id.VIEW10 is passed as the control that triggered the animation, while
                // animation_on1 names VIEW5 as the view animated inside MAIN_VIEW.
                Agewebview.this.onAddAnimation(R.id.VIEW10, animation_duration1, animation_on1, animation_type1, start_frame1, end_frame1, super_view1, animation_from1, animation_angle1, Agewebview.this.getInputParams());
            }
        });


    }

    /**
     * These three appearance callbacks only call the base class and add no behavior of their own.
     */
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
     * Runs the base handling first, then acts only if the control that raised the load is visible;
     * for a hidden control the parameters are not stored and no handler runs.
     */
    @Override
    public void onLoad(String loadEventControlID, int screenID, ArrayList<Object> params) {
        super.onLoad(loadEventControlID, screenID, params);
        if (((View) findControlByID(loadEventControlID).getControlAsObject()).getVisibility() == View.VISIBLE) {
            setInputParams(params);
            // Only MAIN_VIEW_agewebview has a handler; any other screenID leaves the switch with
            // the parameters already stored.
            switch (screenID) {
                case R.id.MAIN_VIEW_agewebview:
                    handleMainViewLoadevent();
                    break;
            }
        }
    }

    /**
     * Each if reads "webview" from the session again and compares it, ignoring case, against its
     * own literal. The literals all differ, so for one value only one of these branches can match,
     * and if none matches, WEBVIEW1 and the views keep their current state. HIDDEN "1" hides a
     * view and "0" shows it.
     */
    public void handleMainViewLoadevent() {
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("contact")) {
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            // The contact branch hides only VIEW8 and leaves VIEW2 and VIEW5 as they are, unlike
            // feedback, terms and privacy, which hide all three.
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "https://exampleinvest.example/age-calculator-contact-us/");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("feedback")) {
            changeObjectProperty(R.id.VIEW2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "https://exampleinvest.example/age-calculator-feedback/");
            changeObjectProperty(R.id.VIEW5, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("investor")) {
            changeObjectProperty(R.id.VIEW2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            // HBDATA takes a web address in most branches, but here it takes an inline HTML
            // string. VALUE is then set from a string resource, so this branch changes two
            // properties of WEBVIEW1.
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "<p>&nbsp;</p> <p>&nbsp;</p> <p>&nbsp;</p> <p>&nbsp;</p> <p>I acknowledge that: This document is a legal contract between ExampleInvest and I (\"\"Agreement\"\") in relation to the Services. Clicking on the \"\"I accept\"\" checkbox is the legal equivalent of my manually signing this Agreement. The operation of my investment account and the execution of instructions are subject to this Agreement, and the Offer Documents* of the respective Asset Management Company (\"\"AMC\"\"), ExampleInvest\\'s Privacy Policy, and ExampleInvest\\'s Terms of Use. My identity on the Services is authenticated by the use of my E-mail address and password (collectively, \"\"Login Credentials\"\"). ExampleInvest will consider my investment instructions authenticated by my Login Credentials to have originated from me. I have the right to transact directly with the AMC even in respect of the investments made through ExampleInvest. I have this right even after the termination of this Agreement. Consent I hereby give my consent to ExampleInvest to contact me on issues relating to setup and operation of my Investment Account and to perform the following actions pursuant to my investment instructions: To communicate with AMCs on my behalf for financial or non-financial transactions executed under this Agreement. To verify my Aadhaar number and name against the Central Identities Data Repository maintained by Unique Identification Authority of India. This information is only used to verify my identity before I can start placing investment instructions through ExampleInvest. My biometrics will not be stored or shared. To share my information with KRAs, AMCs and ExampleInvest\\'s service partners, for validation, to comply with legal and regulatory requirements and for the purpose of fulfilling its obligations under this agreement. Under this Agreement, ExampleInvest will: Offer scientifically selected mutual fund schemes. Facilitate subscription and redemption of mutual fund units by transmitting my money and instructions to the relevant AMC. Securely maintain a record of my personal information and my financial transactions. Promptly and efficiently respond to my queries relating to my online investment account. Under this Agreement, my obligations are to: Provide accurate information and supporting documents to ExampleInvest for the creation and maintenance of my investment services account. Ensure that the money I invest is from my bank account, is from legitimate sources, and is remitted through approved banking channels. Keep my Login Credentials safe and secret. Promptly change my Login Credentials and inform ExampleInvest of any actual or suspected unauthorised use of my Login Credentials. Make an informed investment decision by reading the Offer Documents* of the mutual fund schemes that I am investing in. Seek independent financial planning, legal, accounting, tax or other professional advice before investing or withdrawing. I further acknowledge and agree to the following: I am aware that ExampleInvest is a distributor of mutual funds, registered with the Association of Mutual Funds in India and receives brokerage from AMCs. ExampleInvest has shared with me the details of the brokerage structure, available at: https://exampleinvest.example/pages/disclosures. ExampleInvest does not, and is not obliged to, offer all mutual fund schemes for investment. By limiting the number of schemes on the Website, ExampleInvest does not make any representation as to the quality, bona fides or nature of any AMC or mutual fund scheme, or any other representation, warranty or guaranty, express or implied. My Investment Account will be activated after ExampleInvest verifies my personal information in accordance with the Know Your Client (\"\"KYC\"\") guidelines issued by the Securities and Exchange Board of India (\"\"SEBI\"\"). My instructions will be processed the same day if received before the cut-off times specified by ExampleInvest. If not, they will be processed on the next business day. ExampleInvest may specify cut-off times earlier than the times specified by the AMC/SEBI. For investments using ECS/ NACH/ Direct Debit, ExampleInvest will first submit the fund transfer instructions to my bank. My subscription request is sent to the AMC only after the money transfer to the AMC\\'s account is confirmed. As a result, I understand that there may be a lag between the date of debit to my account and the date ExampleInvest submits my request to the AMC. ExampleInvest will forward my instructions to the AMC electronically, and the AMC will process the transactions on the basis of such electronic instructions. AMCs are not obliged to accept my application for subscription to units of their mutual fund schemes in part or in full. The data and information provided on the Website does not constitute advice and shall not be relied upon by me while making investment decisions. In case I violate this agreement, or any local or international laws, ExampleInvest may, at any time and at its sole discretion, terminate my Investment Account and/or prevent me from accessing the Services. ExampleInvest may modify these terms at any time by informing me. My continued use of the Services will imply my acceptance of the changes. I will not dispute and/or hold ExampleInvest responsible for: Any act that is not an obligation of ExampleInvest in this Agreement. Any disclosures made by ExampleInvest to any statutory body under any law. Any loss, notional or otherwise, incurred because of Delays either at the Bank, Registrar and Transfer Agency or AMC. Rejection of my instructions by the Bank, Registrar and Transfer Agency or AMC. Processing of instructions authenticated by my Login Credentials. Non-availability or non-accessibility of the Website, electronic payment gateway, telephone(s), or office(s) of ExampleInvest for reasons including those beyond ExampleInvest\\'s control. Any inaccuracy or typographical error on the Website or the mobile application or any written, E-mail &amp; SMS communication. ExampleInvest specifically disclaims any liability for such inaccuracies or errors. Indemnity I agree to indemnify, defend, and hold ExampleInvest harmless from any liability, loss, claim, and expense, including legal fees, related to my violation of this Agreement. Governing laws The laws of India govern this Agreement. All disputes are subject, firstly, to mediation, and then by Arbitration by a sole arbitrator appointed by ExampleInvest. The venue of arbitration will be Bangalore. Term and Termination This Agreement is valid for a continuous period unless I terminate it by deactivating my Investment Account or ExampleInvest deactivates my Investment Account for non-compliance with this Agreement or any applicable laws. Effects of Termination ExampleInvest will continue to securely maintain a record of my personal information and my financial transactions to fulfill regulatory obligations. ExampleInvest will provide me details of the AMCs in whose mutual fund units I am invested in and will fulfill my redemption/transfer requests, if required. SEBI Caution Mutual Fund investments are subject to market risks, read all scheme-related documents carefully. The past results of a Mutual Fund are not a guarantee to its future performance. * Offer Documents: Collective term for Offer Document, Scheme Information Document, Statement of Additional Information, Key Information Memorandum, issued by the Asset Management Company that manages the mutual fund.</p>");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.VALUE, getResources().getString(R.string.agewebview_main_view_change_object_properties_webview1_value));
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("about")) {
            changeObjectProperty(R.id.VIEW2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "<html><p>&nbsp;</p><p>&nbsp;</p> <p>&nbsp;</p> <h2><span style=\"color: #00ccff;\"><strong>Our Goal</strong></span></h2> <p><span style=\"color: #333333;\">We are passionate about mobile apps. Our aim is to build apps which can help our users in their day to day lives. Apps which can help you get fit, apps that can make your life easier,&nbsp; help you lead a better and happier life.</span></p> <p><span style=\"color: #333333;\">&nbsp;</span></p> <p><span style=\"color: #333333;\">We would love to hear from you. Please share your feedback so it can help us improve our apps.</span></p></html>");
            // Like the investor branch, HBDATA gets inline HTML and VALUE gets a string resource;
            // this branch also hides VIEW5 and VIEW8.
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.VALUE, getResources().getString(R.string.agewebview_main_view_change_object_properties_webview1_value_1975642));
            changeObjectProperty(R.id.VIEW5, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("terms")) {
            changeObjectProperty(R.id.VIEW2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "https://exampleinvest.example/age-calculator-terms-use/");
            changeObjectProperty(R.id.VIEW5, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        // Both session values must match, ignoring case: "webview" must equal Health and
        // "language" must equal HI. With any other language this branch is skipped, and no other
        // branch loads this page.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("Health") && getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language").equalsIgnoreCase("HI")) {
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "http://exampleinvest.example/checkup-hindi/");
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        // This branch runs only when "language" is EN; with another language the form address is
        // not built and WEBVIEW1 keeps its current content.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("customform") && getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language").equalsIgnoreCase("EN")) {
            // Store the query parameter prefixes, then build the form URL from the session values.
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "modeform", "&formmode=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "nomrelationshipform", "&formnomrelationship=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "nomdobform", "&formnomdob=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "nomnameform", "&formnomname=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "aadharform", "&formaadhar=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fundform3percent", "&formfund3percent=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fundform2percent", "&formfund2percent=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fundform1percent", "&formfund1percent=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fundform3", "&formfund3=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fundform2", "&formfund2=", true);
            // Hiding VIEW8 sits among the session writes but plays no part in the address built
            // below.
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "ifscform", "&formifsc=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "amountform", "&formamount=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "accountform", "&formaccount=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "planform", "&formplan=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fundform1", "&formfund1=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "pepform", "&formpep=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "addressform", "&formaddress=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "fatherform", "&formfather=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "occupationform", "&formoccupation=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "incomeform", "&formincome=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "cobform", "&formcob=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "emailform", "&formemail=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "mobileform", "&formmobile=", true);
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "dobform", "&formdob=", true);
            // panform1 differs from the other keys: it holds the base address ending in the
            // formpan query key, so it has to come first in the template below.
            CITCoreActivity.saveSessionValue(getCitCoreActivity(), "panform1", "https://exampleinvest.example/portfolio/?formpan=", true);
            // The template is 25 pairs, each a stored prefix key followed by a placeholder named
            // after its parameter, all resolved from the session. For example, with formpan
            // holding P1 and formdob holding D1, the result begins with the panform1 address, then
            // P1, then &formdob=D1. This call has to stay after the 25 writes above, because it
            // reads every one of those keys.
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, getValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "{panform1}{formpan}{dobform}{formdob}{mobileform}{formmobile}{emailform}{formemail}{cobform}{formcob}{incomeform}{formincome}{occupationform}{formoccupation}{fatherform}{formfather}{addressform}{formaddress}{pepform}{formpep}{fundform1}{formfund1}{planform}{formplan}{accountform}{formaccount}{amountform}{formamount}{ifscform}{formifsc}{fundform2}{formfund2}{fundform3}{formfund3}{fundform1percent}{formfund1percent}{fundform2percent}{formfund2percent}{fundform3percent}{formfund3percent}{aadharform}{formaadhar}{nomnameform}{formnomname}{nomdobform}{formnomdob}{nomrelationshipform}{formnomrelationship}{modeform}{formmode}"));
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("privacy")) {
            changeObjectProperty(R.id.VIEW2, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            // Privacy, feedback and terms share the same handling: they hide VIEW2, VIEW5 and
            // VIEW8 and load a page address.
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "https://exampleinvest.example/age-calculator-privacy-policy/");
            changeObjectProperty(R.id.VIEW5, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("tandc")) {
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "http://exampleinvest.example/terms-and-conditions/");
            // The tandc and declaration branches are the only ones here that change BUTTON1, and
            // both show it with HIDDEN "0".
            changeObjectProperty(R.id.BUTTON1, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("declaration")) {
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "http://exampleinvest.example/declaration/");
            changeObjectProperty(R.id.BUTTON1, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("languagenotfound")) {
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            // The languagenotfound and credit branches, like contact and Health, hide only VIEW8
            // besides loading a page.
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "https://exampleinvest.example/age-calculator-language/");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "webview").equalsIgnoreCase("credit")) {
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            changeObjectProperty(R.id.WEBVIEW1, ConfigTags.PROPERTY_TYPE.HBDATA, "https://exampleinvest.example/age-calculator-credits/");
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "removead").equalsIgnoreCase("1")) {
        }
    }

    @Override
    public void onClickEvent(CITControl citControl, int resourceID, View widgetObject, ArrayList<Object> params) {
        // The click parameters are stored and the soft keyboard is hidden for the tapped widget
        // before dispatch on resourceID, so every click does this whatever the control.
        setInputParams(params);
        hideSoftKeyboard(widgetObject);

        switch (resourceID) {
        }
    }

    @Override
    public boolean isControlLoadEventConfigured(String resourceID) {
        // Returns true only for MAIN_VIEW_agewebview, matched ignoring case; every other ID,
        // including MAIN_VIEW with another suffix, returns false.
        if ("MAIN_VIEW_agewebview".equalsIgnoreCase(resourceID)) {
            return true;
        } else {
            return false;
        }
    }

}
