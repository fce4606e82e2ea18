/*
 * Single-choice list of text options. Tapping a row selects its position and redraws all rows so
 * only that one shows as selected. The position is then reported to an optional IntCallback.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComplainItemView;

public class ComplainAdapter extends ClickableListAdapter<String, View> {
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private IntCallback selectionListener;

    @Override
    protected void onBindItem(View view, String item, final int position) {
        bindComplainItem((ComplainItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected ComplainItemView createItemView(ViewGroup parent, int type) {
        return new ComplainItemView(parent.getContext());
    }

    /**
     * The click handler captures the position from this bind. Each selection rebinds every row, so
     * the handlers stay in step with the positions.
     */
    protected void bindComplainItem(ComplainItemView itemView, String s, final int position) {
        // After a tap on row 2, selectedPosition is 2 and only row 2 binds as selected.
        itemView.bind(s, selectedPosition == position);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
        // The listener runs after the refresh and only for positions of 0 or more, so
        // setSelectedPosition(-1) clears the selection without a callback.
        if (selectionListener != null && this.selectedPosition > -1) {
            selectionListener.onValue(this.selectedPosition);
        }
    }

    /**
     * Null removes the listener, and registering one does not report the current selection.
     */
    public void setSelectionListener(IntCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
}
