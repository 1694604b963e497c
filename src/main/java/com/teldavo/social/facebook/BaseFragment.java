/*
 * Fragment base class that keeps the host activity in baseContext and gives subclasses the
 * FBConstants keys and codes. The field is set on attach and again on create.
 */
package com.teldavo.social.facebook;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment implements FBConstants {
    public FragmentActivity baseContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.baseContext = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        this.baseContext = (FragmentActivity) activity;
    }
}
