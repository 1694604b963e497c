/*
 * Gathers the app's shared constants in one interface, so any class can read them as
 * AppConstants.NAME or, by implementing it, by bare name. The first group is an https base address
 * with endpoint paths joined to it, then text switches named for encryption, token and checksum,
 * then loading text, color and progress-bar type for a wait indicator from the apicall library.
 * Most of the rest are key texts for stored data (DS_KEY_) and session values (SES_). Code that
 * writes an entry and code that reads it back must use the same text, and keys whose text is equal
 * address one entry in any string-keyed store. Interface fields are implicitly public, static and
 * final, and every String field here is a compile-time constant, so its value is copied into each
 * class that uses it when that class is compiled, and an edit takes effect only after those
 * classes are recompiled.
 */
package com.torvalin.agecalculator;

/**
 * An interface with only fields and no methods, so implementing it adds no behaviour to a class,
 * only unqualified access to these names.
 */
public interface AppConstants {


// Website
	public static final String BASE_URL = "https://backend.example/balancecheck/";

	/**
	 * Holds only a relative path. Unlike the three URL_ constants below, it has no BASE_URL
	 * prefix, so a full address has to be built from it by joining it to a base elsewhere.
	 */
	public static final String WS_CREATE_TOKEN = "WS/create_token";
    /**
     * Built by plain concatenation, so BASE_URL has to keep its trailing slash: the base ends in
     * balancecheck/, giving balancecheck/WS/get_branch_details, while without the slash the result
     * would read balancecheckWS/get_branch_details.
     */
    public static final String URL_GET_BRANCH_DETAILS = BASE_URL + "WS/get_branch_details";
    public static final String URL_GET_BRANCH_LIST = BASE_URL+"WS/get_branch_list";
    public static final String URL_GET_CITY_LIST=BASE_URL+"WS/get_city_list";
    /**
     * Ad unit id in AdMob's ca-app-pub publisher/unit form. Because it is a compile-time constant,
     * classes that read it keep the old value until they are recompiled.
     */
    public static final String ADMOB_API_KEY="ca-app-pub-3940256099942544/6300978111";

// Security
public static final String DATA_ENCRIPTION = "NO";
/**
 * These switches hold the text YES or NO rather than booleans, so a comparison against them is a
 * case-sensitive string match: yes would not equal YES.
 */
public static final String TOKEN_AUTHENTICATION = "YES";
public static final String CHECKSUM_AUTHENTICATION = "YES";

// Common
public static final String MY_LOADING_TEXT = "Please wait...";
/**
 * Color written as six hex digits with no leading #, so a parser such as
 * android.graphics.Color.parseColor, which needs the #RRGGBB form, needs the # added in front.
 */
public static final String LOADING_TEXT_COLOR = "3498db";
/**
 * Written with the full class name instead of an import. Since an enum reference is not a
 * compile-time constant, this value is read at run time, not copied into callers.
 */
public static final com.teldavo.apicall.utils.IApiConstants.ProgressBarType MY_LOADING_TYPE = com.teldavo.apicall.utils.IApiConstants.ProgressBarType.PROGRESS_HUD;

// DataStore
	public static final String SES_COUNTRY = "country";
/**
 * Several data-store keys differ only in letter case, such as Language and language, date and
 * Date, or Category and the session key category. String keys are case-sensitive, so each pair
 * names two separate entries.
 */
public static final String DS_KEY_ID = "id";
public static final String DS_KEY_TITLE = "Title";
public static final String DS_KEY_LANGUAGE = "Language";
public static final String DS_KEY_DATE = "date";
public static final String DS_KEY_A = "a";
public static final String DS_KEY_P = "p";
public static final String DS_KEY_R = "r";
public static final String DS_KEY_T = "t";
public static final String DS_KEY_LANGUAGE_1 = "language";
    /**
     * An alias, not a new key: it takes its text from DS_KEY_LANGUAGE_1, so both address the same
     * entry, and editing DS_KEY_LANGUAGE_1 changes this key too.
     */
    public static final String SES_LANGUAGE=DS_KEY_LANGUAGE_1;
    public static final String SES_LANGUAGE1="language1";
public static final String DS_KEY_CATEGORY = "Category";
    public static final String SES_category="category";
public static final String DS_KEY_CITY = "city";
    public static final String SES_BRANCHCITY ="branchcity";
public static final String DS_KEY_BANK = "bank";
    public static final String SES_BRANCHBANK ="branchbank";
public static final String DS_KEY_STATE = "state";
    public static final String SES_BRANCHSTATE="branchstate";
public static final String DS_KEY_BRANCH = "branch";
    public static final String SES_BRANCHBRANCH ="branchbranch";
    /**
     * Shares the text branch with DS_KEY_BRANCH, so the two address one entry in any shared store,
     * while SES_BRANCHBRANCH is a distinct key.
     */
    public static final String SES_BRANCH="branch";
    public static final String DS_KEY_BANK_NAME="Bank_Name";
    public static final String DS_KEY_DATE_1="Date";
    public static final String DS_KEY_VAMC="vAMC";
    public static final String DS_KEY_VLANGUAGE="vLanguage";



// sessions
	public static final String SES_FIRSTRUN = "firstrun";
	/**
	 * Session keys are mostly the constant name lowercased with SES_ dropped. Only the text is
	 * stored, not the constant name, so renaming a constant is harmless. Editing a value means
	 * anything already saved under the old text is no longer reached through that constant.
	 */
	public static final String SES_WEBVIEW = "webview";
	public static final String SES_WEBVIEWCATEGORY = "webviewcategory";
    public static final String SES_GRIDICON="gridicon";
    public static final String SES_BANKNAME="bankname";
    public static final String SES_LASTBANKNAME="lastbankname";
    public static final String SES_BANKSELECTION="bankselection";
    public static final String SES_BANKSELECTIONAD="bankselectionad";
    public static final String SES_BANKSELECTIONAD2="bankselectionad2";
    public static final String SES_BANKSELECTIONAD3="bankselectionad3";
    public static final String SES_INTERSTITIAL="interstitial";
    public static final String SES_BANKSELECTIONADCLICK="bankselectionadclick";
    public static final String SES_BANKSELECTIONEXIT="bankselectionexit";
    public static final String SES_BRANCHURL="branchurl";
    public static final String SES_BANKURL="bankurl";
    public static final String SES_STATEHOVER="statehover";
    public static final String SES_CITYHOVER="cityhover";
    public static final String SES_BRANCHHOVER="branchhover";
    public static final String SES_IFSCHOVER="ifschover";
    public static final String SES_BANKSHARE="bankshare";
    public static final String SES_BANKSHARE1="bankshare1";
    public static final String SES_BANKSHARE2="bankshare2";
    public static final String SES_BANKSHARE3="bankshare3";
    public static final String SES_BANKSHARE4="bankshare4";
    public static final String SES_BANKSHARE5="bankshare5";
    public static final String SES_EDIT="edit";
    public static final String SES_RESULTBALANCE="resultbalance";
    public static final String SES_RESULTLOGO="resultlogo";
    public static final String SES_RESULTLASTCHECKED="resultlastchecked";
    public static final String SES_RESULTBANK="resultbank";
    public static final String SES_RESULTACCOUNT="resultaccount";
    public static final String SES_NEWUSER="newuser";
    public static final String SES_BANKHOLIDAYDATE="bankholidaydate";
    public static final String SES_BANKHOLIDAYLANGUAGE="bankholidaylanguage";
    public static final String SES_BANKHOLIDAYLANGUAGE1="bankholidaylanguage1";
    public static final String SES_USSDSETUP="ussdsetup";
    public static final String SES_RECENTSEARCH="recentsearch";
    public static final String SES_BRANCHLOGO="branchlogo";
    public static final String SES_BANKLOGO="banklogo";
    public static final String SES_LASTBANKLOGO="lastbanklogo";
    public static final String SES_BRANCHADDRESS="branchaddress";
    public static final String SES_BRANCHCOMMA="branchcomma";
    public static final String SES_BRANCHSAVEDSTATE="branchsavedstate";
    public static final String SES_BRANCHINPUT="branchinput";
    public static final String SES_BRANCHIFSC="branchifsc";
    public static final String SES_HOLIDAYSTATE="holidaystate";
    public static final String SES_DB="db";
    public static final String SES_RATINGDUMMY="ratingdummy";
    public static final String SES_APPRATING="apprating";
    public static final String SES_BANKBALANCENUM="bankbalancenum";
    public static final String SES_BANKSTATEMENTNUM="bankstatementnum";
    public static final String SES_BANKATMNUM="bankatmnum";
    public static final String SES_BANKCARENUM="bankcarenum";
    public static final String SES_AGECALCULATOR="agecalculator";
    /**
     * The key text is zodicmonth, spelled differently from the constant name, so lookups must go
     * through this constant rather than retyping the name.
     */
    public static final String SES_ZODIACMONTH="zodicmonth";

