package com.garvora.magic.fragments.core.rebuild;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvora.magic.R;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.HyResFinder;

/**
 * Base fragment with a skin dependent blurred background and a navigation header
 */
public abstract class BaseHomeBgWithNavFragment extends BaseFragment {

    private float scrollRatio = 0;
    protected boolean shouldHideBg;
    protected float fadeDistance = 300;
    private int scrollOffset = 0;
    private int skinId;
    protected ImageView backgroundImage;
    private int navHeadHeight;

    /**
     * load data
     */
    protected abstract void loadData();

    /**
     * get prefix of the blur background resource name
     *
     * @return
     */
    protected abstract String getImagePrefix();

    /**
     * set header layout alpha
     */
    protected abstract void setHeaderAlpha(int alpha);

    /**
     * Data is loaded before the background is chosen, so a skin id set during loadData is the one
     * the background lookup uses.
     */
    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        loadData();
        updateBackground();
    }

    protected void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * load background blur
     *
     */
    protected void updateBackground() {
        // With the default skin the blurred background is hidden rather than loaded;
        // prepareBackground still runs first so the view can be found.
        shouldHideBg = isDarkSkin();
        if (shouldHideBg) {
            prepareBackground();
            if (backgroundImage != null) {
                backgroundImage.setVisibility(View.GONE);
            }
        } else {
            try {
                prepareBackground();
                if (backgroundImage == null) {
                    return;
                }
                // The drawable is named prefix + "blur_" + skin id; for example, prefix "home_"
                // with skin 3 looks up "home_blur_3".
                backgroundImage.setImageResource(HyResFinder.getResId(getContext(),
                        HyResFinder.HyResType.DRAWABLE, getImagePrefix() + "blur_" + skinId));
            } catch (Exception e) {

            }
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void prepareBackground();

    public void updateScrollAlpha() {
        if (navHeadHeight == 0) {
            // lazily read the nav header height
            navHeadHeight = getResources().getDimensionPixelOffset(R.dimen.nav_head_height);
        }
        // Alpha grows in a straight line over the nav header height: with a 150 px header, an
        // offset of 75 gives 75 / 150 * 255 = 127. Past the header it is fully opaque.
        if (scrollOffset <= 0) {
            setHeaderAlpha(0);
        } else if (scrollOffset > 0 && scrollOffset <= navHeadHeight) {
            setHeaderAlpha((int) ((float) scrollOffset / (float) navHeadHeight * 255));
        } else {
            setHeaderAlpha(255);
        }
    }

    protected void onBackgroundChanged() {

    }

    protected void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    /**
     * A skin given as text is taken when it is a number; any other text, such as a cover url,
     * keeps the current skin.
     */
    protected void setSkinId(String skin) {
        try {
            setSkinId(Integer.parseInt(skin));
        } catch (NumberFormatException e) {
        }
    }

    protected int getSkinId() {
        return skinId;
    }

    /**
     * A skin id of 0 counts as unset; it is then read from AppPrefs and kept in skinId, so later
     * calls reuse it.
     */
    protected boolean isDarkSkin() {
        if (skinId == 0) {
            skinId = AppPrefs.getBgSid();
        }
        return AppPrefs.isDefaultBgSid(skinId);
    }
}
