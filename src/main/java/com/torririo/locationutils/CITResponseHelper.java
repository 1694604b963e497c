/*
 * Builds a JSON response string of the form {"settings":{...},"data":...} through a chain of
 * setters that starts with make and ends with buildResponse. The settings object carries the
 * success flag, the message, the permission result and, when one is set, the API response code.
 * Data defaults to an empty JSON object.
 */
package com.torririo.locationutils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class CITResponseHelper {

    private static final String SUCCESS_KEY = "success";
    private static final String MESSAGE_KEY = "message";
    private static final String DATA_KEY = "data";
    private static final String SETTINGS_KEY = "settings";
    private static final String API_RESPONSE_KEY = "api_resp_code";
    private static final String SUCCESS_PERMISSION = "success_permission";

    private String success = "1";
    private String apiRespKey;
    /**
     * Stays null until setPermissionResult is called. org.json drops a key that is put with a null
     * value, so until then "success_permission" is absent from the settings.
     */
    private String successPermission;
    private String message = "CIT-Facebook social library.";
    private Object data = new org.json.JSONObject();

    protected CITResponseHelper(@NonNull String success) {
        this.success = success;
    }

    /**
     * true becomes "1" and false becomes "0", the success strings that callers read back.
     */
    public static CITResponseHelper make(boolean success) {
        return new CITResponseHelper(success ? "1" : "0");
    }

    public static CITResponseHelper make(@NonNull String success) {
        return new CITResponseHelper(success);
    }

    public static CITResponseHelper make(int success) {
        return new CITResponseHelper(String.valueOf(success));
    }

    /**
     * A null or empty message keeps the previous value, so the default text survives
     * setMessage("").
     */
    public CITResponseHelper setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    public CITResponseHelper setAPIResponseKey(String api_resp_key) {
        if (!TextUtils.isEmpty(api_resp_key)) {
            this.apiRespKey = api_resp_key;
        }
        return this;
    }

    /**
     * Always stored, even 0, which becomes "0" and is written because it is not empty.
     */
    public CITResponseHelper setAPIResponseKey(int api_resp_key) {
        this.apiRespKey = api_resp_key + "";
        return this;
    }

    /**
     * Null keeps the current data, so the empty default object is sent rather than a JSON null.
     */
    public CITResponseHelper setData(Object data) {
        if (data != null) {
            this.data = data;
        }
        return this;
    }

    /**
     * The code is stored as text, for example -1 becomes "-1".
     */
    public CITResponseHelper setPermissionResult(int permissionResult) {
        successPermission = String.valueOf(permissionResult);
        return this;
    }

    public String buildResponse() {
        String response;
        try {
            org.json.JSONObject responseObject = new org.json.JSONObject();
            org.json.JSONObject settingsObject = new org.json.JSONObject();
            settingsObject.put(SUCCESS_KEY, success);
            settingsObject.put(MESSAGE_KEY, message);
            settingsObject.put(SUCCESS_PERMISSION, successPermission);
            if (!TextUtils.isEmpty(apiRespKey)) {
                settingsObject.put(API_RESPONSE_KEY, apiRespKey);
            }
            responseObject.put(SETTINGS_KEY, settingsObject);
            responseObject.put(DATA_KEY, data);
            response = String.valueOf(responseObject);
        } catch (Exception e) {
            e.printStackTrace();
            response = "";
        }
        return response;
    }
}
