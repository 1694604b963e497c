package com.torririo.fcmutils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Builds the JSON string sent to listeners, shaped as
 * {"settings":{"success","message","api_resp_code"},"data":...}.
 */
public class CITFcmResponse {

    private static final String SETTINGS_KEY = "settings";
    private static final String SUCCESS_KEY = "success";
    private static final String MESSAGE_KEY = "message";
    private static final String DATA_KEY = "data";
    private static final String API_RESPONSE_KEY = "api_resp_code";

    private String success;
    private String message;
    private String apiRespKey;
    private Object data;

    /**
     * Defaults: data is an empty JSONObject and message is a fixed text, so buildResponse always
     * has both keys even if no setter is called.
     */
    protected CITFcmResponse(@NonNull String success) {
        this.success = success;
        this.message = "CIT-Facebook social library.";
        this.data = new JSONObject();
    }

    /**
     * <p>Make new response</p>
     *
     * @param success :- api request status
     * @return CITFcmResponse's instance
     */

    public static CITFcmResponse make(boolean success) {
        // Success is stored as a string, "1" for true and "0" for false.
        return new CITFcmResponse(success ? "1" : "0");
    }

    /**
     * <p>Make new response</p>
     *
     * @param success :- api request status
     * @return CITFcmResponse's instance
     */

    public static CITFcmResponse make(@NonNull String success) {
        return new CITFcmResponse(success);
    }

    /**
     * <p>Make new response</p>
     *
     * @param success :- api request status
     * @return CITFcmResponse's instance
     */

    public static CITFcmResponse make(int success) {
        return new CITFcmResponse(String.valueOf(success));
    }

    /**
     * <p>Set response message</p>
     *
     * @param message :- set message will return with response
     * @return CITFcmResponse's instance
     */
    public CITFcmResponse setMessage(String message) {
        // An empty or null message is ignored and the previous message is kept.
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    /**
     * <p>Set api response key</p>
     *
     * @param api_resp_key :- need to set code according to api status eg: success, error
     * @return CITFcmResponse's instance
     */
    public CITFcmResponse setAPIResponseKey(String api_resp_key) {
        if (!TextUtils.isEmpty(api_resp_key)) {
            this.apiRespKey = api_resp_key;
        }
        return this;
    }

    /**
     * <p>Set api response key</p>
     *
     * @param api_resp_key :- need to set code according to api status eg: success, error
     * @return CITFcmResponse's instance
     */
    public CITFcmResponse setAPIResponseKey(int api_resp_key) {
        // Unlike the String overload, this always sets a value, for example 200 becomes "200".
        this.apiRespKey = "" + api_resp_key;
        return this;
    }

    /**
     * <p>Set data object</p>
     *
     * @param data :- need to set object of json or map {"key" : "value"}
     * @return CITFcmResponse's instance
     */
    public CITFcmResponse setData(Object data) {
        if (data != null)
            this.data = data;
        return this;
    }

    /**
     * <p>build JSON response</p>
     *
     * @return Response as a JSON string, or an empty string on failure
     */
    public String buildResponse() {
        String fResponse = "";
        try {
            JSONObject mainResponse = new JSONObject();
            JSONObject settings = new JSONObject();
            settings.put(SUCCESS_KEY, success);
            settings.put(MESSAGE_KEY, message);
            // api_resp_code is left out of settings when no code was set.
            if (!TextUtils.isEmpty(apiRespKey))
                settings.put(API_RESPONSE_KEY, apiRespKey);
            mainResponse.put(SETTINGS_KEY, settings);
            mainResponse.put(DATA_KEY, data);
            // The initial empty string is returned only if building the JSON throws.
            fResponse = String.valueOf(mainResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fResponse;
    }
}
