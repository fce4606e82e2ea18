// Stand-in for the Umeng community UI's HotFeedFragment (the hot feeds): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

public class HotFeedFragment extends CommunityPageFragment {
}
