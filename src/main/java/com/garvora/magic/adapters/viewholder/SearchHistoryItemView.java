/*
 * Shows one search history entry as a row whose only content is the keyword, which bind puts into
 * titleText; titleText is null until the layout has been inflated and bound, so bind must come
 * after that.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.SearchHistory;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_search_history)
public class SearchHistoryItemView extends RelativeLayout {

    @ViewById
    TextView titleText;

    public SearchHistoryItemView(Context context) {
        super(context);
    }

    public SearchHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SearchHistory searchHistory) {
        titleText.setText(searchHistory.keyword);
    }
}
