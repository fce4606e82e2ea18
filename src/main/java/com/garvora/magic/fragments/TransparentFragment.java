/*
 * Fragment that only inflates the fragment_transparent layout and sets up no views.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;

// 透明页
public class TransparentFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transparent;
    }

    @Override
    protected void initViews() {

    }
}