    public static final String SES_EMAILFORM="emailform";
    public static final String SES_NOCAMS="nocams";
    public static final String SES_MOPUB_INIT="mopub_init";
    public static final String SES_PERMISSION="permission";
    public static final String SES_NATIVESHOWN="nativeshown";
    public static final String SES_ATM="atm";
    public static final String SES_CALCULATE="calculate";
    public static final String SES_CALCULATENATIVE="calculatenative";
    public static final String SES_ENTRYNATIVE="entrynative";
    public static final String SES_LOGINPARAM="loginparam";
    public static final String SES_REGISTERPARAM="registerparam";
    public static final String SES_USERNAME="username";
    public static final String SES_USERDESIGNATION="userdesignation";
    public static final String SES_LIKEAPP="likeapp";
    public static final String SES_PREVIOUSSCREEN="previousscreen";
    public static final String SES_MISSEDBALANCEHOVER="missedbalancehover";
    public static final String SES_MISSEDBALANCE="missedbalance";
    public static final String SES_MISSEDSTATEMENTHOVER="missedstatementhover";
    public static final String SES_MISSEDHOLIDAYHOVER="missedholidayhover";
    public static final String SES_MISSEDCALLNEWUSER="missedcallnewuser";
    public static final String SES_MISSEDCALLPOPUP="missedcallpopup";
    public static final String SES_VIEWWILLDISAPPEAR="viewwilldisappear";
    public static final String SES_RDTENURE="rdtenure";
    public static final String SES_RDYEAR="rdyear";
    public static final String SES_RDMONTH="rdmonth";


