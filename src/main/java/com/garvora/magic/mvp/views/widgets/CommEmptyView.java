/*
 * Empty-state view with one tip line that can show a string resource as plain text, with a click
 * action, or as HTML. Every show method follows the same rule. A true flag makes the view VISIBLE
 * and sets the text, and false hides it with GONE without touching the text or the listener.
 * tvEmptyTips must be bound by the binder before any call.
 */
package com.garvora.magic.mvp.views.widgets;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class CommEmptyView extends BaseViewLinearLayout {
    @BindView(R.id.tvEmptyTips)
    TextView tvEmptyTips;

    @Override
    protected int getLayoutId() {
        return R.layout.view_comm_empty_tips;
    }

    public CommEmptyView(Context context) {
        super(context);
    }

    public CommEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setTips(@StringRes int resId) {
        tvEmptyTips.setText(resId);
    }

    private void setTips(CharSequence tips) {
        tvEmptyTips.setText(tips);
    }

    public void show(boolean flag, @StringRes int resId) {
        if (flag) {
            setVisibility(VISIBLE);
            setTips(resId);
        } else {
            setVisibility(GONE);
        }

    }

    public void showWithAction(boolean flag, @StringRes int resId, View.OnClickListener l) {
        if (flag) {
            setVisibility(VISIBLE);
            setTips(resId);
            // When l is null, whatever listener an earlier call attached remains on the tip.
            if (l != null) tvEmptyTips.setOnClickListener(l);
        } else {
            setVisibility(GONE);
        }

    }

    public void showHtml(boolean flag, @StringRes int resId, View.OnClickListener l) {
        if (flag) {
            setVisibility(VISIBLE);
            // Html.fromHtml turns tags in the raw resource string into spans before the text is
            // set.
            setTips(Html.fromHtml(getResources().getString(resId)));
            if (l != null) tvEmptyTips.setOnClickListener(l);
        } else {
            setVisibility(GONE);
        }

    }
}
