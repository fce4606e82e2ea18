// Stand-in for the Umeng community UI's RecommendTopicFragment (the recommended topics): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

import android.content.DialogInterface;

public class RecommendTopicFragment extends CommunityPageFragment {
    private DialogInterface.OnDismissListener onDismissListener;

    public static RecommendTopicFragment newRecommendTopicFragment() {
        return new RecommendTopicFragment();
    }

    public void setSaveButtonInVisiable() {
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    protected boolean finishPage() {
        if (onDismissListener == null) return super.finishPage();
        onDismissListener.onDismiss(null);
        return true;
    }
}
