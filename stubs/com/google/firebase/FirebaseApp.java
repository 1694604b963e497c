// Stand-in for Firebase (com.google.firebase.FirebaseApp): not served here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return new FirebaseApp();
    }
}
