/*
 * Footer row holding a single "more" button; the caller supplies what a click does through
 * setOnMoreClickListener.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.garvora.magic.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索结果MORE脚
 */
@EViewGroup(R.layout.layout_search_music_more_footer)
public class SearchMusicMoreFooterView extends RelativeLayout {

    @ViewById
    Button moreButton;

    public SearchMusicMoreFooterView(Context context) {
        super(context);
    }

    public SearchMusicMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any earlier listener stays on the button; moreButton must
        // already be bound or this call fails.
        if (null != listener) {
            moreButton.setOnClickListener(listener);
        }
    }
}
