package com.torririo.gcmutils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 ***********************************************************************************************************************
 * CITResponseHelper
 *
 * Builds a JSON response string made of a settings object and a data object.
 *
 ***********************************************************************************************************************
 */
public class CITResponseHelper {

    private static final String SUCCESS_KEY = "success";
    private static final String MESSAGE_KEY = "message";
    private static final String DATA_KEY = "data";
    private static final String SETTINGS_KEY = "settings";
    private static final String API_RESPONSE_KEY = "api_resp_code";
    /**
     * Stored as text, so make(true) yields "1" and make(false) yields "0" in the settings object.
     */
    private String success = "1";
    /**
     * Stays null until a non-empty key is set, and buildResponse leaves "api_resp_code" out while
     * it is null or empty.
     */
    private String apiRespKey;
    /**
     * Default message, kept whenever setMessage gets null or an empty string.
     */
    private String message = "CIT-Facebook social library.";
    /**
     * Default data is an empty JSON object, so "data" is never missing from the built response.
     */
    private Object data = new org.json.JSONObject();

    /**
     *******************************************************************************************************************
     * CITResponseHelper( : Constructor of CITResponseHelper.
     *******************************************************************************************************************
     *
     * @param success => success parameter.
     */
    protected CITResponseHelper(@NonNull String success) {
        // The value is stored as given; the boolean and int factories turn their argument into
        // "1"/"0" or decimal text first.
        this.success = success;
    }

    /**
     *******************************************************************************************************************
     * make() : Static method of CITResponseHelper to create a new Response Helper.
     *******************************************************************************************************************
     *
     * @param success boolean parameter.
     * @return New Response Helper object with boolean parameter.
     */
    public static CITResponseHelper make(boolean success) {
        // true maps to "1" and false to "0".
        return new CITResponseHelper(success ? "1" : "0");
    }

    /**
     *******************************************************************************************************************
     * make() : Static method of CITResponseHelper to create a new Response Helper.
     *******************************************************************************************************************
     *
     * @param success String parameter.
     * @return New Response Helper object with String parameter.
     */
    public static CITResponseHelper make(@NonNull String success) {
        return new CITResponseHelper(success);
    }

    /**
     *******************************************************************************************************************
     * make() : Static method of CITResponseHelper to create a new Response Helper.
     *******************************************************************************************************************
     *
     * @param success int parameter.
     * @return New Response Helper object with int parameter.
     */
    public static CITResponseHelper make(int success) {
        // Any int is accepted, for example make(2) stores "2".
        return new CITResponseHelper(String.valueOf(success));
    }

    /**
     *******************************************************************************************************************
     * setMessage() : Method of CITResponseHelper to set the given message into setting json.
     *******************************************************************************************************************
     *
     * @param message parameter.
     * @return New Response Helper object with exist parameter.
     */
    public CITResponseHelper setMessage(String message) {
        // Null or empty leaves the previous message in place, so a message can never be cleared
        // back to empty.
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    /**
     *******************************************************************************************************************
     * setAPIResponseKey() : Method of CITResponseHelper to set api response key into setting json.
     *******************************************************************************************************************
     *
     * @param api_resp_key => response's api_resp_key that you want to send.
     * @return CITResponseHelper  of CITResponseHelper.
     */
    public CITResponseHelper setAPIResponseKey(String api_resp_key) {
        // Null or empty input is ignored, so an earlier key is kept rather than removed.
        if (!TextUtils.isEmpty(api_resp_key)) {
            this.apiRespKey = api_resp_key;
        }
        return this;
    }

    /**
     *******************************************************************************************************************
     * setAPIResponseKey() : Method of CITResponseHelper to set api response key into setting json.
     *******************************************************************************************************************
     *
     * @param api_resp_key => response's api_resp_key that you want to send.
     * @return CITResponseHelper  of CITResponseHelper.
     */
    public CITResponseHelper setAPIResponseKey(int api_resp_key) {
        // Every int is stored, including 0 and negatives, for example 400 becomes "400".
        this.apiRespKey = api_resp_key + "";
        return this;
    }

    /**
     *******************************************************************************************************************
     * setData() : Method of CITResponseHelper to set the given data into the response json.
     *******************************************************************************************************************
     *
     * @param data parameter.
     * @return New Response Helper object with exist parameter.
     */
    public CITResponseHelper setData(Object data) {
        // Null is ignored so the data slot always holds a value and "data" is always written.
        if (data != null) {
            this.data = data;
        }
        return this;
    }

    /**
     *******************************************************************************************************************
     * buildResponse() : Method of CITResponseHelper to set all response data and build a json String as response.
     *******************************************************************************************************************
     *
     * @return String json.
     */
    public String buildResponse() {
        // Builds {"settings":{"success":..,"message":..,"api_resp_code":..},"data":..}; for
        // example make(true).setAPIResponseKey(200) with default data gives settings success "1",
        // code "200" and data {}.
        String response;
        try {
            org.json.JSONObject responseObject = new org.json.JSONObject();
            org.json.JSONObject settingsObject = new org.json.JSONObject();
            settingsObject.put(SUCCESS_KEY, success);
            settingsObject.put(MESSAGE_KEY, message);
            // The key is left out rather than written as empty or null.
            if (!TextUtils.isEmpty(apiRespKey)) {
                settingsObject.put(API_RESPONSE_KEY, apiRespKey);
            }
            responseObject.put(SETTINGS_KEY, settingsObject);
            responseObject.put(DATA_KEY, data);
            // Uses the JSONObject text form, so the result is compact JSON on one line.
            response = String.valueOf(responseObject);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building gives an empty string, not null, so callers must treat ""
            // as a failed build.
            response = "";
        }
        return response;
    }
}
