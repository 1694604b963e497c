/*
 * Base class of every screen; its plain instances inflate the layout named by their "layout_name"
 * argument and reuse that inflated view on later creations. On each resume it wires click
 * listeners and WebView clients over the view tree whenever the root view is new, then runs the
 * appear hooks, and only on the first resume the load hooks and the side-panel shell notice.
 * handleLocalApiCall runs a local data source, adds a status map to a copy of the params and posts
 * the binding to the main thread, where pickers keep the rows and list containers build one row
 * view per row. Each row view keeps its params as a tag that setSelectedDataAndPosition can
 * restore, and currentRow makes id lookups search the row being bound first. RESPONSE lookups read
 * the params list from its newest entry backwards.
 */
package com.teldavo.screennavigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hiddenbrains.lib.config.exception.HBException;
import com.hiddenbrains.lib.config.exception.LOGHB;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.social.facebook.FBConstants;
import com.teldavo.utils.ExpressionHandler;
import com.torvalin.agecalculator.R;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A screen. Its controls are the views of its layout, found by their id names. The framework calls
 * the screen's callbacks: onViewWillAppear, onScreenLoad (first time) with the load events of the
 * controls isControlLoadEventConfigured names, onViewDidAppear; onClickEvent for clickable
 * controls; onDataSourceLoaded and the row callbacks of lists after handleLocalApiCall;
 * alertButtonClicked, onShareDone, onDeviceBack, onLinkLoadStarted/onWebViewLoadSuccess.
 * A plain CITCoreFragment shows the layout named by its "layout_name" argument.
 */
public class CITCoreFragment extends Fragment {
    /**
     * Request code used to recognise the result of facebookShare in onActivityResult.
     */
    private static final int SHARE_REQUEST = 7311;
    /**
     * Tag prefix of a view whose click opens an alert; bindDataSource skips such tags so their
     * colons are not read as the "sources:rowLayout" form of a list tag.
     */
    private static final String ALERT_PREFIX = "ALERT:";

    /**
     * Params of the screen; RESPONSE values are read from its end backwards, and
     * setSelectedDataAndPosition replaces it with a row's params.
     */
    protected ArrayList<Object> inputParams;
    protected CITCoreActivity citCoreActivity;

    /**
     * The view inflated once and returned on every later onCreateView, so text and tags such as a
     * picker's rows and value outlive leaving the screen for the back stack.
     */
    private View cachedView;
    /**
     * Guards the first-resume work in onResume: onScreenLoad, load events and the side-panel shell
     * notice.
     */
    private boolean screenLoaded;
    /**
     * Root view that registerControls last walked; wiring runs again only when getView returns a
     * different view.
     */
    private View registeredRoot;
    /** The list row being bound: lookups by id look in it first. */
    private View currentRow;
    /**
     * Control id and params saved by facebookShare and read back in onActivityResult; only one
     * pending share is tracked, so a second call before the result replaces them.
     */
    private int shareControlId;
    private ArrayList<Object> shareParams;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CITCoreActivity; any other activity fails this cast on attach.
        citCoreActivity = (CITCoreActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any subclass gets null here and so shows no view unless it overrides this method.
        if (getClass() != CITCoreFragment.class) {
            return null;
        }
        // The first call inflates the layout whose name is the "layout_name" argument, which
        // CITCoreActivity.setLayoutName puts in before showing. Later calls detach the cached view
        // from its old parent first, because a view with a parent cannot be added to the new
        // container.
        if (cachedView == null) {
            cachedView = inflater.inflate(layoutId(getArguments() == null ? "" : getArguments().getString("layout_name", "")), container, false);
        } else if (cachedView.getParent() != null) {
            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
        }
        return cachedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wiring runs only for a root not seen before; views that already have a click listener
        // are skipped inside registerControls, so a repeat walk adds no second listener.
        View root = getView();
        if (root != null && root != registeredRoot) {
            registeredRoot = root;
            registerControls(root);
        }
        // Order on every resume: onViewWillAppear, then (first time only) onScreenLoad and the
        // configured load events, then onViewDidAppear.
        onViewWillAppear();
        if (!screenLoaded) {
            screenLoaded = true;
            onScreenLoad();
            if (root != null) {
                fireLoadEvents(root);
                // A root containing cit_drawer is the side-panel shell. The activity must store it
                // before its initializeSidePanelProperties runs, because pushSlidePanel puts the
                // panels into that stored shell.
                if (root.findViewById(R.id.cit_drawer) != null) {
                    getCitCoreActivity().onSidePanelShellLoaded(this);
                }
            }
        }
        onViewDidAppear();
    }

