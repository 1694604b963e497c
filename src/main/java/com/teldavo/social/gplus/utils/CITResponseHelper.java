/*
 * Builds a JSON string shaped as {"settings":{"success","message","api_resp_code"},"data":...},
 * starting from one of the make factories and going through chained setters. Each setter returns
 * the same instance, and the String setters and setData ignore empty or null input, keeping the
 * earlier value. buildResponse reads the stored state and returns an empty string if building the
 * JSON throws.
 */
package com.teldavo.social.gplus.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Builds a JSON response string with a settings block and a data block.
 */

@SuppressWarnings({"unused", "JavaDoc"})
public class CITResponseHelper {

    private static final String SUCCESS_KEY = "success";
    private static final String MESSAGE_KEY = "message";
    private static final String DATA_KEY = "data";
    private static final String SETTINGS_KEY = "settings";
    private static final String API_RESPONCE_KEY = "api_resp_code";


    // Every constructor overwrites the "1" default for success. apiRespKey stays null until set,
    // and while it is empty the api_resp_code key is left out.
    private String success = "1", message = "CIT-Google Plus social library.", apiRespKey;
    // An empty JSONObject default means "data" is always present, because setData ignores null.
    private Object data = new JSONObject();

    protected CITResponseHelper(@NonNull String success) {
        this.success = success;
    }

    public static CITResponseHelper make(boolean success) {
        return new CITResponseHelper(success ? "1" : "0");
    }

    public static CITResponseHelper make(int success) {
        return new CITResponseHelper(String.valueOf(success));
    }

    public static CITResponseHelper make(@NonNull String success) {
        return new CITResponseHelper(success);
    }

    public CITResponseHelper setAPIResponseKey(String api_resp_key) {
        if (!TextUtils.isEmpty(api_resp_key))
            apiRespKey = api_resp_key;
        return this;
    }

    // Unlike the String overload, this always sets the key; for example, 200 is stored as "200".
    public CITResponseHelper setAPIResponseKey(int api_resp_key) {
        apiRespKey = String.valueOf(api_resp_key);
        return this;
    }


    public CITResponseHelper setMessage(String message) {
        if (!TextUtils.isEmpty(message))
            this.message = message;
        return this;
    }

    public CITResponseHelper setData(Object data) {
        if (data != null)
            this.data = data;
        return this;
    }

    public String buildResponse() {
        String buildApiJsonResponse = "";
        try {
            JSONObject finalResponseObj = new JSONObject();
            JSONObject settingsObj = new JSONObject();
            settingsObj.put(SUCCESS_KEY, success);
            settingsObj.put(MESSAGE_KEY, message);
            if (!TextUtils.isEmpty(apiRespKey))
                settingsObj.put(API_RESPONCE_KEY, apiRespKey);
            finalResponseObj.put(SETTINGS_KEY, settingsObj);
            finalResponseObj.put(DATA_KEY, data);
            buildApiJsonResponse = finalResponseObj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildApiJsonResponse;
    }
}