    public static final String SES_EXPAND="expand";
    public static final String SES_FROMDATE="fromdate";
    public static final String SES_TODATE="todate";
    public static final String SES_BALANCEHOVER="balancehover";
    public static final String SES_BALANCERESULT="balanceresult";
    public static final String SES_AMPLITUDE="amplitude";
    public static final String SES_PARSE="parse";
    public static final String SES_BANKBRANCHHOVER="bankbranchhover";
    public static final String SES_FORMSCODE="formscode";
    public static final String SES_FORMFUND="formfund";
    public static final String SES_FORMTYPE="formtype";
    public static final String SES_FORMURL="formurl";
    public static final String SES_FORMAMC="formamc";
    public static final String SES_FUND="fund";
    public static final String SES_PANFORM="panform";
    public static final String SES_ALLFUNDAMC="allfundamc";
    public static final String SES_ADVIEW="adview";
    public static final String SES_SCTYPE="sctype";
    public static final String SES_INCOMEFORM="incomeform";
    public static final String SES_PANFORM1="panform1";
    public static final String SES_ADDRESSFORM="addressform";
    public static final String SES_OCCUPATIONFORM="occupationform";
    public static final String SES_IFSCFORM="ifscform";
    public static final String SES_FUNDFORM="fundform";
    public static final String SES_FUNDFORM1="fundform1";
    public static final String SES_FUNDFORM1PERCENT="fundform1percent";
    public static final String SES_FUNDFORM2="fundform2";
    public static final String SES_FUNDFORM2PERCENT="fundform2percent";
    public static final String SES_FUNDFORM3="fundform3";
    public static final String SES_FUNDFORM3PERCENT="fundform3percent";
    public static final String SES_MOBILEFORM="mobileform";
    public static final String SES_DOBFORM="dobform";
    public static final String SES_FATHERFORM="fatherform";
    public static final String SES_COBFORM="cobform";
    public static final String SES_Gender="gender";
    public static final String SES_NOMNAMEFORM="nomnameform";
    public static final String SES_NOMRELATIONSHIPFORM="nomrelationshipform";
    public static final String SES_NOMDOBFORM="nomdobform";
    public static final String SES_MODEFORM="modeform";
    public static final String SES_SOURCE="source";
    public static final String SES_AMOUNTFORM="amountform";
    public static final String SES_PLANFORM="planform";
    public static final String SES_PEPFORM="pepform";
    public static final String SES_AADHARFORM="aadharform";
    public static final String SES_ACCOUNTFORM="accountform";
    public static final String SES_SBISMS="sbisms";
    public static final String SES_SBIREG="sbireg";
    public static final String SES_SBIAC="sbiac";
    public static final String SES_ANOTHER="another";
    public static final String SES_RTO1="rto1";
    public static final String SES_RTO2="rto2";
    public static final String SES_RTO="rto";
    public static final String SES_AGESHARE="ageshare";
    public static final String SES_HOMETILE="hometile";
    public static final String SES_BDAYSHARE="bdayshare";
    public static final String SES_NEWUSERAD="newuserad";
    public static final String SES_BankDetailsAd="bankdetailsad";
    public static final String SES_BANKDETAILSADCLICK="bankdetailsadclick";
    public static final String SES_STATSHARE="statshare";
    public static final String SES_TIMESGROWTH1="timesgrowth1";
    public static final String SES_TIMESGROWTH2="timesgrowth2";
    public static final String SES_SHARINGDONE="sharingdone";
    public static final String SES_ZODIACSHARE="zodiacshare";
    public static final String SES_ZODIACDAY="zodiacday";



