package com.garvora.magic.views.widgets.fulllistview;

import android.support.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Items for a NestFullListView: each is shown in a row made from the given layout and filled in
 * by convert (or onBindItem, its other name).
 */
public abstract class CommentReplyAdapter<T> {

    private final int layoutId;
    private final List<T> data;

    public CommentReplyAdapter(@LayoutRes int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    public void convert(int position, T item, CommentReplyViewHolder holder) {
        onBindItem(position, item, holder);
    }

    public void onBindItem(int position, T item, CommentReplyViewHolder holder) {
    }
}
