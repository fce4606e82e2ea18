/*
 * Shows one search-history entry by putting its keyword into the single title view; bindHistory
 * needs a non-null history.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.SearchHistory;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class SearchHistoryItemView extends BaseViewLinearLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public SearchHistoryItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_history;
    }


    public void bindHistory(SearchHistory history) {
        // The keyword is shown as stored; setText with null leaves the view empty.
        tvTitle.setText(history.keyword);
    }

}
