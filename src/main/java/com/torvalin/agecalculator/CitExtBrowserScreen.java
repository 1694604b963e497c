/*
 * Fragment screen that inflates its layout only when getV returns null, and otherwise returns the
 * view it already has.
 */
package com.torvalin.agecalculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.screennavigation.CITCoreFragment;

// Custom Screen
public class CitExtBrowserScreen extends CITCoreFragment {
	// Setup
	View mainView;
	final String TAG = getClass().getName();

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mainView = getV();
		super.onCreateView(inflater, container, savedInstanceState);

		if(mainView == null) {
			mainView = inflater.inflate(R.layout.cit_ext_browser_screen, container, false);
			setV(mainView);
		}
		else {
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if(parent != null) {
				// A View can have only one parent, so a reused view still attached to an old
				// container must be detached before it is returned.
				parent.removeView(mainView);
			}
		}
		return mainView;
	}

}
