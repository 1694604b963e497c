// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm.GoogleCloudMessaging): not served here.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
