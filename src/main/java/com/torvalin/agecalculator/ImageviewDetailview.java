package com.torvalin.agecalculator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.screennavigation.PrevPageParcelable;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.uicontrols.HBViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageviewDetailview extends CITCoreFragment{
	final String TAG = getClass().getName();

	public ImageviewDetailview() {
	}

	View mainView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = getV();
		super.onCreateView(inflater,container,savedInstanceState);
		if(null == mainView) {
			mainView = inflater.inflate(R.layout.imageview_detailview, container, false);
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
		loadData();
	}

	/**
	 * Each lookup step is null-checked, so a missing control, pager or argument bundle leaves the
	 * pager without data.
	 */
	private void loadData() {
		CITControl pagerControl = findControlByID("pager_hb_imageview_detail");
		if (pagerControl != null) {
			HBViewPager pagerComponent = (HBViewPager) pagerControl.getControlAsObject();
			if (pagerComponent != null) {
				Bundle args = this.getArguments();
				if (args != null) {
					if (args.containsKey("cit_img_detail_data")) {
						PrevPageParcelable pObject = args.getParcelable("cit_img_detail_data");
						Object dataObj = pObject.getObjectValue();
						// The unchecked cast assumes the previous page passed a list of maps; an
						// empty list makes get(0) throw.
						ArrayList<LinkedHashMap<String, Object>> imageViewDetailData = (ArrayList<LinkedHashMap<String, Object>>) dataObj;
						// first entry carries the detail data and its settings
						LinkedHashMap<String, Object> mapData = imageViewDetailData.get(0);
						if (mapData != null && mapData.containsKey("data")) {
							// When the first map has a "data" entry, that nested list replaces the
							// outer list as the pager data.
							imageViewDetailData = (ArrayList<LinkedHashMap<String, Object>>) mapData.get("data");
							if (mapData.containsKey("##imageview_captionview_id_position##")) {
								// The position is parsed from its text form, so a non-numeric
								// value throws NumberFormatException.
								pagerComponent.setSelectedPosition(Integer.parseInt(String.valueOf(mapData.get("##imageview_captionview_id_position##"))));

								// caption view resource id from previous page data
								if (mapData.containsKey("##hbCaptionViewResourceId##")) {
									String captionCntrlRsrcId = String.valueOf(mapData.get("##hbCaptionViewResourceId##"));
									if(!CITActivity.isEmpty(captionCntrlRsrcId)) {
										pagerComponent.setHbCaptionViewResourceId(Integer.valueOf(captionCntrlRsrcId));
									}
								}
							}
							// detail data source from previous page data
							if (mapData.containsKey("hbDetailImageData")) {
								pagerComponent.setHbDetailData(String.valueOf(mapData.get("hbDetailImageData")));
							}
						}
						// Without a "data" key the outer list itself is handed to the pager.
						pagerComponent.setData(imageViewDetailData);
					}
				}

				// A configured data source, if present, overrides the data set from the arguments,
				// but only when it returns non-null.
				if (!TextUtils.isEmpty(pagerComponent.getCommonHbControlDetails().getHbData())) {
					// fetch the pager data from its configured data source
					ArrayList<Object> imageviewdetaildata = getParametersHandler().getDataFileData(pagerComponent.getCommonHbControlDetails().getHbData(), pagerComponent.getKeyToDataSource());
					if (imageviewdetaildata != null) {
						pagerComponent.setData(imageviewdetaildata);
					}
				}
			}
		}
	}

}
