/*
 * Shows a message as a header for an empty or failed list and can act as a reload button. Text and
 * color go straight to tvError, setReloadClickListener passes this view and the caller's listener
 * to EmptyHeaderClickListener.wrap, and onHeaderClick hides the header before passing the click
 * on.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class EmptyHeaderView extends BaseViewRelativeLayout {
    @BindView(R.id.tvError)
    TextView tvError;

    @Override
    protected int getLayoutId() {
        return R.layout.item_empty_header;
    }

    public EmptyHeaderView(Context context) {
        super(context);
    }

    public void setTips(String tips) {
        tvError.setText(tips);
    }

    /**
     * Takes a string resource id, not text; an id that names no string resource fails inside
     * setText.
     */
    public void setTips(@StringRes int resId){
        tvError.setText(resId);
    }

    /**
     * Expects a resolved color value, not a color resource id.
     */
    public void setColor(int color) {
        tvError.setTextColor(color);
    }

    public void setReloadClickListener(OnClickListener listener) {
        setOnClickListener(EmptyHeaderClickListener.wrap(this, listener));
    }

    final void onHeaderClick(OnClickListener listener, View view){
        // Hiding comes first, so the header is already gone when the listener starts its reload;
        // if the listener throws, the header stays hidden.
        setVisibility(GONE);
        listener.onClick(view);
    }
}
