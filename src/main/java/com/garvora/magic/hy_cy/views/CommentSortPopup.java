/*
 * Shows a drop-down list of comment sort options read from two resource arrays, with names and
 * values paired by index. Tapping a row marks it selected in the adapter, reports that row's name
 * and value to the NameCountListener if one is set, and dismisses the popup.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.PopItemSelectAdapter;
import com.garvora.magic.hy_cy.listener.NameCountListener;

import java.util.ArrayList;
import java.util.List;

public class CommentSortPopup{

    private AnimatedPopup popup;
    private PopItemSelectAdapter adapter;
    private NameCountListener listener;

    /**
     * Kept as fields so selectIndex can look up the name and value for a tapped position. The
     * values array must have at least as many entries as names.
     */
    private String[] names;
    private int[] values;


    public CommentSortPopup(Context context) {
        init(context);
    }

    private void init(Context context) {
        View topView = LayoutInflater.from(context).inflate(R.layout.hy_cy_pop_comment_sort, null);
        popup = new AnimatedPopup(topView, R.id.pop_layout);

        //Init RecyclerView
        RecyclerView recyclerView = (RecyclerView) topView.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopItemSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(CommentSortItemListener.create(this));

        //Set Data
        names = context.getResources().getStringArray(R.array.cy_comment_sort_names);
        values = context.getResources().getIntArray(R.array.cy_comment_sort_values);

        // Rows are added in array order, so an adapter position equals the matching index in names
        // and values.
        List<String> sorts = new ArrayList<String>();
        for(int i = 0; i < names.length;i++){
            sorts.add(names[i]);
        }
        adapter.replaceItems(sorts);
    }

    final void onItemSelected(View view, String item, int position){
        selectIndex(position);
    }

    private void selectIndex(int index) {
        adapter.setSelectedPosition(index);
        // For example, tapping position 1 reports names[1] with values[1]. The popup closes
        // whether or not a listener is set.
        if(listener!=null) listener.onNameCount(names[index],values[index]);
        popup.dismiss();
    }

    /**
     *  listener
     *
     * @param listener 监听
     */
    public void setSortListener(NameCountListener listener){
        this.listener = listener;
    }


    public void show(View view){
        popup.showDropDown(view);
    }
}
