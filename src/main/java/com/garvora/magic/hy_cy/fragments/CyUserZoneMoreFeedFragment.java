/*
 * Lists a zone's feeds, 20 per page, showing either its collected feeds or its articles as chosen
 * by the boolean argument. onArgumentsReady reads the mode and zone id, sets the title and starts
 * a reload; onRefresh reloads and onLoadMore fetches the next page, all through loadFeeds. A
 * reload replaces the rows and shows the empty view when nothing came back, while a load-more
 * appends. onFeedClick copies a row into a CyFeedDetailInfo and opens CyFeedDetailFragment with
 * the feed's share cover URL.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.UserZoneFeedAdapter;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

public class CyUserZoneMoreFeedFragment extends BasePullRecyclerFragment {
    /**
     * Picks the collect endpoint and its title over the user's articles.
     */
    private boolean collect;
    private String zoneId;
    /**
     * Created once with page 0 and size 20; its page is overwritten from page before every
     * request.
     */
    private PageRequest pageRequest;
    /**
     * Index of the next page to ask for. Example: a reload asks for 0 and sets it to 1, and a
     * non-empty load-more then asks for 1 and sets it to 2.
     */
    private int page;
    private boolean loadMore;
    // Bumped by each reload, so replies to requests sent before it are dropped.
    private int generation;
    // True while a reload is in flight. Its reply sets the page, so a load-more waits for it.
    private boolean reloading;
    private UserZoneFeedAdapter adapter;
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_com_pull_with_nav_empty;
    }

    @Override
    protected void initView(PullRecyclerView pullLayout) {
        setQuickPlayVisible(true);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        pullLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserZoneFeedAdapter();
        pullLayout.setAdapter(adapter);
        adapter.setItemClickListener(UserZoneMoreItemClick.create(this));
        pullLayout.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            collect = args.getBoolean("key_is_boolean");
            zoneId = args.getString("_id");
        }
        navBarBack.setTitle(collect ? R.string.cy_title_feed_collect_more : R.string.cy_title_feed_more);
        // Hidden again by the reload's successful reply, or at once by loadFeeds when there is no
        // zone id.
        showLoading();
        loadMore = false;
        loadFeeds();
    }

    @Override
    protected void onRefresh(RecyclerView view) {
        loadMore = false;
        loadFeeds();
    }

    @Override
    protected void onLoadMore(RecyclerView view) {
        loadMore = true;
        loadFeeds();
    }

    void onFeedClick(View view, CyHomeRdFeed feed, int position) {
        openFeedDetail(new CyFeedDetailInfo(feed.getId(), feed.getTitle(), feed.getCommentCount(), feed.getOpenCount(), feed.getUser(),
                feed.getTribe(), feed.getCreateAt(), feed.getIsadmin()), feed.getShareCoverImgUrl());
    }

    private void openFeedDetail(CyFeedDetailInfo feed, String coverUrl) {
        Bundle args = new Bundle();
        args.putString("c_sf_cover", coverUrl);
        args.putSerializable("obj_param", feed);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), args);
    }

    private void loadFeeds() {
        // Without a zone id no request is sent; the load-more indicator is stopped only in
        // load-more mode, and the loading view is hidden either way.
        if (TextUtils.isEmpty(zoneId)) {
            if (loadMore) {
                finishLoading();
            }
            hideLoading();
            return;
        }
        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 20);
        }
        if (loadMore) {
            // Load-more needs rows already shown; on an empty list it just stops the indicator.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
            // The reload's reply ends the load-more indicator too.
            if (reloading) return;
        } else {
            page = 0;
            generation++;
            reloading = true;
        }
        pageRequest.page = page;
        Call<CyHomeRdArticle> call;
        if (collect) {
            call = LegacyApiClient.getInstance().collect(zoneId, pageRequest);
        } else {
            call = LegacyApiClient.getInstance().getUserArticles(zoneId, pageRequest);
        }
        addCall(call);
        // Mode and generation are captured at send time because both fields can change before the
        // reply. Example: a reload sent in generation 1 followed by a refresh makes generation 2,
        // so the first reply sees 1 != 2 and returns.
        final boolean more = loadMore;
        final int gen = generation;
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {
            @Override public void onSuccess(CyHomeRdArticle result) {
                // Replies are also dropped once the fragment is no longer added.
                if (!isAdded() || gen != generation) return;
                finishLoading();
                if (more) {
                    // An empty page neither appends nor advances page, so the next load-more asks
                    // for the same page again.
                    if (!result.isEmptyItems()) {
                        page++;
                        adapter.addAll(result.getItems());
                    }
                } else {
                    // Clearing reloading lets later load-mores through, and page moves from 0 to 1
                    // so the next one asks for the second page.
                    reloading = false;
                    adapter.replaceItems(result.getItems());
                    page++;
                    viewEmpty.show(result.isEmptyItems(), R.string.cy_feed_data_empty);
                    hideLoading();
                }
            }

            @Override public void onResult(Result result) {
                if (gen != generation) return;
                finishLoading();
                // A failed reload must clear reloading too, or every later load-more would return
                // early.
                if (!more) reloading = false;
                showLogMessage(result.des);
            }
        });
    }
}
