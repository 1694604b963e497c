// Stand-in for Firebase (com.google.firebase.FirebaseApp): not served here. Keeps the options it is given.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return new FirebaseApp(options);
    }
}