    @Override
    public void onPause() {
        // The disappear hook runs before the framework's own pause work.
        onViewWillDisAppear();
        super.onPause();
    }

    public void onScreenLoad() {
    }

    public void onViewWillAppear() {
    }

    public void onViewDidAppear() {
    }

    public void onViewWillDisAppear() {
    }

    /**
     * With the default false no control gets a load event; fireLoadEvents and initCells ask it for
     * each named view.
     */
    public boolean isControlLoadEventConfigured(String controlIdText) {
        return false;
    }

    public void onLoad(String controlIdText, int controlResId, ArrayList<Object> inputParams) {
    }

    /**
     * Called first for every wired click, before the picker dialog or configured alert opens.
     */
    public void onClickEvent(CITControl control, int controlResId, View view, ArrayList<Object> inputParams) {
    }

    public void alertButtonClicked(CITControl control, String alertId, String buttonTitle, int buttonIndex, ArrayList<Object> inputParams) {
    }

    public void onDataSourceLoaded(CITControl control, String dataSourceId, ArrayList<Object> response, ArrayList<Object> inputParams) {
    }

    public void initTableCellControl(CITControl cellControl, ArrayList<Object> inputParams) {
    }

    /** Back key; true when the screen handled it. */
    public boolean onDeviceBack() {
        return false;
    }

    public void onShareDone(CITControl control, String status, ArrayList<Object> inputParams) {
    }

    public void onTimeCompleted(Message msg) {
    }

    public void onLinkLoadStarted(CITControl control, int controlResId, View view, ArrayList<Object> inputParams) throws HBException {
    }

    public void onWebViewLoadSuccess(CITControl control, ArrayList<Object> inputParams) {
    }

    public void addApiParams(LinkedHashMap<String, Object> params, String name, Object value) {
        // A name given twice keeps its first position in the LinkedHashMap but takes the later
        // value.
        params.put(name, value);
    }

    public CITCoreActivity getCitCoreActivity() {
        // Before onAttach sets the field this falls back to the current activity, cast the same
        // way.
        return citCoreActivity != null ? citCoreActivity : (CITCoreActivity) getActivity();
    }

    public View getV() {
        return cachedView;
    }

    public void setV(View view) {
        cachedView = view;
    }

    public ArrayList<Object> getInputParams() {
        return inputParams;
    }

    public void setInputParams(ArrayList<Object> inputParams) {
        this.inputParams = inputParams;
    }

    public CITControl findControlByID(String idText) {
        // An unknown id text resolves to 0, so the control wraps a null view.
        int id = resId(idText);
        return new CITControl(id, 0, idText, findView(id), "", "", "");
    }

    public View findViewByID(String idText) {
        return findView(resId(idText));
    }

    public ParametersHandler getParametersHandler() {
        return new ParametersHandler(getCitCoreActivity());
    }

    /** The value of a source: session (with {key} templates), response, control of this page, device, image. */
    public String getStringValueFromType(ConfigTags.SOURCE_TYPE type, String key) {
        // Same result as getValueFromType.
        return getValueFromType(type, key);
    }

