// Stand-in for the Facebook SDK's com.facebook.GraphRequest (the Graph API servers are not reachable
// from this machine). It answers GET requests of the signed-in user (a current, unexpired token) from
// what the caller set in system properties, on the main thread as the real one calls back:
//   "me"          {"id": the token's user id, and each other field named in the "fields" parameter
//                 (default "id,name") from the property fb.user.<field>, e.g. fb.user.name,
//                 fb.user.email}
//   "me/friends"  {"data": the JSON array in fb.user.friends, e.g. [{"id":"2","name":"Ann"}], or []}
// Anything else, or no signed-in user, is an error response (getJSONObject() null).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.isExpired() || accessToken != AccessToken.getCurrentAccessToken()) {
            return new GraphResponse(null, "An active access token must be used");
        }
        try {
            if (httpMethod == HttpMethod.GET && "me".equals(graphPath)) {
                JSONObject me = new JSONObject();
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    field = field.trim();
                    me.putOpt(field, "id".equals(field) ? accessToken.getUserId() : System.getProperty("fb.user." + field));
                }
                return new GraphResponse(me, null);
            } else if (httpMethod == HttpMethod.GET && "me/friends".equals(graphPath)) {
                return new GraphResponse(new JSONObject().put("data", new JSONArray(System.getProperty("fb.user.friends", "[]"))), null);
            }
            return new GraphResponse(null, "Unknown path " + graphPath);
        } catch (Exception e) {
            return new GraphResponse(null, String.valueOf(e.getMessage()));
        }
    }
}
