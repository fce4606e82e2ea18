/*
 * LinearLayout base whose two constructors inflate getLayoutId() into this view, which inflate
 * returns as the root, and then bind its annotated fields through ButterKnife.
 */
package com.garvora.magic.mvp.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseViewLinearLayout extends LinearLayout {

    public BaseViewLinearLayout(Context context) {
        super(context);
        initViews();
    }

    public BaseViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must return a fixed resource id, because it runs before subclass fields are set.
     */
    protected abstract int getLayoutId();

    private void initViews() {
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(getLayoutId(), this));
    }

}
