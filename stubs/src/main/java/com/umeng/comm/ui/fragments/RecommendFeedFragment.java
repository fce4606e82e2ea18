// Stand-in for the Umeng community UI's RecommendFeedFragment (the recommended feeds): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

public class RecommendFeedFragment extends CommunityPageFragment {
}
