/*
 * Shows the user agreement page bundled in the app's assets inside a WebView, with a back button
 * that leaves the fragment.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.webkit.WebView;

import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;

/**
 * The agreement a user accepts before creating a tribe: the app's user agreement page, shown
 * inside the community screens.
 */
public class CyAgreementFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_agreement;
    }

    @Override
    protected void initViews() {
        // Names the page with the shared agreement title constant.
        setPageName(UiPageTitles.PAGE_AGREEMENT);
        rootView.findViewById(R.id.btnNavBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        WebView webView = (WebView) rootView.findViewById(R.id.wvContent);
        // Sets the encoding the WebView falls back to when the page declares none, so the text
        // decodes as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/agreement.html");
    }
}
