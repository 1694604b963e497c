package com.torvalin.agecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Horoscope extends BaseFragment{
    private final String TAG1 = Horoscope.class.getSimpleName();
    private Context mContext;
    GridView gridView;
    private ArrayList<String> listCountry;
    private ArrayList<Integer> listFlag;
    private GridviewAdapter mAdapter;
    AppEventsLogger logger = AppEventsLogger.newLogger(getContext());

    public Horoscope() {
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

    private void _onAttach(Context context) {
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
            mainView = inflater.inflate(R.layout.horoscope, container, false);
            setV(mainView);
        } else {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if(parent !=null) {
                parent.removeView(mainView);
            }
        }
        return mainView;
    }

    /**
     * Both lists are filled in the same order, so index i of the name list pairs with index i of
     * the drawable list; any reordering or insertion must be made in both.
     */
    private void prepareList() {

        listCountry = new ArrayList<String>();
        listCountry.add("Aquarius");
        listCountry.add("Pisces");
        listCountry.add("Aries");
        listCountry.add("Taurus");
        listCountry.add("Gemini");
        listCountry.add("Cancer");
        listCountry.add("Leo");
        listCountry.add("Virgo");
        listCountry.add("Libra");
        listCountry.add("Scorpio");
        listCountry.add("Sagittarius");
        listCountry.add("Capricorn");
        listFlag=new ArrayList<Integer>();
        listFlag.add(R.drawable.aquarius);
        listFlag.add(R.drawable.pisces);
        listFlag.add(R.drawable.aries);
        listFlag.add(R.drawable.taurus);
        listFlag.add(R.drawable.gemini);
        listFlag.add(R.drawable.cancer);
        listFlag.add(R.drawable.leo);
        listFlag.add(R.drawable.virgo);
        listFlag.add(R.drawable.libra);
        listFlag.add(R.drawable.scorpio);
        listFlag.add(R.drawable.sagittarius);
        listFlag.add(R.drawable.capricorn);
    }
    @Override
    public void onScreenLoad() {
        super.onScreenLoad();
        // The lists are rebuilt on every screen load, so the adapter always gets twelve fresh
        // entries and never duplicates.
        prepareList();

        mAdapter = new GridviewAdapter(getActivity(), listCountry,listFlag);
        // mainView is set in onCreateView, so this assumes the view was created before the screen
        // load.
        gridView = (GridView) mainView.findViewById(R.id.gridView);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Zodiac",String.valueOf(mAdapter.getItem(position)));
                FlurryAgent.logEvent("Horoscope - Zodiac",params);
                // The day is always stored as the fixed text "25"; only the month varies with the
                // tapped cell.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "zodiacday", ""+"25", true);
                // The month key stores the grid position, 0 to 11, in list order starting at
                // Aquarius, not a calendar month number.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "zodicmonth", ""+position, true);
                Log.d("Zodiac",mAdapter.getItem(position));
                // The share text is built as share_zodiac, a blank line, the sign name, a blank
                // line, then via.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "zodiacshare", getResources().getString(R.string.share_zodiac)+"\n\n"+mAdapter.getItem(position)+"\n\n"+getResources().getString(R.string.via), true);
                // The session values above are saved before redirecting, so the zodiac screen can
                // read them on load.
                redirect("zodiac", getCitCoreActivity().getFragmentFromLayout("zodiac"), "push", true, false, false, false);
            }
        });

        View IMAGE_VIEW17 = (View)findControlByID("IMAGE_VIEW17").getControlAsObject();
        IMAGE_VIEW17.setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View v) {
                onBack("", false, true);
                FlurryAgent.logEvent("Horoscope - Header Back");

            }
        });
    }

    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
        FlurryAgent.logEvent("Horoscope - Screen Viewed");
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
