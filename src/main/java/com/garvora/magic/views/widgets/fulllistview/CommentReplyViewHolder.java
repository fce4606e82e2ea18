package com.garvora.magic.views.widgets.fulllistview;

import android.support.annotation.IdRes;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row of a NestFullListView and finds its child views by id, once each.
 */
public class CommentReplyViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommentReplyViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * Sets the text of a TextView in the row; with linksClickable, clickable spans in the text
     * react to taps.
     */
    public CommentReplyViewHolder setText(boolean linksClickable, @IdRes int id, CharSequence text) {
        TextView textView = getView(id);
        if (linksClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
        return this;
    }

    /** The name some rows use for setText. */
    public CommentReplyViewHolder setSpannableText(boolean linksClickable, @IdRes int id, CharSequence text) {
        return setText(linksClickable, id, text);
    }

    public CommentReplyViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
