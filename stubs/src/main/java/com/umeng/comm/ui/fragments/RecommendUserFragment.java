// Stand-in for the Umeng community UI's RecommendUserFragment (the recommended users): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

public class RecommendUserFragment extends CommunityPageFragment {
    public void setSaveButtonInvisiable() {
    }
}
