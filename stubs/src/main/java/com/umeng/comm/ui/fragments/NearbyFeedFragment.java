// Stand-in for the Umeng community UI's NearbyFeedFragment (the nearby feeds): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

public class NearbyFeedFragment extends CommunityPageFragment {
    public static NearbyFeedFragment newNearbyFeedRecommend() {
        return new NearbyFeedFragment();
    }
}
