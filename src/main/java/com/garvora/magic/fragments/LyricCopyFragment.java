/*
 * Shows lyric text passed in the fragment arguments on a page with a titled back bar. initViews
 * sets the title and back handling, and onArgumentsReady puts the text stored under the key "_id"
 * into tvLyric.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class LyricCopyFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBar;
    @BindView(R.id.tvLyric)
    TextView tvLyric;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lyric_copy;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_I);
        navBar.setTitle(R.string.title_lyric_copy);
        // A tap on the bar's left (back) menu leaves the page.
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                LyricCopyFragment.this.goBack();
            }
        });
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        // With no arguments, tvLyric keeps whatever text the layout gave it.
        if (args != null) {
            String content = args.getString("_id");
            tvLyric.setText(content);
        }
    }
}
