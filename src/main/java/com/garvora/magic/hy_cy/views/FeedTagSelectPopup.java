/*
 * Shows a centered two-column grid of feed tags, built from paired name and value resource arrays,
 * in either pick mode or filter mode. Tapping a tag hides the popup; if the tag is accepted, its
 * value is also marked selected and the tag is passed to the FeedTagListener. Filter mode hides
 * the tips view, relabels the last tag and accepts every tag. Pick mode ignores tags whose value
 * is -1.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.FeedTagSelectAdapter;
import com.garvora.magic.hy_cy.listener.FeedTagListener;
import com.garvora.magic.hy_cy.models.CyFeedTag;

import java.util.ArrayList;
import java.util.List;

public class FeedTagSelectPopup{

    private AnimatedPopup popup;
    private FeedTagSelectAdapter adapter;
    private FeedTagListener listener;
    private boolean isFilterMode;


    public FeedTagSelectPopup(Context context) {
        init(context);
    }

    public FeedTagSelectPopup(Context context, boolean isFilterMode) {
        // Assigned before init because init reads it to set up the tips view and the last label.
        this.isFilterMode = isFilterMode;
        init(context);
    }

    private void init(Context context) {
        View topView = LayoutInflater.from(context).inflate(R.layout.hy_cy_pop_feed_tag_select, null);
        popup = new AnimatedPopup(topView, R.id.pop_layout);
        topView.findViewById(R.id.viewTips).setVisibility(isFilterMode?View.GONE:View.VISIBLE);

        //Init RecyclerView
        RecyclerView recyclerView = (RecyclerView) topView.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new FeedTagSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(FeedTagItemListener.create(this));

        //Set Data
        String[] names = context.getResources().getStringArray(R.array.cy_feed_tag_names);
        int[] values = context.getResources().getIntArray(R.array.cy_feed_tag_values);
        // In filter mode the last entry's name is replaced, so the names array must not be empty.
        // The values array needs at least as many entries as names.
        if (isFilterMode) names[names.length - 1] = context.getString(R.string.cy_tribe_feed_header_filter);

        List<CyFeedTag> tagList = new ArrayList<CyFeedTag>();
        for(int i = 0; i < names.length;i++){
            CyFeedTag tag = new CyFeedTag(names[i],values[i]);
            tagList.add(tag);
        }
        adapter.replaceItems(tagList);
    }

    final void onTagSelected(View view, CyFeedTag item, int position){
        selectTag(item);
    }

    private void selectTag(CyFeedTag tag) {
        if(isFilterMode){
            adapter.setSelectedValue(tag.getValue());
            if(listener!=null)listener.onTagSelected(tag);
        }else{
            // Outside filter mode, a tag valued -1 changes nothing, though the popup still hides
            // below.
            if(tag.getValue() != -1) {
                adapter.setSelectedValue(tag.getValue());
                if (listener != null) listener.onTagSelected(tag);
            }
        }
        popup.hide();
    }

    /**
     *  listener
     *
     * @param listener 监听
     */
    public void setTagListener(FeedTagListener listener){
        this.listener = listener;
    }


    public void show(View view){
        popup.showAtCenter(view);
    }
}
