package com.teldavo.social.gplus.googleplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.teldavo.social.gplus.Constants;
import com.teldavo.social.gplus.R;
import com.teldavo.social.gplus.utils.LOGApp;
import com.google.android.gms.plus.PlusShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Google Plus Sharing utilities
 */
public class GooglePlusShareManager implements Constants {
    private Activity mActivity;
    private String imageNameToSave;
    private String shareText;
    private String shareDeepLinkId;
    private String shareLink;
    private String actionLabel;
    private GPShareCallback callback;

    /**
     * Constructor class for GooglePlusShareManager
     *
     * @param activity activity context
     */
    public GooglePlusShareManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Get call to action String
     *
     * @param actionButton action button enum value
     */
    public String getAction(CallToActionButton actionButton) {
        // Returns the constant's name, e.g. ADD_TO_CART gives "ADD_TO_CART". A null button yields
        // "CREATE_ITEM".
        return actionButton == null ? CallToActionButton.CREATE_ITEM.toString()
                : actionButton.toString();
    }

    /**
     * Download image from url and share with Google Plus
     *
     * @param shareText       text to share
     * @param shareLink       content url
     * @param shareDeepLinkId deep link used for the call to action
     * @param actionLabel     call to action label
     * @param imageUrl        url of the image to download
     * @param imageName       file name for the downloaded image
     * @param gpShareCallback share callback
     */
    public void onGooglePlusShare(String shareText, String shareLink, String shareDeepLinkId,
                                  String actionLabel, String imageUrl, String imageName,
                                  GPShareCallback gpShareCallback) {
        this.shareText = shareText;
        this.imageNameToSave = imageName;
        this.shareLink = shareLink;
        this.shareDeepLinkId = shareDeepLinkId;
        this.actionLabel = actionLabel;
        this.callback = gpShareCallback;
        // The download runs off the main thread. Sharing continues in onPostExecute using the
        // fields stored above, so calling this again before completion overwrites them.
        DownloadImageTask downloadImageTask = new DownloadImageTask();
        downloadImageTask.execute(imageUrl);
    }

    /**
     * Google Plus Sharing
     *
     * @param imageUri        uri of the image to attach
     */
    public void onGooglePlusShare(String shareText, String shareLink, String shareDeepLinkId,
                                  String actionLabel, Uri imageUri,
                                  GPShareCallback gpShareCallback) {
        // Only the callback is stored here. The other arguments are used directly and are not
        // saved in the fields.
        this.callback = gpShareCallback;
        PlusShare.Builder builder = new PlusShare.Builder(mActivity);
        builder.setText(shareText);
        builder.addStream(imageUri);
        if (!TextUtils.isEmpty(shareLink)) {
            builder.setContentUrl(Uri.parse(shareLink));
        }
        if (!TextUtils.isEmpty(shareDeepLinkId)) {
            // A label applies only when a deep link id is present. An empty label falls back to
            // "CREATE_ITEM".
            actionLabel = TextUtils.isEmpty(actionLabel) ? CallToActionButton.CREATE_ITEM.toString()
                    : actionLabel;
            builder.addCallToAction(actionLabel, Uri.parse(shareDeepLinkId), "/pages/create");
            builder.setContentDeepLinkId("/pages/", null, null, null);
        }
        builder.setType("text/plain");
        Intent shareIntent = builder.getIntent();
        // A null result means no installed app can handle the share intent. The listener gets -1,
        // and the activity is finished in both branches.
        if (shareIntent.resolveActivity(mActivity.getPackageManager()) == null) {
            if (callback != null) {
                callback.onGPShareFailed(-1);
            }
            mActivity.finish();
        } else {
            mActivity.startActivity(builder.getIntent());
            mActivity.finish();
        }
    }

    /**
     * set Image uri from bitmap image
     *
     * @param bm target bitmap image
     */
    public void setImageUri(Bitmap bm) {
        // The file is written to a "tempFolder" directory under the external storage root.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/tempFolder");
        myDir.mkdirs();

        File file = new File(myDir, imageNameToSave + ".png");
        // This avoids overwriting an existing file by appending a counter. For example, "pic"
        // becomes "pic(1)"; if that name is also taken, it becomes "pic(1)(2)", since the suffix
        // is appended to the already-changed name.
        int tempNumber = 1;
        while (file.exists()) {
            imageNameToSave = imageNameToSave + "(" + tempNumber + ")";
            file = new File(myDir, imageNameToSave + ".png");
            tempNumber++;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get Image uri from stored image
     */
    public Uri getImageUri() {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/tempFolder");

        myDir.mkdirs();
        // Built from the current imageNameToSave, so call this after setImageUri to get the name
        // it actually wrote.
        String fName = imageNameToSave + ".png";

        File file = new File(myDir, fName);
        return Uri.fromFile(file);
    }


    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        private ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(mActivity);
            pd.setMessage(mActivity.getString(R.string.cit_loading_message));
            pd.setCanceledOnTouchOutside(true);
            pd.setCancelable(false);
            pd.show();
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used.
            String urlDisplay = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(urlDisplay).openStream()) {
                // The result stays null if opening or decoding fails.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LOGApp.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread after the download, so the image is saved before the share
            // intent is built from its URI. An image that could not be fetched fails the share.
            if (result == null) {
                if (callback != null) {
                    callback.onGPShareFailed(0);
                }
                mActivity.finish();
            } else {
                setImageUri(result);
                onGooglePlusShare(shareText, shareLink, shareDeepLinkId, actionLabel, getImageUri(), callback);
            }
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }


        }
    }

    public interface GPShareCallback {
        /**
         * If Google Plus sharing is failed
         *
         * @param errorCode error code
         */
        void onGPShareFailed(int errorCode);
    }
}
