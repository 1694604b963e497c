package com.teldavo.social.gplus;

import androidx.fragment.app.Fragment;

/**
 * Base of the Google+ module's headless fragments, added by the module's managers to a host
 * FragmentActivity.
 */
public class BaseFragment extends Fragment {
}
