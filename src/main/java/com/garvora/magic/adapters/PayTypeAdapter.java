/*
 * Shows the VIP pay types as a clickable list. Each row is a VipUserItemView bound to one Paytype,
 * and a tap on a row is passed to the OnPaytypeSelectListener with that row's Paytype.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.viewholder.VipUserItemView;
import com.garvora.magic.adapters.viewholder.VipUserItemView_;
import com.garvora.magic.callbacks.OnPaytypeSelectListener;
import com.garvora.magic.models.Paytype;

/**
 * The pay types of the VIP screen, one row each; a tap on a row tells the listener which type
 * was chosen.
 */
public class PayTypeAdapter extends ClickableListAdapter<Paytype, VipUserItemView> {

    @Override
    protected VipUserItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Row views are built through VipUserItemView_.createView with the parent's context, not
        // through a constructor.
        return VipUserItemView_.createView(parent.getContext());
    }

    @Override
    protected void onBindItem(VipUserItemView itemView, Paytype item, int position) {
        itemView.bindPaytype(item);
    }

    public void setOnPaytypeSelectListener(final OnPaytypeSelectListener listener) {
        // A null listener is handed on as null rather than wrapped, so there is never a wrapper
        // that would call a null listener.
        setItemClickListener(listener == null ? null : new ItemClickListener<Paytype>() {
            @Override
            public void onItemClick(View itemView, Paytype item, int position) {
                // The view and position are dropped, so only the chosen Paytype reaches the
                // listener.
                listener.onPaytypeSelected(item);
            }
        });
    }
}
