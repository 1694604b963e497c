// Stand-in for the Facebook SDK's com.facebook.GraphResponse (not reachable on this machine): the
// JSON answer of the stand-in GraphRequest, or null with an error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    public GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (jsonObject != null ? jsonObject : "error: " + error) + "}";
    }
}
