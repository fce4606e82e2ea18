/*
 * Bottom popup of actions on a group member. The constructor decides which rows to show from type
 * and isLeader and wires the rows to small listener classes that call back into the matching
 * on...Clicked method here. Each of those methods dismisses the popup and then reports to the
 * IndexActionListener. The no-argument constructor leaves popup null, so show and dismiss then do
 * nothing.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.listener.IndexActionListener;

/**
 * 圈子成员更多操作功能弹框
 */

public class TribeUserMorePopup {
    private AnimatedPopup popup;

    public TribeUserMorePopup() {

    }

    public TribeUserMorePopup(Context context, int type, boolean isLeader, IndexActionListener listener) {
        if (context == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.hy_cy_pop_tribe_user_more, null);
        popup = new AnimatedPopup(view, R.id.pop_layout);

        // Type 1 shows move-up for non-leaders and move-down for leaders, then, having no break,
        // falls into type 2 to add remove. Type 2 offers only remove, and any other type wires no
        // action row. Example: type 1 with isLeader false shows up and remove.
        switch (type) {
            case 1: {
                View upView = view.findViewById(R.id.llUp);
                upView.setVisibility(isLeader ? View.GONE : View.VISIBLE);
                View downView = view.findViewById(R.id.llDown);
                downView.setVisibility(isLeader ? View.VISIBLE : View.GONE);
                upView.setOnClickListener(TribeUpClickListener.create(this, listener));
                downView.setOnClickListener(TribeDownClickListener.create(this, listener));
            }
            // 类型1继续执行, 同样提供移出操作
            case 2: {
                View removeView = view.findViewById(R.id.llRemove);
                // The remove row is made visible and wired only for non-leaders; for leaders it
                // keeps the layout's own visibility and gets no listener.
                if (!isLeader) {
                    removeView.setVisibility(View.VISIBLE);
                    removeView.setOnClickListener(TribeRemoveClickListener.create(this, listener));
                }
                break;
            }
            default:
                break;
        }

        view.findViewById(R.id.btnCancel).setOnClickListener(TribeCancelListener.create(this));
    }

    /**
     * Dismisses first, then notifies; the listener given to the constructor must be non-null by
     * the time a row is clicked.
     */
    final void onUpClicked(IndexActionListener listener, View v) {
        dismiss();
        // Up reports 1 through onUpSelected, down reports 2 through onDownSelected and remove
        // reports 4 through onRemoveSelected.
        listener.onUpSelected(1);
    }

    final void onDownClicked(IndexActionListener listener, View v) {
        dismiss();
        listener.onDownSelected(2);
    }

    final void onRemoveClicked(IndexActionListener listener, View v) {
        dismiss();
        listener.onRemoveSelected(4);
    }

    final void onCancelClicked(View v) {
        dismiss();
    }

    public void show(View anchor) {
        if (popup != null) {
            popup.showAtBottom(anchor);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

}
