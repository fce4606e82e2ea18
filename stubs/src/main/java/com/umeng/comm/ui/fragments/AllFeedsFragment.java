// Stand-in for the Umeng community UI's AllFeedsFragment (the feeds of followed users): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

public class AllFeedsFragment extends CommunityPageFragment {
}