    /**
     * Several date key sets follow: plain month, year and day (day further below), a 1-suffixed
     * set, a current set and a _baby set. Each set uses different text, so values written under
     * one set are not seen under another.
     */
    public static final String SES_MONTH = "month";
    public static final String SES_YEAR = "year";

    public static final String SES_day1="day1";
    public static final String SES_month1="month1";
    public static final String SES_year1="year1";

    /**
     * These keys use camelCase text such as currentDay, unlike most keys around them, and are
     * matched exactly, case included.
     */
    public static final String SES_currentDay = "currentDay";
    public static final String SES_currentMonth = "currentMonth";
    public static final String SES_currentYear = "currentYear";

    public static final String SES_title = "title";



    public static final String SES_DAY = "day";
    public static final String SES_TWELVE = "twelve";

    public static final String SES_RESULTFEEDBACK="resultfeedback";
		public static final String SES_FEEDBACK = "feedback" ;
    public static final String SES_FEEDBACK_MORE="feedback_more";


// Contants
public static final String ACTIVITY_COLOR = "3498db";

/**
 * The same id text appears in both the client id and the redirect URL: once in front of
 * apps.googleusercontent.com, and once after the reversed com.googleusercontent.apps scheme. The
 * redirect is written out rather than derived, so both must be edited together.
 */
public static final String GOOGLE_PLUS_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
public static final String GOOGLE_PLUS_REDIRECT_URL = "com.googleusercontent.apps.YOUR_GOOGLE_CLIENT_ID:/oauthredirect";

/**
 * Another YES or NO text switch, matched case-sensitively like those under Security.
 */
public static final String GOOGLE_ANALYTICS_ENABLE = "YES";
public static final String GOOGLE_ANALYTICS_TRACKINGID = "YOUR_GA_TRACKING_ID";
public static final String GOOGLE_ANALYTICS_TRACKING_NAME = "Bank Balance";
    /**
     * The _baby suffix keeps these keys apart from the plain month, year and day keys.
     */
    public static final String SES_MONTH_Baby="month_baby";
    public static final String SES_YEAR_Baby="year_baby";
    public static final String SES_DAY_Baby="day_baby";
    public static final String SES_BABYINPUTFORM="babyinputform";
    /**
     * java.lang.String is the same type as String; the full name changes nothing.
     */
    public static final java.lang.String SES_saved_baby="saved_baby";
    /**
     * This text and SES_HOME_INTERSTITIAL contain a space, and it is part of the key, so lookups
     * must include it exactly.
     */
    public static final java.lang.String SES_title_baby="title baby";
    /**
     * Same text as DS_KEY_ID, so the two address one entry in any shared store.
     */
    public static final java.lang.String SES_id="id";
    public static final java.lang.String SES_HOME_INTERSTITIAL="home interstitial";
    public static final java.lang.String SES_LOAD_NATIVE_AD="load_native_ad";
    public static final java.lang.String SES_RETURNING_USER_AD="returninguserad";
}
