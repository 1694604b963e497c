package com.torvalin.agecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;

public class Share extends BaseFragment {
    private final String TAG1 = Share.class.getSimpleName();
    private Context mContext;
    AppEventsLogger logger = AppEventsLogger.newLogger(getContext());

    public Share() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _onAttach(activity);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _onAttach(context);
    }

    private void _onAttach(Context context){
		this.mContext = context;
	}
    View mainView;
	final String TAG = getClass().getName();

    @Override
    public void onDestroyView() {
        // The view is read back before super.onDestroyView, then detached from its parent so
        // onCreateView can reattach the same instance.
        mainView = getV();
        super.onDestroyView();
        if (null != mainView) {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeView(mainView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        mainView = getV();
        // A cached view is reused across recreation; it must be removed from its old parent first,
        // or adding it to a new container throws.
        if(null == mainView) {
            mainView = inflater.inflate(R.layout.share, container, false);
            setV(mainView);
        } else {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if(parent !=null) {
                parent.removeView(mainView);
            }
        }
        return mainView;
    }

    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
		
	// The control id string must match the layout; findControlByID returning null would throw
	// here.
	View IMAGE_VIEW2= (View)findControlByID("IMAGE_VIEW2").getControlAsObject();
		IMAGE_VIEW2.setOnTouchListener(new CITGesture(getCitCoreActivity()){
			@Override
			public void singleFingerTap(View v) {
				// A tap opens the left side panel.
				changeSidePanelProperties(ConfigTags.SidePanelProperty.LEFT_PANEL_SHOW, "", false);			}
		});
		
		View VIEW4= (View)findControlByID("VIEW4").getControlAsObject();
		VIEW4.setOnTouchListener(new CITGesture(getCitCoreActivity()){
			@Override
			public void singleFingerTap(View v) {
				// Passes the share text and the store link for this package; the last argument is
				// left empty.
				openShareActivity(R.id.VIEW4,getResources().getString(R.string.share_app),"https://play.google.com/store/apps/details?id=com.torvalin.agecalculator","");
				FlurryAgent.logEvent("Share - Share");

			}
		});

    }

    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
        FlurryAgent.logEvent("Share - Screen Viewed");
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
    public void onLoad(String controlId, int controlResId, ArrayList<Object> inputParams) {
        super.onLoad(controlId, controlResId, inputParams);
        // Input parameters are taken only while the control is visible; a missing control id
        // would throw here.
        if(((View) findControlByID(controlId).getControlAsObject()).getVisibility()==View.VISIBLE ) {
            this.setInputParams(inputParams);
        }
    }

  }
