package com.garvora.magic.views.widgets.fulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list that shows all its rows at once, for use inside another scrolling list (such
 * as the replies under a comment). Rows made for an earlier adapter are reused.
 */
public class NestFullListView extends LinearLayout {

    private CommentReplyAdapter<?> adapter;

    public NestFullListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CommentReplyAdapter<?> getAdapter() {
        return adapter;
    }

    /** Shows the adapter's items; null removes all rows. */
    public void setAdapter(CommentReplyAdapter<?> adapter) {
        if (adapter == null || this.adapter == null || this.adapter.getLayoutId() != adapter.getLayoutId()) {
            // Rows of another layout can't be reused.
            removeAllViews();
        }
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            CommentReplyViewHolder holder;
            if (i < getChildCount()) {
                holder = (CommentReplyViewHolder) getChildAt(i).getTag();
            } else {
                View row = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
                holder = new CommentReplyViewHolder(row);
                row.setTag(holder);
                addView(row);
            }
            bind(adapter, i, holder);
        }
    }

    private static <T> void bind(CommentReplyAdapter<T> adapter, int position, CommentReplyViewHolder holder) {
        adapter.convert(position, adapter.getData().get(position), holder);
    }
}
