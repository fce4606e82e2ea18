/*
 * Shows the genres handed over in the arguments as a GenresResult, with a header, a themed
 * background and a blurred copy of it. The blurred copy's opacity follows how far the header has
 * scrolled off the top. Nothing is fetched here, and pull and load-more are disabled.
 * applyBackground chooses between the plain look and the themed images and sets the blur targets
 * that updateBlurAlpha reads on every scroll. Tapping a genre opens GenresDetailFragment with that
 * genre and key_is_boolean set to true.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.GenresAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Genres;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.GenresHeaderView;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.model.GenresResult;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.HyResFinder;

import java.util.List;

/**
 * 流派
 */
public class GenresFragment extends BasePullRecyclerFragment {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.bgBlur)
    ImageView bgBlur;
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;
    GenresHeaderView headerView;
    /**
     * Fraction of scrollRange that the header has moved up, capped at 1 and applied as the blur
     * view's alpha.
     */
    float scrollProgress = 0;
    /**
     * Pixels of upward header movement that bring the blur to full opacity.
     */
    float scrollRange = 300;
    /**
     * Last alpha applied, used to skip repeated identical updates.
     */
    float lastProgress = 0;
    GenresAdapter adapter;
    /**
     * Cached background id; zero means not read yet, so isNightMode fetches it from AppPrefs.
     */
    private int themeId;
    /**
     * Together with blurView, set by setBlurTargets; while either is null, scrolling changes
     * nothing.
     */
    private View topView;
    private View blurView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genres;
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {

        setPageName(UiPageTitles.GENRES);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GenresAdapter();
        pullRecyclerView.setAdapter(adapter);

        pullRecyclerView.setPullEnabled(false);
        pullRecyclerView.setLoadMoreEnabled(false);
        headerView = new GenresHeaderView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pullRecyclerView.setHeaderView(headerView);

        pullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputes the blur alpha from the header's current position on every scroll
                // step.
                updateBlurAlpha();
            }
        });
        adapter.setItemClickListener(this::onGenresClick);

        navBarBack.setTitle(R.string.genres);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        applyBackground();
        showToastText("genres_open");
    }

    void onGenresClick(View view, Genres item, int position) {
        Bundle args = new Bundle();
        // The detail screen reads the genre from obj_param and passes key_is_boolean on to its
        // adapter's setShowNumber.
        args.putSerializable("obj_param", item);
        args.putBoolean("key_is_boolean", true);
        AppUtils.startFragmentWithBundle(new GenresDetailFragment(), getContext(), args);
    }

    @Override
    public void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // If no GenresResult is present the list stays empty without the empty view; a null or
            // empty genres list shows it.
            GenresResult data = (GenresResult) args.getSerializable("obj_param");
            if (data != null) {
                showGenres(data.genres);
            }
        }
    }

    private void showGenres(List<Genres> data) {
        if (data == null || data.size() == 0) {
            viewEmpty.show(true, R.string.data_empty_common);
        } else {
            adapter.replaceItems(data);
        }
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    private void applyBackground() {
        // isNightMode has to run before getThemeId, because it is what fills themeId.
        if (isNightMode()) {
            bg.setVisibility(View.GONE);
            bgBlur.setVisibility(View.GONE);
            setBlurTargets(null, null);
            headerView.setHighlighted(true);
        } else {
            // Any exception from the lookup or from setting the images is ignored, and both views
            // are still made visible below.
            try {
                bg.setImageResource(HyResFinder.getResId(getContext(), HyResFinder.HyResType.DRAWABLE, "bg_genres_" + getThemeId()));
                bgBlur.setImageResource(HyResFinder.getResId(getContext(), HyResFinder.HyResType.DRAWABLE, "bg_genres_blur_" + getThemeId()));
            } catch (Exception ex) {
            }

            headerView.setHighlighted(false);
            bg.setVisibility(View.VISIBLE);
            bgBlur.setVisibility(View.VISIBLE);
            // The header's position drives the alpha of bgBlur while scrolling.
            setBlurTargets(headerView, bgBlur);
        }
    }

    protected void setBlurTargets(View topView, View blurView) {
        this.topView = topView;
        this.blurView = blurView;
    }

    private void updateBlurAlpha() {
        if (topView != null && blurView != null) {
            // The header's top turns negative as it scrolls up; for example, top -150 gives 150 /
            // 300 = 0.5, and top -450 gives 1.5, which is capped to 1.
            scrollProgress = -topView.getTop() / scrollRange;
            if (scrollProgress > 1) {
                scrollProgress = 1;
            }
            // Skips setAlpha when a positive value repeats, such as further scrolling after the
            // header is fully gone; zero and negative values are always applied.
            if (scrollProgress > 0 && lastProgress == scrollProgress) return;
            blurView.setAlpha(scrollProgress);
            lastProgress = scrollProgress;
        }
    }

    private boolean isNightMode() {
        // If the stored id is itself zero, it is fetched again on every call.
        if (themeId == 0) {
            themeId = AppPrefs.getBgSid();
        }
        // Returns true when the stored background id is the default one, which hides both images
        // in applyBackground.
        return AppPrefs.isDefaultBgSid(themeId);
    }

    private int getThemeId() {
        return themeId;
    }

}