    public String getValueFromType(ConfigTags.SOURCE_TYPE type, String key) {
        switch (type) {
            // The key is an expression for ExpressionHandler; each session key it asks for is read
            // from the run-only store first, then the lasting one, "" when neither has it. A null
            // result would become the text "null".
            case SESSION:
                final Context context = getCitCoreActivity();
                return String.valueOf(ExpressionHandler.getExpressionValue(context, key, new ExpressionHandler.IExpressionValue() {
                    @Override
                    public Object getValueForKey(String sessionKey) {
                        return CITCoreActivity.getSessionValue(context, sessionKey);
                    }
                }));
            // Searches the params from newest to oldest and stops at the first map holding
            // "success", the status map of a data-source or share answer. Example:
            // [rowA{name:"A"}, status{success:"1"}, row0{name:"B"}] gives "B" for name, "1" for
            // success and "" for age, since age is missing in row0 and the search stops at the
            // status map before rowA.
            case RESPONSE:
                if (inputParams != null) {
                    for (int i = inputParams.size() - 1; i >= 0; i--) {
                        Object item = inputParams.get(i);
                        if (item instanceof Map && ((Map<?, ?>) item).containsKey(key)) {
                            Object value = ((Map<?, ?>) item).get(key);
                            return value == null ? "" : String.valueOf(value);
                        }
                        if (item instanceof Map && ((Map<?, ?>) item).containsKey("success")) {
                            break; // the newest answer lacks the key: no earlier one stands in
                        }
                    }
                }
                return "";
            case CURRENTPAGE:
                // The control's text or picked value as text; a missing control gives "".
                return String.valueOf(getDataFromControlObject(key, false));
            case DEVICE:
                // Only DEVICE_CURRENT_DATE has a value: today as yyyy-MM-dd, with digits of the
                // default locale; other device keys give "".
                return "DEVICE_CURRENT_DATE".equals(key) ? new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) : "";
            default:
                // Any other source type returns the key itself as a literal value.
                return key;
        }
    }

    /** The current value of control key on this page: its text or a picker's pick. */
    public Object getDataFromControlObject(String key, boolean forApiParams) {
        // Checks in order: a stored picker value, then "" for a picker without one (its shown text
        // is not its value), then a TextView's text, else "".
        View view = findView(resId(key));
        if (view == null) {
            return "";
        }
        if (view.getTag(R.id.cit_picker_value) != null) {
            return view.getTag(R.id.cit_picker_value);
        }
        if (isPicker(view)) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        return "";
    }

    public void changeObjectProperty(int controlResId, ConfigTags.PROPERTY_TYPE property, String value) {
        // NO_CONTROL and ids with no view on this page are ignored.
        View view = controlResId == R.id.NO_CONTROL ? null : findView(controlResId);
        if (view == null) {
            return;
        }
        switch (property) {
            case HIDDEN:
                // Only "1" hides (GONE, taking no space); any other value, null included, shows
                // the view.
                view.setVisibility("1".equals(value) ? View.GONE : View.VISIBLE);
                break;
            case BG_COLOR:
                // The value must be in the "rgba(r,g,b,a)" form parseColor reads.
                view.setBackgroundColor(parseColor(value));
                break;
            case BG_IMAGE:
                // An unknown drawable name keeps the current background.
                int background = drawableId(value);
                if (background != 0) {
                    view.setBackgroundResource(background);
                }
                break;
            default:
                // Every other property sets the control's value; null becomes "".
                setValue(view, value == null ? "" : value);
        }
    }

    /**
     * WebViews load URLs or show HTML, ImageViews take a drawable name, and TextViews show the
     * text; a value containing "<" is parsed as HTML, so a literal "<" in plain text is read as
     * markup.
     */
    private void setValue(View view, String value) {
        if (view instanceof WebView) {
            if (value.matches("(?is)^(https?|file)://.*")) {
                ((WebView) view).loadUrl(value);
            } else {
                ((WebView) view).loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
            }
        } else if (view instanceof ImageView) {
            setImage((ImageView) view, value);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(value.contains("<") ? Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY) : value);
        }
    }

    public void removeSession(String key) {
        // Clears the key from both the run-only and the lasting session store.
        CITCoreActivity.removeSessionValue(getCitCoreActivity(), key);
    }

    /** Shows the screen (see CITCoreActivity.showScreen); the four flags don't change where it goes. */
    public void redirect(String layoutName, CITCoreFragment fragment, String navigationType,
                         boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        // Root, splash replacement or back-stack entry is chosen by CITCoreActivity.showScreen
        // from the layout name and the current top screen alone.
        getCitCoreActivity().showScreen(layoutName, fragment);
    }

    public void onBack(String layoutName, boolean animate, boolean refresh) {
        // Pops one back-stack entry, or finishes the activity when the stack is empty.
        getCitCoreActivity().goBack();
    }

    public void changeSidePanelProperties(ConfigTags.SidePanelProperty property, String value, boolean animate) {
        // LEFT_PANEL_SHOW opens the drawer; any other property puts the screen named by value in
        // the centre panel and closes the drawer.
        getCitCoreActivity().changeSidePanel(property == ConfigTags.SidePanelProperty.LEFT_PANEL_SHOW, value);
    }

    /**
     * Runs the local data source and then, on the main thread, fills the lists and pickers of this
     * screen bound to it and calls onDataSourceLoaded(control, dataSourceId, rows, params); params
     * hold RESPONSE "success" and the first row's fields.
     */
    public void handleLocalApiCall(final int controlResId, final String dataSourceId, String localApiName,
                                   IApiConstants.ProgressBarType progressBarType, String progressMessage,
                                   LinkedHashMap<String, ?> params, ArrayList<Object> inputParams,
                                   ConfigTags.CONTROL_EVENTS event) {
        // The local call runs on the calling thread. A thrown exception is logged and recorded as
        // success "0" with no rows, so onDataSourceLoaded still runs.
        final ArrayList<Object> rows = new ArrayList<>();
        HashMap<String, Object> status = new HashMap<>();
        try {
            rows.addAll(getCitCoreActivity().localWS.callLocalApi(localApiName, params));
            status.put("success", "1");
        } catch (Exception e) {
            LOGHB.e("handleLocalApiCall " + dataSourceId, String.valueOf(e));
            status.put("success", "0");
        }
        // Copies the caller's list so appending the status map leaves it unchanged; status is
        // always the last entry.
        final ArrayList<Object> callParams = inputParams == null ? new ArrayList<>() : new ArrayList<>(inputParams);
        callParams.add(status);
        // Posting defers the UI work to the main thread, even when already on it, until the
        // current task finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Once the screen has no view, nothing is bound and onDataSourceLoaded is not
                // called.
                if (getView() == null) {
                    return;
                }
                // The first row goes after the status map, so RESPONSE reads that row's fields
                // first; a key it lacks stops at the status map, giving "" unless the key is
                // "success".
                bindDataSource(getView(), dataSourceId, rows, callParams);
                ArrayList<Object> resultParams = new ArrayList<>(callParams);
                if (!rows.isEmpty()) {
                    resultParams.add(rows.get(0));
                }
                // The control is rebuilt from the id; an id outside this app's resources gets a
                // null id text.
                onDataSourceLoaded(new CITControl(controlResId, 0, idName(controlResId), findView(controlResId), "", dataSourceId, ""),
                        dataSourceId, rows, resultParams);
            }
        });
    }

    /**
     * Depth-first walk. A picker whose tag equals the data source stores the rows. A ViewGroup
     * tagged "ids:rowLayout" is a list: the part before the last colon is "|"-separated
     * data-source ids, the rest the row layout. Example: tag "dsA|dsB:cell_item" with dataSourceId
     * dsB fills the list with cell_item rows; dsC leaves it alone.
     */
    private void bindDataSource(View view, String dataSourceId, List<Object> rows, ArrayList<Object> callParams) {
        Object tag = view.getTag();
        if (isPicker(view) && dataSourceId.equals(tag)) {
            view.setTag(R.id.cit_picker_rows, rows);
        } else if (view instanceof ViewGroup && tag instanceof String && !((String) tag).startsWith(ALERT_PREFIX)
                && ((String) tag).contains(":")) {
            String listTag = (String) tag;
            String sources = listTag.substring(0, listTag.lastIndexOf(':'));
            if (Arrays.asList(sources.split("\\|")).contains(dataSourceId)) {
                fillList((ViewGroup) view, listTag.substring(listTag.lastIndexOf(':') + 1), rows, callParams);
            }
            // A list's own children are never searched, whether it matched or not.
            return;
        }
        // WebView children are not visited.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindDataSource(((ViewGroup) view).getChildAt(i), dataSourceId, rows, callParams);
            }
        }
    }

    /** One row view per row (a ListView/GridView gets them through an adapter); per row initTableCellControl for each cell and onLoad for the row's root. */
    @SuppressWarnings("unchecked")
    private void fillList(ViewGroup list, String rowLayout, List<Object> rows, ArrayList<Object> callParams) {
        // Plain containers are emptied and rebuilt with one child per row; an AdapterView keeps
        // the row views in rowViews and gets them through a new adapter.
        final ArrayList<View> rowViews = new ArrayList<>();
        if (!(list instanceof AdapterView)) {
            list.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (Object row : rows) {
            View rowView = inflater.inflate(layoutId(rowLayout), list, false);
            // Each row's params are the call params plus that row, stored on the row view for
            // setSelectedDataAndPosition and the adapter's getItem.
            ArrayList<Object> rowParams = new ArrayList<>(callParams);
            rowParams.add(row);
            rowView.setTag(R.id.cit_row_params, rowParams);
            showRowFields(rowView, row instanceof Map ? (Map<?, ?>) row : new HashMap<>());
            rowViews.add(rowView);
            if (!(list instanceof AdapterView)) {
                list.addView(rowView);
            }
            // While the row's callbacks run, findView looks inside this row first; finally clears
            // it even if a callback throws.
            currentRow = rowView;
            try {
                initCells(rowView, rowView, rowParams);
                // The row root's onLoad fires whenever it has an app id, without asking
                // isControlLoadEventConfigured, unlike its inner cells.
                if (idName(rowView.getId()) != null) {
                    onLoad(idName(rowView.getId()), rowView.getId(), rowParams);
                }
            } finally {
                currentRow = null;
            }
        }
        if (list instanceof AdapterView) {
            ((AdapterView<ListAdapter>) list).setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return rowViews.size();
                }

                @Override
                public Object getItem(int position) {
                    return rowViews.get(position).getTag(R.id.cit_row_params);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public int getItemViewType(int position) {
                    // IGNORE keeps the list from recycling row views, since each position returns
                    // its own prebuilt view and convertView is unused.
                    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return rowViews.get(position);
                }
            });
        }
    }

    private void showRowFields(View view, Map<?, ?> row) {
        // A view whose string tag is a field name of the row shows that field; a null field shows
        // as "null", and an ImageView takes it as a drawable name.
        if (view.getTag() instanceof String && row.containsKey(view.getTag())) {
            String value = String.valueOf(row.get(view.getTag()));
            if (view instanceof TextView) {
                ((TextView) view).setText(value);
            } else if (view instanceof ImageView) {
                setImage((ImageView) view, value);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showRowFields(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /**
     * Every view with an app id gets initTableCellControl; onLoad is skipped for the row root
     * because fillList fires it.
     */
    private void initCells(View view, View rowRoot, ArrayList<Object> rowParams) {
        String name = idName(view.getId());
        if (name != null) {
            initTableCellControl(new CITControl(view.getId(), 0, name, view, "", "", ""), rowParams);
            if (view != rowRoot && isControlLoadEventConfigured(name)) {
                onLoad(name, view.getId(), rowParams);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                initCells(((ViewGroup) view).getChildAt(i), rowRoot, rowParams);
            }
        }
    }

    /** Makes the row of the cell's view (set by setControlAsObject) the one RESPONSE values read. */
    @SuppressWarnings("unchecked")
    public void setSelectedDataAndPosition(CITControl cellControl) {
        // Walks up from the cell's view through its parents to the first one carrying row params
        // and makes a copy of them the screen's params. If no ancestor has them, inputParams stays
        // as it was.
        Object view = cellControl.getControlAsObject();
        while (view instanceof View) {
            Object rowParams = ((View) view).getTag(R.id.cit_row_params);
            if (rowParams != null) {
                setInputParams(new ArrayList<>((ArrayList<Object>) rowParams));
                return;
            }
            view = ((View) view).getParent();
        }
    }

    private void registerControls(View view) {
        // A WebView gets a client instead of a click listener, and its children are not walked.
        if (view instanceof WebView) {
            registerWebView((WebView) view);
            return;
        }
        // Non-null only for a tag starting "ALERT:".
        final String alert = view.getTag() instanceof String && ((String) view.getTag()).startsWith(ALERT_PREFIX) ? (String) view.getTag() : null;
        // Wired only when clickable or alert-tagged, not an AdapterView, without a listener set
        // elsewhere, and with an id from this app's resources.
        if ((view.isClickable() || alert != null) && !(view instanceof AdapterView) && !view.hasOnClickListeners() && idName(view.getId()) != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Params are copied at click time, so later changes to inputParams do not
                    // reach a click already handled.
                    onClickEvent(control(clicked.getId(), clicked), clicked.getId(), clicked, params());
                    if (isPicker(clicked)) {
                        showPicker((TextView) clicked);
                    }
                    if (alert != null) {
                        // "ALERT:message_string:buttons_string": an alert the layout configures.
                        String[] names = alert.split(":");
                        showAlert(clicked.getId(), "", stringNamed(names[1]), names.length > 2 ? stringNamed(names[2]) : "");
                    }
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                registerControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void registerWebView(final WebView webView) {
        // Each page start and finish reaches the screen's hooks with a freshly built control and a
        // copy of the params.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    onLinkLoadStarted(control(view.getId(), view), view.getId(), view, params());
                } catch (HBException e) {
                    LOGHB.e("onLinkLoadStarted", e.getMessage());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onWebViewLoadSuccess(control(view.getId(), view), params());
            }
        });
    }

    /**
     * Parent before children, starting with the root; WebView children are skipped.
     */
    private void fireLoadEvents(View view) {
        String name = idName(view.getId());
        if (name != null && isControlLoadEventConfigured(name)) {
            onLoad(name, view.getId(), params());
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fireLoadEvents(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A multi data-source picker: a TextView whose id is HBMultiDataSourcePicker..., its tag the data source. */
    private boolean isPicker(View view) {
        // Only a TextView with an app id starting HBMultiDataSourcePicker counts.
        String name = idName(view.getId());
        return view instanceof TextView && name != null && name.startsWith("HBMultiDataSourcePicker");
    }

    /**
     * Day, month and year wheels from the picker's data-source rows (fields day, month, year). The
     * pick shows as "day month year"; its value is yyyy-MM-dd,
     * none for a date that doesn't exist or lies ahead.
     */
    @SuppressWarnings("unchecked")
    private void showPicker(final TextView pickerView) {
        // Rows come from bindDataSource; before the data source loads, a click only reaches
        // onClickEvent.
        List<Object> rows = (List<Object>) pickerView.getTag(R.id.cit_picker_rows);
        if (rows == null) {
            return;
        }
        LinearLayout wheels = new LinearLayout(getCitCoreActivity());
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[3];
        String[] fields = {"day", "month", "year"};
        // Each wheel lists the non-empty values of its field in row order, so the three wheels can
        // differ in length; a field with no values gets one blank entry.
        for (int f = 0; f < 3; f++) {
            ArrayList<String> values = new ArrayList<>();
            for (Object row : rows) {
                Object value = row instanceof Map ? ((Map<?, ?>) row).get(fields[f]) : null;
                if (value != null && !String.valueOf(value).isEmpty()) {
                    values.add(String.valueOf(value));
                }
            }
            pickers[f] = new NumberPicker(getCitCoreActivity());
            pickers[f].setMinValue(0);
            pickers[f].setMaxValue(Math.max(values.size() - 1, 0));
            pickers[f].setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
            pickers[f].setWrapSelectorWheel(false);
            wheels.addView(pickers[f]);
        }
        new AlertDialog.Builder(getCitCoreActivity())
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] shown = new String[3];
                        for (int f = 0; f < 3; f++) {
                            shown[f] = pickers[f].getDisplayedValues()[pickers[f].getValue()];
                        }
                        // The year is the shown text, but month and day are the wheel positions
                        // plus one, not their text. Example: day position 4, month position 1,
                        // year shown "2001" gives "2001-02-05".
                        String value = String.format(Locale.US, "%s-%02d-%02d", shown[2], pickers[1].getValue() + 1, pickers[0].getValue() + 1);
                        // a day that its month lacks, or one after today, is no pick
                        boolean isPast;
                        // LocalDate.parse is strict, so "2001-02-30" or a blank year throws and is
                        // no pick; today itself counts as past.
                        try {
                            isPast = !LocalDate.parse(value).isAfter(LocalDate.now());
                        } catch (DateTimeParseException e) {
                            isPast = false;
                        }
                        // A failed pick clears both the text and the stored value, so
                        // getDataFromControlObject then returns "".
                        pickerView.setText(isPast ? shown[0] + " " + shown[1] + " " + shown[2] : "");
                        pickerView.setTag(R.id.cit_picker_value, isPast ? value : null);
                    }
                })
                .show();
    }

    /**
     * Alert with the buttons listed (comma separated) in buttonTitles, "" = OK; the pressed button
     * reaches alertButtonClicked with RESPONSE selectedButtonIndex and selectedButtonTitle.
     */
    public void showAlert(final int controlResId, String title, String message, String buttonTitles) {
        // An empty list gives one localized OK button; titles are split on commas and trimmed.
        final String[] buttons = TextUtils.isEmpty(buttonTitles) ? new String[]{getString(android.R.string.ok)} : buttonTitles.split(",");
        // The params as they were when the alert opened are what the button callback receives.
        final ArrayList<Object> base = params();
        AlertDialog.Builder builder = new AlertDialog.Builder(getCitCoreActivity()).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // At most three buttons. Checked in order, the last is positive, the first negative, any
        // middle one neutral; a single button is positive. Example "No,Later,Yes": No negative,
        // Later neutral, Yes positive. With four or more, the third is neutral and none is
        // positive.
        for (int i = 0; i < buttons.length && i < 3; i++) {
            final int index = i;
            final String button = buttons[i].trim();
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ArrayList<Object> result = new ArrayList<>(base);
                    HashMap<String, Object> answer = new HashMap<>();
                    answer.put("selectedButtonIndex", String.valueOf(index));
                    answer.put("selectedButtonTitle", button);
                    result.add(answer);
                    // The index is the button's place in the list, and the alert id is the
                    // control's id text.
                    alertButtonClicked(control(controlResId, findView(controlResId)), idName(controlResId), button, index, result);
                }
            };
            if (i == buttons.length - 1) {
                builder.setPositiveButton(button, listener);
            } else if (i == 0) {
                builder.setNegativeButton(button, listener);
            } else {
                builder.setNeutralButton(button, listener);
            }
        }
        builder.show();
    }

    /** The share sheet with the text (HTML line breaks become new lines) followed by link. */
    public void openShareActivity(int controlResId, String text, String link, String extra) {
        // HTML text is reduced to plain text; the link follows it with no separator.
        String body = text == null ? "" : text.contains("<") ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString() : text;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, body + (link == null ? "" : link));
        // The chosen target is reported to the app's MyBroadcastReceiver, which logs it.
        Intent result = new Intent().setClassName(getCitCoreActivity(), getCitCoreActivity().getPackageName() + ".MyBroadcastReceiver");
        // The chooser sends this broadcast when a target is picked; recent Android versions
        // require a mutability flag on a PendingIntent, hence FLAG_IMMUTABLE.
        PendingIntent pending = PendingIntent.getBroadcast(getCitCoreActivity(), 0, result,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        startActivity(Intent.createChooser(send, null, pending.getIntentSender()));
    }

    public void whatsAppSharing(int controlResId, String text, String extra, String contactId) {
        // setPackage limits the share to that one app; without it installed startActivity throws
        // and a toast is shown.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp")
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getCitCoreActivity(), "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shares through the Facebook module (SocialActivity); its answer reaches onShareDone. */
    public void facebookShare(int controlResId, String text, String link, String extra, ArrayList<Object> inputParams) {
        shareControlId = controlResId;
        // Copied so later changes to the caller's list do not alter what onShareDone receives.
        shareParams = inputParams == null ? new ArrayList<>() : new ArrayList<>(inputParams);
        Intent intent = new Intent(FBConstants.SOCIAL_ACTION_FB_DIALOG_SHARE)
                .setClassName(getCitCoreActivity(), "com.teldavo.social.facebook.SocialActivity")
                .putExtra(FBConstants.FB_SHARE_TITLE, text)
                .putExtra(FBConstants.FB_SHARE_URL, link)
                .putExtra(FBConstants.FB_SHARE_DESCRIPTION, extra);
        startActivityForResult(intent, SHARE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHARE_REQUEST) {
            // success starts from the result code and is replaced by the module's settings.success
            // when citresponse parses. Missing data or bad JSON is logged and keeps the code's
            // value. Example: a cancelled result with success "-1" reports "-1" and status
            // "failed".
            boolean shared = resultCode == Activity.RESULT_OK;
            HashMap<String, Object> answer = new HashMap<>();
            answer.put("success", shared ? "1" : "0");
            try {
                // the module's answer: {"settings":{"success":"1"|"-1" (cancelled)|"-4" (error), ...}, ...}
                answer.put("success", new JSONObject(data.getStringExtra("citresponse")).getJSONObject("settings").getString("success"));
            } catch (Exception e) {
                LOGHB.e("facebookShare", String.valueOf(e));
            }
            ArrayList<Object> result = new ArrayList<>(shareParams == null ? new ArrayList<>() : shareParams);
            result.add(answer);
            // The status text depends only on the result code.
            onShareDone(control(shareControlId, findView(shareControlId)), shared ? "success" : "failed", result);
        }
    }

    /** Opens the address outside the app (browser, store). */
    public void openURL(String url, String mode) {
        try {
            // When no app can open the address it is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LOGHB.e("openURL", url);
        }
    }

    public void copyToClipBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getCitCoreActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void addGoogleAnalyticsEvent(String category, String action, String label, ArrayList<Object> inputParams) {
        // Only logged to logcat as "category / action / label".
        Log.i("Analytics", category + " / " + action + " / " + label);
    }

    /**
     * Slides the control animateOnId from its start frame to its end frame ("x,y,w,h" in dp) over
     * duration seconds, showing it first.
     */
    public void onAddAnimation(int controlResId, String duration, String animateOnId, String type, String startFrame,
                               String endFrame, String superViewId, String from, String angle, ArrayList<Object> inputParams) {
        View view = findViewByID(animateOnId);
        if (view == null) {
            return;
        }
        // Only the second number (y) of each frame is used, turned from dp to pixels. Example at
        // density 2: start y 400, end y 300 puts the view 200 px below its place, and duration
        // "0.5" slides it up over 500 ms to its layout position.
        float startY = dp(Float.parseFloat(startFrame.split(",")[1]));
        float endY = dp(Float.parseFloat(endFrame.split(",")[1]));
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(startY - endY);
        view.animate().translationY(0).setDuration((long) (Float.parseFloat(duration) * 1000)).start();
    }

    public void hideSoftKeyboard(View view) {
        // A null view is ignored.
        if (view != null) {
            ((InputMethodManager) getCitCoreActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(int controlResId, int viewId) {
        View view = findView(viewId);
        // The keyboard is asked for only when the view takes focus.
        if (view != null && view.requestFocus()) {
            ((InputMethodManager) getCitCoreActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private ArrayList<Object> params() {
        // Always a new list, so callers can append without changing inputParams.
        return inputParams == null ? new ArrayList<>() : new ArrayList<>(inputParams);
    }

    private CITControl control(int id, View view) {
        return new CITControl(id, 0, idName(id), view, "", "", "");
    }

    private View findView(int id) {
        // Id 0 (an unknown name) and NO_ID find nothing. During row binding the current row is
        // searched first; otherwise the live view, or the cached one when no view is attached.
        if (id == 0 || id == View.NO_ID) {
            return null;
        }
        if (currentRow != null) {
            View cell = currentRow.findViewById(id);
            if (cell != null) {
                return cell;
            }
        }
        View root = getView() != null ? getView() : cachedView;
        return root == null ? null : root.findViewById(id);
    }

    private int resId(String idText) {
        // Null and names not in this app's id resources give 0.
        return idText == null ? 0 : getCitCoreActivity().getResources().getIdentifier(idText, "id", getCitCoreActivity().getPackageName());
    }

    /** The id text of an id of this app's resources, null for none. */
    private String idName(int id) {
        // Ids outside this app's package, such as framework ids, give null, so those views are
        // neither wired nor reported.
        if (id == View.NO_ID || id == 0) {
            return null;
        }
        try {
            return getCitCoreActivity().getPackageName().equals(getResources().getResourcePackageName(id))
                    ? getResources().getResourceEntryName(id) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private int layoutId(String layoutName) {
        // 0 for a name with no layout.
        return getCitCoreActivity().getResources().getIdentifier(layoutName, "layout", getCitCoreActivity().getPackageName());
    }

    private String stringNamed(String name) {
        int id = getCitCoreActivity().getResources().getIdentifier(name, "string", getCitCoreActivity().getPackageName());
        // A name that is not a string resource is shown as written.
        return id == 0 ? name : getCitCoreActivity().getString(id);
    }

    private void setImage(ImageView view, String name) {
        int drawable = drawableId(name);
        if (drawable != 0) {
            view.setImageResource(drawable);
        }
    }

    private int drawableId(String name) {
        // Empty or null names give 0 without a lookup, and setImage then leaves the image
        // unchanged.
        return TextUtils.isEmpty(name) ? 0 : getCitCoreActivity().getResources().getIdentifier(name, "drawable", getCitCoreActivity().getPackageName());
    }

    private float dp(float value) {
        // Converts dp to pixels with the display's density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A colour written "rgba(r,g,b,a)", a from 0 to 1. */
    private static int parseColor(String value) {
        // Reads the numbers between the brackets. Example "rgba(255,0,0,0.5)": alpha round(0.5 ×
        // 255) = 128, red 255, so a half-transparent red.
        String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
        return Color.argb(Math.round(Float.parseFloat(parts[3].trim()) * 255), Integer.parseInt(parts[0].trim()),
                Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
    }
}
