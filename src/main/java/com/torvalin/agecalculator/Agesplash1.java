/*
 * Splash screen that waits a configurable delay and then redirects based on whether a language is
 * stored in the session. onScreenLoad calls onTimeCompleted directly with an empty Message, which
 * sets the delay and builds the redirect Runnable without posting it. onResume posts that Runnable
 * on splashHandler, and onPause removes it, so leaving the screen cancels the redirect and
 * returning restarts the full delay. Loading the main view also forces the database to be copied
 * from the app's assets.
 */
package com.torvalin.agecalculator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreFragment;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;

public class Agesplash1 extends BaseFragment {
    final String TAG = this.getClass().getName();
    View mainView;
    /**
     * Handler created on the thread that constructs the fragment. The redirect Runnable is posted
     * on it, and onPause uses it to cancel.
     */
    Handler splashHandler = new Handler();
    Runnable splashRunnable;
    /**
     * Delay in milliseconds, shared by onTimeCompleted, which sets it, and onResume, which reads
     * it.
     */
    long delayMillis;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflator, container, savedInstanceState);
        mainView = getV();
        if (mainView == null) {
            mainView = inflator.inflate(R.layout.agesplash1, container, false);
            setV(mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }

        return mainView;
    }

    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
        Message msg = new Message();
        onTimeCompleted(msg);
    }

    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
    }

    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();

    }

    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();
    }

    @Override
    public boolean isControlLoadEventConfigured(String controlId) {
        return "MAIN_VIEW_agesplash1".equalsIgnoreCase(controlId);
    }

    @Override
    public void onLoad(String controlId, int controlResId, ArrayList<Object> inputParams) {
        super.onLoad(controlId, controlResId, inputParams);
        if (((View) findControlByID(controlId).getControlAsObject()).getVisibility() == View.VISIBLE) {
            setInputParams(inputParams);
        } else {
            return;
        }
        switch (controlResId) {
            case R.id.MAIN_VIEW_agesplash1: {
                handleMainViewLoadevent();
                break;
            }
        }
    }

    public void handleMainViewLoadevent() {
        // Copies the database from assets on every visible load of the splash main view, not only
        // when no database exists yet.
        getCitCoreActivity().getDbManager().forceCopyDbFromAssets();
    }

    @Override
    public void onTimeCompleted(Message msg) {
        Bundle args = getArguments();
        // The default is 3000 ms. With no arguments, or arguments lacking "SPLASH_DURATION_KEY",
        // the delay stays 3000. If the arguments hold 1500 under that key, the delay becomes 1500.
        delayMillis = 3000;
        if (args != null) {
            delayMillis = args.getLong("SPLASH_DURATION_KEY", delayMillis);
        }
        splashRunnable = new Runnable() {


            @Override
            public void run() {
                // Any exception thrown by the redirect is printed and not rethrown.
                try {
                    // A non-empty "language" opens "cit_side_panel". An empty or null value opens
                    // "agelanguage" so a language can be chosen first; TextUtils.isEmpty treats
                    // null and "" alike.
                    if (!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language"))) {
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language"))) {
                        redirect("agelanguage", getCitCoreActivity().getFragmentFromLayout("agelanguage"),"push",true,false,false,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting is skipped until onTimeCompleted has built the Runnable. Each resume posts it
        // again with the full delay.
        if (splashRunnable != null)
            splashHandler.postDelayed(splashRunnable, delayMillis);
    }

    @Override
    public void onPause() {
        super.onPause();
        splashHandler.removeCallbacks(splashRunnable);
    }

}
