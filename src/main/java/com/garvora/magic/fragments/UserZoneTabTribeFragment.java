/*
 * Shows one user's tribes, articles and collected articles in three sections of a single scrolling
 * view. bindUser stores the user id and, while feedPage is still 0, starts up to three
 * asynchronous requests. Each success callback, if the fragment is still added, passes its list to
 * a show method. That method either shows the section's empty text, or fills a RecyclerView with
 * at most 4 tribes or 2 feeds and shows a more button when more came back. Item and button clicks
 * open other fragments through AppUtils, and the ScrollView is exposed through ScrollableChild.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.adapters.UserZoneFeedAdapter;
import com.garvora.magic.hy_cy.adapters.UserZoneTribeAdapter;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.hy_cy.fragments.CyUserTribeMoreFragment;
import com.garvora.magic.hy_cy.fragments.CyUserZoneMoreFeedFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.hy_cy.models.CyUserZoneTribeInfo;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.rebuild.scrollablelayout.helper.ScrollableChild;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UserZoneTabTribeFragment extends BaseFragment implements ScrollableChild {

    /**
     * Used both as the tribe cap and as the grid's column count, so the shown tribes fill exactly
     * one row.
     */
    private static final int TRIBE_SHOW_COUNT = 4;
    /**
     * The feed requests pass 3, one more than this cap, so a third returned item makes the more
     * button appear.
     */
    private static final int FEED_SHOW_COUNT = 2;

    @BindView(R.id.tvEmptyTribe) TextView tvEmptyTribe;
    @BindView(R.id.rvTribe) RecyclerView rvTribe;
    @BindView(R.id.btnMoreTribe) TextView btnMoreTribe;

    @BindView(R.id.tvEmptyFeed) TextView tvEmptyFeed;
    @BindView(R.id.rvFeed) RecyclerView rvFeed;
    @BindView(R.id.btnMoreFeed) View btnMoreFeed;

    @BindView(R.id.tvEmptyFeedCollect) TextView tvEmptyFeedCollect;
    @BindView(R.id.rvFeedCollect) RecyclerView rvFeedCollect;
    @BindView(R.id.btnMoreFeedCollect) View btnMoreFeedCollect;

    @BindView(R.id.svContent) ScrollView svContent;

    private UserZoneTribeAdapter tribeAdapter;
    private UserZoneFeedAdapter feedAdapter;
    private UserZoneFeedAdapter feedCollectAdapter;

    /**
     * Holds every tribe from the latest response, not just the shown ones, so the more screen
     * receives the whole list.
     */
    private List<CyTribeInfoBase> tribeList;

    /**
     * Taken from getLastId of the final response entry; the more screen opens only once this is
     * set.
     */
    private String lastTribeId;
    private String userId;
    /**
     * Stays 0 until the articles request succeeds while the fragment is added, and it is the only
     * guard against reloading in bindUser.
     */
    private int feedPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_zone_tab_tribe;
    }

    @Override
    protected void initViews() {
    }

    public void bindUser(String userId, boolean isMe) {
        this.userId = userId;

        // only load while no feed page has been loaded yet
        if (feedPage < 1) {
            // Only loadFeeds hides this indicator: on success, in onResult, or at once when the id
            // is empty.
            showLoading();
            loadTribes();
            loadFeeds();
            loadFeedCollects();
        }
    }

    /**
     * Null leaves the section unchanged. An empty list hides the button, shows the empty text and
     * returns before any adapter exists. For 5 results, the button shows, all 5 go into tribeList
     * and the adapter gets the first 4.
     */
    private void showTribes(List<CyTribeListResult> content) {
        if (content == null) return;
        if (content.size() > TRIBE_SHOW_COUNT) {
            btnMoreTribe.setVisibility(View.VISIBLE);
            btnMoreTribe.setOnClickListener(view -> handleView(view));
        } else {
            btnMoreTribe.setVisibility(View.GONE);
            if (content.isEmpty()) {
                showEmptyView(0, true, R.string.cy_uzt_tv_tribe_empty);
                return;
            }
        }
        // The layout manager, decoration and listener are attached only once; repeating this on
        // each response would stack spacing decorations.
        if (tribeAdapter == null) {
            tribeAdapter = new UserZoneTribeAdapter();
            rvTribe.setLayoutManager(new GridLayoutManager(getContext(), TRIBE_SHOW_COUNT));
            rvTribe.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_20px, TRIBE_SHOW_COUNT));
            rvTribe.setAdapter(tribeAdapter);
            tribeAdapter.setItemClickListener((view, tribe, position) -> onTribeClick(view, tribe, position));
        }
        // A fresh list replaces the previous response's tribes rather than adding to them.
        tribeList = new ArrayList<>();
        for(int i=0; i<content.size(); i++) {
            CyTribeInfoBase tribe = content.get(i).getTribe();
            tribeList.add(tribe);
            if (i == content.size() - 1) {
                lastTribeId = content.get(i).getLastId();
            }
        }
        // subList is a view backed by tribeList, not a copy.
        if (tribeList.size() > TRIBE_SHOW_COUNT) {
            tribeAdapter.replaceItems(tribeList.subList(0, TRIBE_SHOW_COUNT));
        } else {
            tribeAdapter.replaceItems(tribeList);
        }

        // Reached only with a non-empty list, so any earlier empty text is hidden; -1 is never
        // used as a resource here.
        showEmptyView(0, false, -1);
    }

    void handleView(View view) {
        // If any of the three values is missing, the click does nothing.
        if (userId != null && lastTribeId != null && tribeList != null) {
            AppUtils.startFragmentWithObject(new CyUserTribeMoreFragment(), getContext(),
                    new CyUserZoneTribeInfo(userId, lastTribeId, tribeList));
        }
    }

    void onTribeClick(View view, CyTribeInfoBase tribe, int position){
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), getContext(), tribe);
    }

    /**
     * Follows the same steps as showTribes for section 1. A response of 3 shows the button and the
     * first 2 items; a response of 2 hides the button and shows both; an empty list shows the
     * feeds empty text.
     */
    private void showFeeds(List<CyHomeRdFeed> content) {
        if (content == null) return;
        if (content.size() > FEED_SHOW_COUNT) {
            btnMoreFeed.setVisibility(View.VISIBLE);
            btnMoreFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMoreFeeds(false);
                }
            });
        } else {
            btnMoreFeed.setVisibility(View.GONE);
            if (content.isEmpty()) {
                showEmptyView(1, true, R.string.cy_uzt_tv_feeds_empty);
                return;
            }
        }
        if (feedAdapter == null) {
            feedAdapter = new UserZoneFeedAdapter();
            rvFeed.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFeed.setAdapter(feedAdapter);
            feedAdapter.setItemClickListener((view, feed, position) -> onFeedClick(view, feed, position));
        }

        showEmptyView(1, false, -1);
        if (content.size() > FEED_SHOW_COUNT) {
            feedAdapter.replaceItems(content.subList(0, FEED_SHOW_COUNT));
        } else {
            feedAdapter.replaceItems(content);
        }

    }

    /**
     * Copies the feed's fields into a CyFeedDetailInfo and passes the share cover URL separately
     * to openFeedDetail; onFeedCollectClick does the same.
     */
    final void onFeedClick(View view, CyHomeRdFeed feed, int position){
        CyFeedDetailInfo info = new CyFeedDetailInfo(feed.getId(),
                feed.getTitle(),
                feed.getCommentCount(),
                feed.getOpenCount(),
                feed.getUser(),
                feed.getTribe(),
                feed.getCreateAt(),
                feed.getIsadmin());
        String coverImg = feed.getShareCoverImgUrl();
        openFeedDetail(info, coverImg);
    }

    /**
     * Mirrors showFeeds for the collected list in section 2, reusing the feeds empty string.
     */
    private void showFeedCollects(List<CyHomeRdFeed> content) {
        if (content == null) return;
        if (content.size() > FEED_SHOW_COUNT) {
            btnMoreFeedCollect.setVisibility(View.VISIBLE);
            btnMoreFeedCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMoreFeeds(true);
                }
            });
        } else {
            btnMoreFeedCollect.setVisibility(View.GONE);
            if (content.isEmpty()) {
                showEmptyView(2, true, R.string.cy_uzt_tv_feeds_empty);
                return;
            }
        }
        if (feedCollectAdapter == null) {
            feedCollectAdapter = new UserZoneFeedAdapter();
            rvFeedCollect.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFeedCollect.setAdapter(feedCollectAdapter);
            feedCollectAdapter.setItemClickListener((view, feed, position) -> onFeedCollectClick(view, feed, position));
        }

        showEmptyView(2, false, -1);
        if (content.size() > FEED_SHOW_COUNT) {
            feedCollectAdapter.replaceItems(content.subList(0, FEED_SHOW_COUNT));
        } else {
            feedCollectAdapter.replaceItems(content);
        }
    }

    void onFeedCollectClick(View view, CyHomeRdFeed feed, int position){
        CyFeedDetailInfo info = new CyFeedDetailInfo(feed.getId(),
                feed.getTitle(),
                feed.getCommentCount(),
                feed.getOpenCount(),
                feed.getUser(),
                feed.getTribe(),
                feed.getCreateAt(),
                feed.getIsadmin());
        String coverImg = feed.getShareCoverImgUrl();
        openFeedDetail(info, coverImg);
    }

    /**
     * isCollection chooses which list the more screen is given; without a user id nothing opens.
     */
    private void openMoreFeeds(boolean isCollection) {
        if (userId == null) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_boolean", isCollection);
        bundle.putString("_id", userId);
        AppUtils.startFragmentWithBundle(new CyUserZoneMoreFeedFragment(),
                getContext(), bundle);
    }

    private void openFeedDetail(CyFeedDetailInfo info, String coverImgUrl){
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", coverImgUrl);
        // putSerializable requires CyFeedDetailInfo to be Serializable.
        bundle.putSerializable("obj_param", info);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(),
                getContext(), bundle);
    }

    /**
     * which selects the section: 0 tribes, 1 feeds, 2 collections; any other value does nothing.
     */
    private void showEmptyView(int which, boolean show, int emptyTvId) {
        switch (which) {
            case 0:
                setEmptyText(tvEmptyTribe, show, emptyTvId);
                break;
            case 1:
                setEmptyText(tvEmptyFeed, show, emptyTvId);
                break;
            case 2:
                setEmptyText(tvEmptyFeedCollect, show, emptyTvId);
                break;
        }
    }

    private void setEmptyText(TextView emptyTV, boolean show, int resId) {
        // A null view, such as after unbind, is skipped. resId is read only when show is true.
        if (emptyTV != null) {
            if (show) {
                emptyTV.setVisibility(View.VISIBLE);
                emptyTV.setText(resId);
            } else {
                emptyTV.setVisibility(View.GONE);
            }
        }
    }

    private void loadTribes() {
        // nothing to load without a user id
        if (TextUtils.isEmpty(userId)) return;

        Call<List<CyTribeListResult>> call = LegacyApiClient.getInstance()
                .getUserTribeList(userId);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeListResult>>() {
            @Override
            public void onSuccess(List<CyTribeListResult> result) {
                // Skips view updates once the fragment is no longer added to its activity.
                if (isAdded()) {
                    showTribes(result);
                }
            }

            @Override
            public void onResult(Result result) {

            }
        });
    }

    private void loadFeeds() {
        // This is the only request that hides the loading shown by bindUser, so it must also do so
        // when it has nothing to load.
        if (TextUtils.isEmpty(userId)) {
            hideLoading();
            return;
        }
        // Resetting to 0 keeps bindUser willing to reload until this request succeeds.
        feedPage = 0;
        PageRequest pageRequest = new PageRequest(0, 3);
        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance()
                .getUserArticles(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override
            public void onSuccess(CyHomeRdArticle result) {
                if (isAdded()) {
                    // A null item list makes showFeeds return without touching the views.
                    showFeeds(result.getItems());
                    hideLoading();
                    // Incremented only after a successful, added display; from then on, bindUser
                    // no longer reloads any of the three sections.
                    feedPage++;
                }
            }

            @Override
            public void onResult(Result result) {
                // hideLoading is called from onResult too, so this path also clears the indicator
                // shown by bindUser.
                hideLoading();
            }
        });
    }

    private void loadFeedCollects() {
        // nothing to load without a user id
        if (TextUtils.isEmpty(userId)) return;

        // As with articles, 3 is passed against a cap of 2, so a third item brings up the more
        // button.
        PageRequest pageRequest = new PageRequest(0, 3);
        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance()
                .collect(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override
            public void onSuccess(CyHomeRdArticle result) {
                if (isAdded()) {
                    showFeedCollects(result.getItems());
                }
            }

            @Override
            public void onResult(Result result) {

            }
        });
    }

    /**
     * Returns the bound ScrollView, or null after unbind has cleared it.
     */
    @Override
    public View getScrollableView() {
        return svContent;
    }
}
