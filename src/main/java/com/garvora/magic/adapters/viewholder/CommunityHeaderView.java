/*
 * Header row for the community screen that inflates layout_community_header and opens the search
 * screen when its search entry is tapped. This class only declares the layout and the click
 * handler through annotations, while CommunityHeaderView_ inflates the layout and wires
 * tv_cy_search to onSearchClick.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.umeng.comm.ui.activities.SearchActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.layout_community_header)
public class CommunityHeaderView extends LinearLayout{

    public CommunityHeaderView(Context context) {
        super(context);
    }

    public CommunityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Click(R.id.tv_cy_search)
    void onSearchClick(View view){
        // Uses the view's own context to start SearchActivity; the clicked view passed in is not
        // used.
        Intent intent = new Intent(getContext(), SearchActivity.class);
        getContext().startActivity(intent);
    }
}
