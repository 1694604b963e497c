/*
 * Fetches the signed-in user's friends from the Graph API "me/friends" edge and returns them
 * through a callback. A caller calls setFriendsListListener, which stores the activity and
 * callback and then starts the request, so both fields are set before the asynchronous response
 * arrives. On completion the response's "data" array becomes two results: a JSON string in which
 * each friend object gains a "picture.data" block of size-specific image URLs, and a list of
 * FriendListData. No current access token, or an empty or unreadable result, reports
 * FACEBOOK_FRIENDS_NOT_FOUND instead. The lifecycle overrides only delegate to the base fragment.
 */
package com.teldavo.social.facebook.manager;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.social.facebook.BaseFragment;
import com.teldavo.social.facebook.R;
import com.teldavo.social.facebook.model.FriendListData;
import com.teldavo.social.facebook.utils.LOGApp;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFriendsListManager extends BaseFragment {

    /**
     * Receives the outcome; when null, results are dropped, since it is checked before every call.
     */
    FBFriendsListCallBack mFbFreindsListCallBack;
    /**
     * Used only to read the not-found message string, and is dereferenced without a null check
     * whenever a failure is reported.
     */
    FragmentActivity activity;

    /**
     * Sets the callback and requests the facebook friends list
     *
     * @param activity the calling activity
     * @param callBack receives the friends list or the failure
     */
    public void setFriendsListListener(FragmentActivity activity, FBFriendsListCallBack callBack) {
        // Both fields are assigned before the request starts, because getFBFreindsList reads them,
        // including on the no-token path that fails before this method returns.
        this.activity = activity;
        this.mFbFreindsListCallBack = callBack;
        getFBFreindsList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calling Graph API for getting friends list from user
     */
    private void getFBFreindsList() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();


        // No current token means no logged-in session, so the failure is reported synchronously
        // and no request is sent.
        if (accessToken == null) {
            // User didn't logged into FB
            if (mFbFreindsListCallBack != null) {
                mFbFreindsListCallBack.onFBFriendsListFailed(FACEBOOK_FRIENDS_NOT_FOUND, activity.getString(R.string.cit_fb_friends_not_found));
            }
        } else {

            Bundle mBundle = new Bundle();
            // Asks for up to 5000 friends in one response; only the "data" array of that response
            // is read and no paging links are followed.
            mBundle.putString("limit", "5000");

            new GraphRequest(
                    accessToken,
                    "me/friends",
                    mBundle,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {
                            LOGApp.i(" friend_list  :", response.toString());


                            // This is null when the request failed, which leaves mJsonArray null
                            // and leads to the not-found branch below.
                            JSONObject resObject = response.getJSONObject();

                            JSONArray mJsonArray = null;

                            try {
                                // Read the "data" array of the response; stays null on error
                                if (resObject != null) {
                                    mJsonArray = resObject.getJSONArray("data");
                                }

                                if (mJsonArray != null) {
                                    mJsonArray.toString();
                                }

                            } catch (JSONException e1) {
                                // A response without a "data" key throws here and also leaves
                                // mJsonArray null.
                                e1.printStackTrace();
                            }


                            // Collects the response's friend objects, each enriched with a picture
                            // block, to build the string passed to onFBFriendsListSuccess.
                            JSONArray jsonArray = new JSONArray();

                            // Create new array to store the friends list details
                            if (mJsonArray != null) {
                                if (mJsonArray.length() > 0) {
                                    ArrayList<FriendListData> friendListData = new ArrayList<>();
                                    // An entry that throws, for example one without "name" where
                                    // opt returns null and toString fails, is left out of both
                                    // outputs, so the JSON string and the list stay in step.
                                    for (int i = 0; i < mJsonArray.length(); i++) {
                                        FriendListData mListData = new FriendListData();

                                        try {
                                            // Loops through the array, get the JSON object friends id
                                            JSONObject mJsonObject = mJsonArray.getJSONObject(i);

                                            // Facebook Profile URL
                                            String img = "https://graph.facebook.com/" + mJsonObject.opt("id").toString() + "/picture?type=";

                                            // Large profile image URL
                                            String imageURL = "https://graph.facebook.com/" + mJsonObject.opt("id").toString() + "/picture?type=large";

                                            mListData.setName(mJsonObject.opt("name").toString());
                                            mListData.setId(mJsonObject.opt("id").toString());
                                            mListData.setProfileImgUrl(imageURL);

                                            // Creating json object the add in FB object
                                            JSONObject jsonObject = new JSONObject();

                                            // Adding image URLs of the different sizes to the json object
                                            jsonObject.put("url", img + "large");
                                            mListData.setProfileImgUrlLarge(img + "large");

                                            jsonObject.put("urlsmall", img + "small");
                                            mListData.setProfileImgUrlSmall(img + "small");

                                            jsonObject.put("urlnormal", img + "normal");
                                            mListData.setProfileImgUrlNormal(img + "normal");

                                            jsonObject.put("urlalbum", img + "album");
                                            mListData.setProfileImgUrlAlbum(img + "album");

                                            jsonObject.put("urllarge", img + "large");
                                            // The square URL goes on the model here and into the
                                            // JSON under "urlsquare" on the next step.
                                            mListData.setProfileImgUrlSquare(img + "square");

                                            jsonObject.put("urlsquare", img + "square");

                                            JSONObject jsonPicture = new JSONObject();
                                            // Wrapping the URLs in "data" gives each friend a
                                            // picture.data shape holding url, urlsmall, urlnormal,
                                            // urlalbum, urllarge and urlsquare.
                                            jsonPicture.put("data", jsonObject);

                                            // Added Picture Object to the main object
                                            mJsonObject.put("picture", jsonPicture);

                                            // The response's own object is modified and re-added,
                                            // so any fields returned besides id and name are kept
                                            // in the output string.
                                            jsonArray.put(mJsonObject);

                                            friendListData.add(mListData);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // If every entry threw, this still reports success with "[]"
                                    // and an empty list; only an empty "data" array takes the
                                    // not-found branch.
                                    String friendsJsonString = jsonArray.toString();
                                    if (mFbFreindsListCallBack != null) {
                                        mFbFreindsListCallBack.onFBFriendsListSuccess(friendsJsonString, friendListData);
                                    }

                                } else {
                                    // An empty "data" array means the response listed no friends.
                                    if (mFbFreindsListCallBack != null) {
                                        mFbFreindsListCallBack.onFBFriendsListFailed(FACEBOOK_FRIENDS_NOT_FOUND, activity.getString(R.string.cit_fb_friends_not_found));
                                    }
                                }
                            } else {
                                // Reached when the response had no JSON body or its "data" array
                                // could not be read.
                                if (mFbFreindsListCallBack != null) {
                                    mFbFreindsListCallBack.onFBFriendsListFailed(FACEBOOK_FRIENDS_NOT_FOUND, activity.getString(R.string.cit_fb_friends_not_found));
                                }
                            }
                        }
                    }
            ).executeAsync();
        }
    }

    /**
     * Implemented by the caller; each request ends in one of these two methods, provided the
     * callback field is not null.
     */
    public interface FBFriendsListCallBack {
        void onFBFriendsListSuccess(String friendsList, ArrayList<FriendListData> friendListData);

        void onFBFriendsListFailed(int code, String message);
    }
}
