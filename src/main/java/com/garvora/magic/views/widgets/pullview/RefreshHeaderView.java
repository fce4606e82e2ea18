/*
 * Header view for the pull-to-refresh frame that moves one image through the frame's pull
 * lifecycle as a PtrUIHandler. Refresh prepare makes the image visible at alpha 0. Position
 * changes fade it in and turn it with the pull, and refresh begin starts the rotate animation from
 * R.anim.refresh_rotate_anim. Refresh complete stops the animation and hides the image. The image
 * field is set only by the subclass after inflation, so the view should come from
 * RefreshHeaderView_.build.
 */
package com.garvora.magic.views.widgets.pullview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvora.magic.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_refresh_header)
public class RefreshHeaderView extends RelativeLayout implements PtrUIHandler {
    /**
     * Null until the subclass binds it; every handler below uses it without a check.
     */
    @ViewById(R.id.img_refresh)
    ImageView refreshImage;

    public RefreshHeaderView(Context context) {
        super(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetView() {

    }

    private void hideView() {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Starts fully transparent, so the fade-in follows the pull from nothing.
        ViewCompat.setAlpha(refreshImage, 0);
        refreshImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_rotate_anim);
        refreshImage.startAnimation(rotateAnim);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshImage.clearAnimation();
        // Stays GONE until the next prepare makes it visible again.
        refreshImage.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The value from getCurrentPercent() drives both alpha and rotation. For example, 0.5 gives alpha 0.5 and
        // 180 degrees, and 1 gives a full turn.
        float ratio = indicator.getCurrentPercent();
        ViewCompat.setAlpha(refreshImage, ratio);
        ViewCompat.setRotation(refreshImage, 360 * ratio);
    }
}
