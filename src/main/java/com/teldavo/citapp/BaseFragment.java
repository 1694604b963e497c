/*
 * Adds three helpers to the core fragment: evaluating an expression against the page's controls,
 * turning a picked-media value into API request parameters, and showing a modal validation alert
 * that hands focus and the soft keyboard back to the control it names. getCurrentPageData gives
 * ExpressionHandler a callback, and each key it asks for is resolved through
 * getDataFromControlObject. addApiParams writes into the caller's map in place. The alert and the
 * keyboard handler work as a pair: closing the dialog posts a delayed message whose what field
 * carries the view id, and the handler passes that id on to showSoftKeyboard.
 */
package com.teldavo.citapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.teldavo.apicall.model.FileDetail;
import com.teldavo.mediapicker.SelectedMediaDetails;
import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.ExpressionHandler;
import com.teldavo.widgets.listener.CITFocusListner;
import com.torvalin.agecalculator.R;
import com.hiddenbrains.lib.config.exception.LOGHB;
import com.hiddenbrains.lib.utils.common.CommonUtils;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Fragment super class under which all the fragment which are
 * loaded in center panel or side panel should be sub-classed.
 */


public class BaseFragment extends CITCoreFragment {
    /**
     * Keeps the last dialog built so that a new validation alert can dismiss one still on screen
     * first, leaving at most one visible.
     */
    private AlertDialog mAlertDialog;
    /**
     * Built on the thread that constructs the fragment; it receives the delayed messages the alert
     * posts when it closes.
     */
    private Handler showKeyboardHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message's what field is the id of the view that was just given focus.
            showSoftKeyboard(R.id.NO_CONTROL, msg.what);
            return false;
        }
    });

    /**
     * Each key the expression asks for is looked up through getDataFromControlObject with the same
     * flag; any exception becomes an empty string after logging, so callers get "" rather than a
     * throw.
     */
    public Object getCurrentPageData(String expression, final boolean fetchValueForApiInputParams) {
        Object value;
        try {
            value = ExpressionHandler.getExpressionValue(getCitCoreActivity(), expression, new ExpressionHandler.IExpressionValue() {
                @Override
                public Object getValueForKey(String key) {
                    return getDataFromControlObject(key, fetchValueForApiInputParams);
                }

            });
        } catch (Exception e) {
            value = "";
            LOGHB.e("CITCoreFragment getDataFromControl ", e.getMessage());
        }
        return value;
    }

    @Override
    public void addApiParams(final LinkedHashMap<String, Object> params, final String name, final Object value) {

        // Only SelectedMediaDetails values are expanded; any other value is stored under name
        // unchanged.
        if (SelectedMediaDetails.class.isInstance(value)) {
            SelectedMediaDetails details = (SelectedMediaDetails) value;
            if (details.isMultipleSelection()) {
                // Each file in the prefix map is stored under name plus a running index, in the
                // map's iteration order, so name "photo" with three entries gives photo0, photo1
                // and photo2; the map's own keys are dropped. A null or empty map adds nothing.
                int counter = 0;
                if (details.getMapFilesWithPrefix() != null && !details.getMapFilesWithPrefix().isEmpty()) {

                    Iterator it = details.getMapFilesWithPrefix().keySet().iterator();
                    while (it.hasNext()) {
                        String key = String.valueOf(it.next());

                        params.put(name + counter, details.getMapFilesWithPrefix().get(key));
                        counter++;
                    }
                }
            } else {
                // False here means "post a FileDetail for the single file" and
                // true means the JSON array (or nothing) was used instead.
                boolean jsonNamesPosted = true;
                if (!CITActivity.isEmpty(details.getSelectedSingleFilePath())) {
                    if (details.isLocalResourceImage()) {
                        // A resource image is copied into the cache directory first; if the copy
                        // returns an empty path, the original path and file are kept.
                        String path = CommonUtils.copyResToSD(getCitCoreActivity().getContextCIT(), getCitCoreActivity().getCacheDir().getAbsolutePath(), details.getSelectedSingleFilePath());
                        if (!TextUtils.isEmpty(path)) {
                            details.setSelectedSingleFilePath(path);
                            details.setSelectedSingleFile(new File(details.getSelectedSingleFilePath()));
                        }
                    }
                    jsonNamesPosted = false;
                } else {
                    // With no single path, the JSON names are posted as they are; if those are
                    // empty too, the path is set to "No Image" and a FileDetail is still posted.
                    if (!CITActivity.isEmpty(details.getJsonFileArrayNames())) {
                        params.put(name, details.getJsonFileArrayNames());
                    } else {
                        jsonNamesPosted = false;
                        details.setSelectedSingleFilePath("No Image");
                    }
                }
                if (!jsonNamesPosted) {
                    // The FileDetail carries the file together with the quality and target size
                    // used for the upload.
                    FileDetail fileDetail = new FileDetail();
                    fileDetail.setFile(details.getSelectedSingleFile());
                    fileDetail.setQuality(details.getImageQuality());
                    fileDetail.setImageSizeForPost(details.getImageRequiredWidth(), details.getImageRequiredHeight());
                    params.put(name, fileDetail);
                }
            }

        } else {
            params.put(name, value);
        }

    }

    /**
     * The message is rendered as HTML, and the dialog cannot be cancelled, so only OK or the back
     * key closes it; any exception is printed and the alert is simply not shown.
     */
    public void showValidationAlert(String strControlID, String strTitle, String strMessage) {
        try {
            if (mAlertDialog != null && mAlertDialog.isShowing())
                mAlertDialog.dismiss();

            // May be null when no control has this id; closing the dialog then only dismisses it.
            final View view = findViewByID(strControlID);
            AlertDialog.Builder builder = new AlertDialog.Builder(citCoreActivity);
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml(strMessage));
            builder.setTitle(strTitle);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if (view != null) {
                        view.requestFocus();
                        if (view instanceof CITFocusListner) {
                            ((CITFocusListner) view).focusChanged(true, 0, 0);
                        }
                        // The 200 ms delay lets the dialog finish closing before the keyboard is
                        // requested for the view.
                        showKeyboardHandler.sendEmptyMessageDelayed(view.getId(), 200);
                    }
                }
            });

            // Back is handled the same way as OK, because a non-cancelable dialog does not close
            // on back by itself.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();

                        if (view != null) {
                            view.requestFocus();

                            if (view instanceof CITFocusListner) {
                                ((CITFocusListner) view).focusChanged(true, 0, 0);
                            }

                            showKeyboardHandler.sendEmptyMessageDelayed(view.getId(), 200);
                        }
                    }
                    return false;
                }
            });

            // Stored before it is shown so the next call can find it and dismiss it.
            mAlertDialog = builder.create();

            mAlertDialog.show();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
