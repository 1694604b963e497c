/*
 * Builds a JSON response string of the form
 * {"settings":{"success":…,"message":…,"api_resp_code":…},"data":…}. A caller starts with one of
 * the make overloads, chains setters that each return the same instance, and calls buildResponse
 * last to serialize the current state.
 */
package com.teldavo.social.facebook.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class CITResponseHelper {

    private static final String SETTINGS_KEY = "settings";
    private static final String SUCCESS_KEY = "success";
    private static final String MESSAGE_KEY = "message";
    private static final String API_RESPONSE_KEY = "api_resp_code";
    private static final String DATA_KEY = "data";

    private String apiRespKey;
    private String success = "1";
    private String message = "CIT-Facebook social library.";
    /**
     * Defaults to an empty JSON object, so the data key is always present even if setData is never
     * called or is passed null.
     */
    private Object data = new JSONObject();

    protected CITResponseHelper(@NonNull String succeed) {
        this.success = succeed;
    }

    public static CITResponseHelper make(boolean succeed) {
        return new CITResponseHelper(succeed ? "1" : "0");
    }

    public static CITResponseHelper make(@NonNull String succeed) {
        return new CITResponseHelper(succeed);
    }

    /**
     * The status is stored as text: make(-1) yields success "-1", and make(true) yields "1".
     */
    public static CITResponseHelper make(int succeed) {
        return new CITResponseHelper(String.valueOf(succeed));
    }

    public CITResponseHelper setMessage(String message) {
        // A null or empty message is ignored, and the previous or default message is kept.
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    public CITResponseHelper setAPIResponseKey(String apiRespKey) {
        if (!TextUtils.isEmpty(apiRespKey)) {
            this.apiRespKey = apiRespKey;
        }
        return this;
    }

    public CITResponseHelper setAPIResponseKey(int apiRespKey) {
        this.apiRespKey = String.valueOf(apiRespKey);
        return this;
    }

    public CITResponseHelper setData(Object data) {
        if (data != null) {
            this.data = data;
        }
        return this;
    }

    public String buildResponse() {
        String response = "";
        try {
            JSONObject responseObject = new JSONObject();
            JSONObject settings = new JSONObject();
            settings.put(SUCCESS_KEY, success);
            settings.put(MESSAGE_KEY, message);
            // api_resp_code is written only when a key was set; the int overload always sets one,
            // so for example 0 becomes "0".
            if (!TextUtils.isEmpty(apiRespKey)) {
                settings.put(API_RESPONSE_KEY, apiRespKey);
            }

            responseObject.put(SETTINGS_KEY, settings);
            responseObject.put(DATA_KEY, data);
            response = String.valueOf(responseObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
