// Stand-in for Google Play services' com.google.android.gms.plus.PlusShare (Google+ sharing; the
// library is not served here and the Google+ app is not on this machine). The builder makes a plain
// ACTION_SEND intent for the Google+ app's package carrying the text, image, content URL and
// call-to-action given; it resolves only where an app of that package handles it.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {
    public static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";
    public static final String EXTRA_CONTENT_URL = "content_url";
    public static final String EXTRA_CALL_TO_ACTION = "call_to_action";
    public static final String EXTRA_CONTENT_DEEP_LINK_ID = "content_deep_link_id";

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage(GOOGLE_PLUS_PACKAGE);

        public Builder(Activity activity) {
        }

        public Builder setText(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder addStream(Uri streamUri) {
            if (streamUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, streamUri);
            }
            return this;
        }

        public Builder setContentUrl(Uri uri) {
            intent.putExtra(EXTRA_CONTENT_URL, uri);
            return this;
        }

        public Builder addCallToAction(String label, Uri uri, String deepLinkId) {
            intent.putExtra(EXTRA_CALL_TO_ACTION, new String[]{label, String.valueOf(uri), deepLinkId});
            return this;
        }

        public Builder setContentDeepLinkId(String deepLinkId, String title, String description, Uri thumbnailUri) {
            intent.putExtra(EXTRA_CONTENT_DEEP_LINK_ID, deepLinkId);
            return this;
        }

        public Builder setType(String mimeType) {
            intent.setType(mimeType);
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
