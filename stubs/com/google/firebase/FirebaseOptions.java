// Stand-in for Firebase (com.google.firebase.FirebaseOptions): not served here.
package com.google.firebase;

public class FirebaseOptions {

    public static class Builder {
        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions();
        }
    }
}
