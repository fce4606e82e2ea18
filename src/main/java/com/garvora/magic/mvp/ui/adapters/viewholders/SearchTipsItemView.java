/*
 * Shows one search tip as a single line of text in tvTitle. The binder must fill tvTitle before
 * showTitle is called, or setText runs on a null field.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class SearchTipsItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public SearchTipsItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_tips;
    }

    public void showTitle(String text) {
        tvTitle.setText(text);
    }

}
