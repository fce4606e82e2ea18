/*
 * RelativeLayout base that inflates getLayoutId() into itself from every constructor and binds the
 * annotated subclass fields through ButterKnife.
 */
package com.garvora.magic.mvp.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseViewRelativeLayout extends RelativeLayout {

    public BaseViewRelativeLayout(Context context) {
        super(context);
        initViews();
    }

    public BaseViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected abstract int getLayoutId();

    /**
     * Runs inside the super constructor, before subclass field initializers, so a bound field
     * given an initializer would lose its binding.
     */
    private void initViews() {
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(getLayoutId(), this));
    }

}
