// Stand-in for the Umeng community UI's PostedFeedsFragment (a user's posted feeds): an empty page, as there is no community service.
package com.umeng.comm.ui.fragments;

import android.os.Bundle;

import com.umeng.comm.core.beans.CommUser;

public class PostedFeedsFragment extends CommunityPageFragment {
    private static final String KEY_USER = "user";

    public static PostedFeedsFragment newInstance(CommUser user) {
        PostedFeedsFragment fragment = new PostedFeedsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_USER, user);
        fragment.setArguments(args);
        return fragment;
    }
}
