/*
 * Shows the about page: a nav bar titled with the about string, whose left menu goes back and
 * whose right menu opens HelpInfoFragment, plus the app version text. initViews does all the setup
 * and uses the navBarBack and tvVersionName fields, so the view binder must have filled them
 * before it runs. The layout comes from getLayoutId.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.utils.AppUtils;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_ABOUT);
        navBarBack.setTitle(R.string.hy_about);
        navBarBack.setRightMenuText(R.string.hy_helpinfo);
        // onLeftMenuClick leaves the page. onRightMenuClick opens HelpInfoFragment, matching the
        // right menu text set above.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View v) {
                AppUtils.startFragment(new HelpInfoFragment(), getContext());
            }
        });

        // Prefixes the version with "v": if getAppVersion returns "2.1.0", the text reads
        // "v2.1.0".
        tvVersionName.setText("v" + AppUtils.getAppVersion(getContext(), false));
    }
}
