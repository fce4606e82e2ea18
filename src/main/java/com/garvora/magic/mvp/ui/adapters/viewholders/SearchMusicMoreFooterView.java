/*
 * Footer row with a single more-results button whose click behavior the owner supplies through
 * setMoreClickListener.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class SearchMusicMoreFooterView extends BaseViewRelativeLayout {
    @BindView(R.id.btnSearchMore)
    View btnSearchMore;

    public SearchMusicMoreFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_music_more_footer;
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so passing null cannot clear a listener set earlier.
        if (listener != null) {
            btnSearchMore.setOnClickListener(listener);
        }
    }
}
