/*
 * An error message view that places itself into a container and takes itself out again. attachTo
 * moves the view from any old parent into the given container, with layout params chosen by the
 * container's type. A reload click on root first detaches the view and then runs the caller's
 * listener. setContentEnabled switches whether root accepts clicks at all.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class ErrorView extends BaseViewLinearLayout {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.tvError)
    TextView tvError;

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getLayoutId() {
        return R.layout.view_error;
    }

    public void detach() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void attachTo(ViewGroup container) {
        if (container != null) {
            ViewGroup parent = (ViewGroup) getParent();
            // Removing the view from its old parent first keeps addView from rejecting a
            // view that already has a parent.
            if (parent != null) {//Detach from old parent first.
                parent.removeView(this);
            }
            // In a RelativeLayout the view spans the full width, wraps its height and is centred.
            // Any other container gets it at full size: at index 0 in a LinearLayout, so it comes
            // first, and at -1, meaning the end, elsewhere.
            if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.addView(this, layoutParams);
            } else {
                container.addView(
                        this,
                        (container instanceof LinearLayout) ? 0 : -1,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setErrorTitle(@StringRes int strId) {
        tvError.setText(strId);
    }

    public void setErrorTitle(String title) {
        tvError.setText(title);
    }

    public void setContentEnabled(boolean enabled) {
        root.setEnabled(enabled);
    }

    public void setReloadClickListener(View.OnClickListener l) {
        // The view leaves its parent before the listener runs, so the listener may attach it
        // again. A null listener fails only when the click happens.
        root.setOnClickListener(view -> {
            detach();
            l.onClick(view);
        });
    }


    /** Takes the view out of its parent; the name the fragments use for detach. */
    public void removeFromParent() {
        detach();
    }

    /** The name BaseCommFragment uses for detach. */
    public void initViews() {
        detach();
    }

    /** Shows whether a click on the view retries: a view without retry ignores clicks. */
    public void setRetryVisible(boolean visible) {
        setContentEnabled(visible);
    }

    /**
     * Uses the same detach-then-notify order as the lambda in setReloadClickListener.
     */
    void onReloadClicked(View.OnClickListener listener, View clickedView) {
        detach();
        listener.onClick(clickedView);
    }
}
