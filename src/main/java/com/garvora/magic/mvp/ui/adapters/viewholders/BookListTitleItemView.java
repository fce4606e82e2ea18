/*
 * Header row inflated from item_book_list_title that shows the single title string passed to
 * bindTitle.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class BookListTitleItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public BookListTitleItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_list_title;
    }

    /**
     * Replaces the text on each call, so a reused header shows only the newest title.
     */
    public void bindTitle(String title) {
        tvTitle.setText(title);
    }

}
