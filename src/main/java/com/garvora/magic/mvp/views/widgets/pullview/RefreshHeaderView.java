/*
 * Animates the refresh header in step with the callbacks from PtrFrameLayout. While the user
 * pulls, a looping pull-down image fades in with the pull percent. Once refresh starts, it
 * switches to a looping loading image. Reset or completion hides both images and stops the loading
 * animation. Both AnimationDrawables are read lazily from the image backgrounds and cached for
 * later cycles.
 */
package com.garvora.magic.mvp.views.widgets.pullview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AnimationHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeaderView extends BaseViewRelativeLayout implements PtrUIHandler {
    @BindView(R.id.ivPullDown)
    ImageView ivPullDown;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;

    private AnimationDrawable pullDrawable;
    private AnimationDrawable loadingDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_header;
    }

    public RefreshHeaderView(Context context) {
        super(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        resetViews();
    }

    /**
     * Reset and completion both use this method, so both end in the same hidden state.
     */
    private void resetViews() {
        ivPullDown.setVisibility(GONE);
        ivLoading.setVisibility(GONE);
        AnimationHelper.stopAnimation(loadingDrawable);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        initViews();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Alpha starts at 0, so the image stays invisible until onUIPositionChange raises it as
        // the header is pulled.
        ViewCompat.setAlpha(ivPullDown, 0);
        ivPullDown.setVisibility(VISIBLE);
        if (pullDrawable == null) {
            // The background must be an AnimationDrawable or this cast throws. It is fetched once
            // and reused on every later pull.
            pullDrawable = (AnimationDrawable) ivPullDown.getBackground();
        }
        AnimationHelper.startAnimation(pullDrawable);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        ivPullDown.setVisibility(GONE);
        ivLoading.setVisibility(VISIBLE);
        if (pullDrawable != null) {
            AnimationHelper.stopAnimation(pullDrawable);
        }
        if (loadingDrawable == null) {
            loadingDrawable = (AnimationDrawable) ivLoading.getBackground();
        }
        AnimationHelper.startAnimation(loadingDrawable);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        resetViews();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The pull percent goes straight to alpha, so a percent of 0.5 shows the pull-down image
        // half opaque.
        float pullPercent = ptrIndicator.getCurrentPercent();
        ViewCompat.setAlpha(ivPullDown, pullPercent);
    }
}
