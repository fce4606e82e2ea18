/*
 * A loading overlay whose message text can be set, whose visibility is switched with show and
 * hide, and which can place itself over a container with attachTo. msgView is filled in by
 * ProgressDialog_ after the dlg_loading layout is inflated, so setTipMsg works only after
 * onFinishInflate has run. isShowing combines visibility with attachment, because hide and
 * removeFromParent each change only one of the two.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;

import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dlg_loading)
public class ProgressDialog extends LinearLayout {

    @ViewById(R.id.tv_msg)
    TextView msgView;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Null or empty text falls back to a fixed default message, so null is accepted.
     */
    public void setTipMsg(String msg) {
        msgView.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
    }

    public void setTipMsg(@StringRes int resId) {
        msgView.setText(resId);
    }

    /**
     * Detaches without touching visibility, after which isShowing reports false.
     */
    public void removeFromParent() {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * Adds this dialog on top of the target. For a LinearLayout the existing children
     * are moved into a new LinearLayout, which is stacked with this dialog inside a
     * RelativeLayout added to the parent.
     */
    public void attachTo(ViewGroup target) {
        // Detaching first lets attachTo move the dialog between containers, since addView throws
        // for a view that still has a parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        parent = target;
        // A LinearLayout places its children one after another and cannot overlap them, so its
        // content moves into a copy with the same orientation, and the copy and this dialog share
        // a RelativeLayout, where the later child draws on top.
        if (target instanceof LinearLayout) {
            RelativeLayout layout = new RelativeLayout(parent.getContext());

            LinearLayout inner_parent = new LinearLayout(parent.getContext());
            inner_parent.setLayoutParams(parent.getLayoutParams());
            inner_parent.setOrientation(((LinearLayout) parent).getOrientation());

            // Children are copied to a list before removal so indexing against getChildCount is
            // not disturbed by views leaving; each one is detached from the target before addView
            // gives it the new parent.
            ArrayList<View> children = new ArrayList<View>();
            for (int i = 0; i < parent.getChildCount(); i++) {
                children.add(parent.getChildAt(i));
            }
            parent.removeAllViewsInLayout();
            for (View child : children) {
                inner_parent.addView(child);
            }

            RelativeLayout.LayoutParams selfLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            selfLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(inner_parent, selfLP);
            layout.addView(this, selfLP);
            parent.addView(layout);
            return;
        }

        // RelativeLayout and FrameLayout targets get full-size, centred params; any other
        // container gets its default params through the plain addView.
        MarginLayoutParams lp = null;
        if (target instanceof RelativeLayout) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (target instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
        }
        if (lp == null) {
            target.addView(this);
        } else {
            target.addView(this, lp);
        }
    }

    /**
     * Example: after hide the view is still attached, and after removeFromParent it is still
     * VISIBLE; either way this returns false.
     */
    public boolean isShowing() {
        return this.getVisibility() == VISIBLE && getParent() != null;
    }
}
