/*
 * Wraps an AppPopupWindow sized to fill its parent, and plays a show animation and a hide
 * animation on one child view of the content. Showing starts the show animation and then opens the
 * window. Tapping the content calls hide, and the end of the hide animation posts the real
 * dismiss. The dismiss listener then clears the animation and runs the callback. With an id of -1,
 * no animation is set up.
 */
package com.garvora.hy_comm_libs.ui.popup;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.garvora.hy_comm_libs.R;
import com.garvora.hy_comm_libs.callbacks.OnDismissCallback;
import com.garvora.hy_comm_libs.util.AppLogger;

/**
 * To add animation to a PopupWindow
 */
public class AnimatedPopup {

    private AppPopupWindow popupWindow;
    /**
     * The animated child; it is null when no id was given or findViewById finds nothing, and then
     * every animation step does nothing.
     */
    private View anchorView;
    /**
     * Run from the window's dismiss listener, so it fires however the window closes.
     */
    OnDismissCallback callback;
    private Animation showAnimation, hideAnimation;

    public AnimatedPopup() {

    }

    /**
     * Set up content view
     * Add default animations to your popup
     *
     * @param anchorViewId id of the sub view of contentView that gets animated, or -1 for none
     */
    public AnimatedPopup(View contentView, int anchorViewId) {
        setup(contentView, anchorViewId);
    }

    /**
     * The constructor passes no animations, so the varargs array is empty (length 0) and the
     * slide-up and slide-down defaults are loaded. Supplied animations fill only slots that are
     * still null, while the defaults overwrite both.
     */
    private void setup(View contentView, int anchorViewId, Animation... animations) {
        if (anchorViewId != -1) {
            if (animations != null && animations.length >= 2) {
                if (showAnimation == null) {
                    showAnimation = animations[0];
                }
                if (hideAnimation == null) {
                    hideAnimation = animations[1];
                }
            } else {
                showAnimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_up_in);
                hideAnimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.slide_down_out);
            }
            // If the id is not inside contentView this is null, and the animations are then
            // skipped without notice.
            anchorView = contentView.findViewById(anchorViewId);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting to a Handler on the current thread's looper delays the dismiss until
                    // after the animation callback has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // The window is focusable and outside-touchable and has a background drawable, so taps
        // outside it and the back key can close it.
        popupWindow = new AppPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popAnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A tap on the content that no child consumes plays the hide animation instead of
        // dismissing at once.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearAnimations();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    /**
     * Each show method starts the animation before showing the window, and swallows any exception,
     * printing it only when AppLogger.enabled is set; a null anchor or parent does nothing.
     */
    public void showDropDown(View anchor) {
        if (anchor != null) {
            try {
                startShowAnimation();
                popupWindow.showAsDropDown(anchor);
                popupWindow.update();
            } catch (Exception e) {
                if (AppLogger.enabled) e.printStackTrace();
            }
        }
    }

    public void showAtBottom(View parent) {
        if (parent != null) {
            try {
                startShowAnimation();
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindow.update();
            } catch (Exception e) {
                if (AppLogger.enabled) e.printStackTrace();
            }
        }
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    public void showAtCenter(View parent) {
        if (parent != null) {
            try {
                startShowAnimation();
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                popupWindow.update();
            } catch (Exception e) {
                if (AppLogger.enabled) e.printStackTrace();
            }
        }
    }

    /**
     * Only animates; the window closes when the hide animation ends.
     */
    public void hide() {
        startHideAnimation();
    }

    /**
     * Closes at once without the hide animation; the dismiss listener still clears the animation
     * and runs the callback.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void startShowAnimation() {
        if (anchorView != null) {
            anchorView.startAnimation(showAnimation);
        }
    }

    private void startHideAnimation() {
        if (anchorView != null) {
            anchorView.startAnimation(hideAnimation);
        }
    }

    private void clearAnimations() {
        if (anchorView != null) {
            anchorView.clearAnimation();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setCallback(OnDismissCallback callback) {
        this.callback = callback;
    }
}
