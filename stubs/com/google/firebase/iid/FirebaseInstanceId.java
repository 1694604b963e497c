// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): not served here, and its
// tokens come from Google's servers. The token is the one a caller hands it through setToken (null until then,
// as before the server has answered).
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static String token;

    public static void setToken(String handedToken) {
        token = handedToken;
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
