/*
 * Shows the page that appears after a withdrawal finishes; initViews sets the navigation bar title
 * and makes its left menu go back.
 */
package com.garvora.magic.fragments;

import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class RewardGetCashFinishFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward_getcash_finsh;
    }

    @Override
    protected void initViews() {
        navBarBack.setTitle(R.string.reward_getcash_finish_title);
        // Only the left menu click is overridden, and it returns to the previous screen.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
    }

}
