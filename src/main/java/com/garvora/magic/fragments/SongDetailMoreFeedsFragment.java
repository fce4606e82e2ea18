/*
 * Lists community feeds about one song, which the arguments pass in as a Music. Pages come from
 * LegacyApiClient, and only feeds whose checkIsMatch accepts the song's id are kept. The first
 * request replaces the list; it then either enables load-more or, when fewer than 20 matches are
 * shown, adds a footer that posts a share-to-community action for the song. Load-more requests
 * append further matches, and the refreshing flag marks them and decides which loading indicator
 * is ended. Tapping a feed opens CyFeedDetailFragment with the feed's details and cover URL.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SdMusicRdFeedAdapter;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.SdFeedRdFooterView;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SongDetailMoreFeedsFragment extends BasePullRecyclerFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;
    private SdMusicRdFeedAdapter adapter;
    private Music music;
    private PageRequest pageRequest;
    private int page;
    private boolean refreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_com_pull_with_nav_empty;
    }

    @Override
    protected void initView(PullRecyclerView v) {
        setPageName(UiPageTitles.SONG_DETAIL_MORE_FEEDS_PAGE);
        navBarBack.setTitle(R.string.title_more_sd_rd_feed);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        v.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SdMusicRdFeedAdapter();
        v.setAdapter(adapter);

        // Item clicks go to openFeedDetail, which copies the feed's fields into a
        // CyFeedDetailInfo.
        adapter.setItemClickListener(this::openFeedDetail);

        v.setLoadMoreTextStyle(R.color.dark);
        v.setPullEnabled(false);
        // Load-more starts off and is switched on only after a first page of at least 20 matches;
        // pull-to-refresh stays off.
        v.setLoadMoreEnabled(false);

        showToastText("sd_more_feed_o");
    }


    void openFeedDetail(View view, CyHomeRdFeed data, int position) {
        openDetail(new CyFeedDetailInfo(data.getId(),
                data.getTitle(), data.getCommentCount(), data.getOpenCount(),
                data.getUser(),data.getTribe(), data.getCreateAt(),data.getIsadmin()),
                data.getShareCoverImgUrl());
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            music = (Music) args.getSerializable("obj_param");
        }
        showLoading();
        // false marks the first-page request, which resets page to 0 and ends with the full
        // loading view hidden.
        refreshing = false;
        loadFeeds();
    }

    @Override
    protected void onRefresh(RecyclerView v) {

    }

    @Override
    protected void onLoadMore(RecyclerView v) {
        // true marks a load-more request, which keeps the current page and ends with
        // finishLoading.
        refreshing = true;
        loadFeeds();
    }



    private void loadFeeds() {
        if (pageRequest == null) {
            // Created once and reused; between calls only its page field changes.
            pageRequest = new PageRequest(0, 20);
        }
        if (refreshing) {
            // A load-more with nothing shown yet sends no request and just ends the loading
            // indicator.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            page = 0;
        }
        // For example, the first load sends page 0 and its success sets page to 1, so the next
        // load-more asks for page 1.
        pageRequest.page = page;

        final Call<CyHomeRdArticle> call = LegacyApiClient.getInstance()
                .submitMusicArticle(music.getId(),pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override
            public void onSuccess(CyHomeRdArticle data) {
                // The response can arrive after the fragment is detached, and in that case it is
                // ignored.
                if(!isAdded()){
                    return;
                }
                if (refreshing) {
                    finishLoading();
                    // Here page advances only on a non-empty response, so an empty page is asked
                    // for again on the next load-more; matching feeds are appended.
                    if (!data.isEmptyItems()) {
                        page += 1;
                        final List<CyHomeRdFeed> feeds = new ArrayList<>();

                        for (CyHomeRdFeed feed : data.getItems()) {
                            if (music != null && feed.checkIsMatch(music.id)) {
                                feeds.add(feed);
                            }
                        }
                        adapter.addAll(feeds);
                    }
                } else {
                    // On the first page, page advances even when the response is empty.
                    page += 1;
                    if (data.isEmptyItems()) {
                        viewEmpty.show(true, R.string.cy_feed_data_empty);
                    } else {
                        final List<CyHomeRdFeed> feeds = new ArrayList<>();

                        for (CyHomeRdFeed feed : data.getItems()) {
                            if (music != null && feed.checkIsMatch(music.id)) {
                                feeds.add(feed);
                            }
                        }
                        adapter.replaceItems(feeds);
                        // a short first page gets the "post to community" footer instead of load more
                        if(adapter.size() < 20){
                            addFooter();
                        } else {
                            getPullRecyclerView().setLoadMoreEnabled(true);
                        }
                    }
                    // Only this first-page branch hides the loading view; the load-more branch
                    // ends its indicator with finishLoading above.
                    hideLoading();
                }
            }

            @Override
            public void onResult(Result result) {
                // Ends the same indicator that the success path would end for this kind of
                // request.
                if (refreshing) {
                    finishLoading();
                } else {
                    hideLoading();
                }
            }
        });
    }

    private void addFooter() {
        SdFeedRdFooterView footerView = new SdFeedRdFooterView(getContext());
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a CyMusic from the song's fields and posts it on the bus for the
                // community share flow.
                EventBusHelper.post(new CyShareToCommunityAction(new CyMusic(music.id, music.name, music.getMoney(),music.pics,music.singers,music.avs)));
                showToastText("sd_more_feed_post_o");
            }
        });

        getPullRecyclerView().setFooterView(footerView);
    }

    private void openDetail(CyFeedDetailInfo info, String url) {
        final Bundle b = new Bundle();
        b.putString("c_sf_cover", url);
        // The detail fragment gets the cover URL under "c_sf_cover" and the feed info under
        // "obj_param".
        b.putSerializable("obj_param", info);

        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), b);
    }
}
