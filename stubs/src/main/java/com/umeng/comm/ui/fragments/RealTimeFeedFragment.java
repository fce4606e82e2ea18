// Stand-in for the Umeng community UI's RealTimeFeedFragment (the real-time feeds): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

public class RealTimeFeedFragment extends CommunityPageFragment {
    public static RealTimeFeedFragment newRealTimeFeedRecommend() {
        return new RealTimeFeedFragment();
    }

    /** Reloads the feeds: there are none without a community service. */
    public void doReloadData() {
    }
}
