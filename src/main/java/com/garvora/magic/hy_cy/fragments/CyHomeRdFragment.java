/*
 * Shows a recommended feed, and for tabType 1 a feed from followed users, in one PullRecyclerView
 * by swapping between two FeedAdapters. At start it fills the recommended list from CyCache, and
 * goes to the network only when the cache holds no articles. Pull-to-refresh merges new items at
 * the top without duplicates and caches the response; load-more appends at the end. EventBus
 * events for login state, saved articles and feed changes keep userId and the lists up to date. A
 * fast-to-top button fades in while scrolling up beyond position 5.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.FeedAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyHomeRdHeaderView;
import com.garvora.magic.hy_cy.data.CyCache;
import com.garvora.magic.hy_cy.constants.ArticleSavedEvent;
import com.garvora.magic.hy_cy.constants.CyFeedChangeEvent;
import com.garvora.magic.hy_cy.models.CyAdvInfo;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyHomeRdResult;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 首页推荐
 */
public class CyHomeRdFragment extends BasePullRecyclerFragment {

  @BindView(R.id.tvFocusTips)
  TextView tvFocusTips;
  @BindView(R.id.btnLogin)
  View btnLogin;
  @BindView(R.id.viewFocusTips)
  View viewFocusTips;
  @BindView(R.id.tvRefreshTips)
  TextView tvRefreshTips;
  @BindView(R.id.fastToTop)
  View fastToTop;

  /**
   * Recommended-feed adapter. It also receives advert rows and the marker row that appendFeeds
   * adds after each refreshed batch.
   */
  private FeedAdapter feedAdapter;
  private CyHomeRdHeaderView headerView;
  /**
   * Created by switchToFocusTab on the first visit to tab 1 and kept afterwards, so the followed
   * items survive switching tabs.
   */
  private FeedAdapter focusAdapter;

  /**
   * Set by onRefresh and onLoadMore just before loadFeeds. The shared response callback reads it
   * to choose between appending at the end and merging at the top.
   */
  private boolean loadingMore;
  /**
   * 0 selects the recommended feed and 1 the followed feed. It starts at 0, so setTabType(0) on a
   * fresh fragment returns at once.
   */
  private int tabType;
  /**
   * A null value means signed out. The focus tips then ask for login, and every followed-feed load
   * stops early.
   */
  private String userId;
  private Animation fadeOutAnimation;
  /**
   * Created once, then moved rather than duplicated: each refresh removes it from the adapter and
   * adds it again after the new batch.
   */
  private CyHomeRdFeed lastLookFeed;
  private CyFeedDetailInfo feedDetail;

  @Override protected int getLayoutId() {
    return R.layout.hy_cy_fragment_recommend;
  }

  @Override protected void initView(PullRecyclerView pullRecyclerView) {
    setPageName(UiPageTitles.CY_HOME_RD);
    // Registration lasts until onDestroy, so events can arrive while the view hierarchy is gone.
    EventBusHelper.register(this);

    pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    feedAdapter = new FeedAdapter();
    pullRecyclerView.setAdapter(feedAdapter);
    feedAdapter.setItemClickListener((view, data, position) -> {
      onFeedClick(view, data, position);
    });
    feedAdapter.setChildClickListener(R.id.btnItemFocus, (view, data, position) -> {
      onFeedFocusClick(view, data, position);
    });
    feedAdapter.setChildClickListener(R.id.ivItemHead, (view, data, position) -> {
      onFeedAvatarClick(view, data, position);
    });
    feedAdapter.setChildClickListener(R.id.tvItemUserName, (view, data, position) -> {
      onFeedNameClick(view, data, position);
    });

    headerView = new CyHomeRdHeaderView(getContext());
    pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    // Every scroll step passes its dy here. A negative dy means the list is moving toward the top.
    pullRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateFastToTopVisibility(dy);
      }
    });
  }

  final void onFeedClick(View view, CyHomeRdFeed data, int position) {
    // Type 100 rows with advert data post that advert as a ServiceResponse. Type 101 scrolls up
    // and triggers a refresh. Every other type opens the article detail.
    switch (data.getLayoutType()) {
      case 100:
        if (data.getAdvData() != null) {
          EventBusHelper.post(new ServiceResponse(data.getAdvData().getType(), data.getAdvData().getParam()));
          showToastText("cy_h_adv");
        }
        break;
      case 101:
        scrollToTop();
        break;
      default:
        feedDetail = null;
        feedDetail =
            new CyFeedDetailInfo(data.getId(), data.getTitle(), data.getCommentCount(), data.getOpenCount(),
                data.getUser(), data.getTribe(), data.getCreateAt(), data.getIsadmin());
        Bundle b = new Bundle();
        // Tags the source with the tapped row, e.g. "1_4" for position 4.
        b.putString("c_f_p", "1_" + position);
        b.putString("c_sf_cover", data.getShareCoverImgUrl());
        b.putSerializable("obj_param", feedDetail);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), b);
        break;
    }
  }

  final void onFeedFocusClick(View view, CyHomeRdFeed data, int position) {
    if (data.getUser() != null) followUser(data.getUser().id, position);
  }

  final void onFeedAvatarClick(View view, CyHomeRdFeed data, int position) {
    if (data.getUser() != null) {
      openUserZone(data.getUser().id);
    }
  }

  final void onFeedNameClick(View view, CyHomeRdFeed data, int position) {
    if (data.getUser() != null) {
      openUserZone(data.getUser().id);
    }
  }

  /**
   * Only subscribes to the cached feed here; handleHomeResult receives it later.
   */
  @Override protected void onArgumentsReady(@Nullable Bundle savedInstanceState) {
    loadTopFeeds();
    User user = AppPrefs.getUser();
    if (user != null) {
      this.userId = user.id;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregister(this);
  }

  /**
   * Refresh and load-more share loadFeeds; only the loadingMore flag tells the callback which one
   * is running.
   */
  @Override protected void onRefresh(RecyclerView recyclerView) {
    loadingMore = false;
    loadFeeds();
  }

  @Override protected void onLoadMore(RecyclerView recyclerView) {
    loadingMore = true;
    loadFeeds();
  }

  @OnClick(R.id.btnLogin) void openLogin() {
    EventBusHelper.post(new LoginStateAction());
  }

  @OnClick(R.id.fastToTop) void doUpToTop() {
    if (getPullRecyclerView() != null) {
      getPullRecyclerView().scrollToTop();
      showToastText("HOME_COMMUNITY_TO_TOP_CLICK");
    }
  }

  /**
   * Hiding touches only the container. Showing also picks a login prompt with a visible button
   * when signed out, or an empty-list message when signed in.
   */
  private void showFocusTips(boolean show) {
    if (viewFocusTips != null) {
      viewFocusTips.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    if (show) {
      boolean needLogin = userId == null;
      if (btnLogin != null) {
        btnLogin.setVisibility(needLogin ? View.VISIBLE : View.GONE);
      }
      if (tvFocusTips != null) {
        if (needLogin) {
          tvFocusTips.setText(R.string.cy_focus_feed_login_tips);
        } else {
          tvFocusTips.setText(R.string.cy_focus_feed_empty_tips);
        }
      }
    }
  }

  /**
   * An unchanged tab returns at once, so repeated calls don't reset adapters. Choosing tab 1 while
   * signed out only shows the login tips and leaves the adapter and header as they are. Any
   * exception stops the view work partway, with tabType already changed.
   */
  public void setTabType(int tabType) {
    if (this.tabType == tabType) return;
    this.tabType = tabType;
    try {
      if (this.tabType == 1) {
        if (this.userId == null) {
          showFocusTips(true);
          return;
        } else {
          switchToFocusTab();
        }
      } else if (this.tabType == 0) {
        showFocusTips(false);
        getPullRecyclerView().setLoadMoreEnabled(true);
        getPullRecyclerView().setAdapter(feedAdapter);
      }
      // Both tab paths end here: the footer is removed and the shared header attached again.
      getPullRecyclerView().removeFooterView();
      getPullRecyclerView().setHeaderView(headerView);
    } catch (Exception e) {
    }
  }

  private void switchToFocusTab() {
    if (focusAdapter == null) {
      focusAdapter = new FeedAdapter();
      focusAdapter.setShowFooter(true);
      focusAdapter.setItemClickListener((view, data, position) -> {
        onFocusFeedClick(view, data, position);
      });
      focusAdapter.setChildClickListener(R.id.ivItemHead, (view, data, position) -> {
        onFocusAvatarClick(view, data, position);
      });
      focusAdapter.setChildClickListener(R.id.tvItemUserName, (view, data, position) -> {
        onFocusNameClick(view, data, position);
      });
    }
    // Load-more is off for the followed feed, which only refreshes from the top.
    getPullRecyclerView().setLoadMoreEnabled(false);
    getPullRecyclerView().setAdapter(focusAdapter);
    ensureFocusFeeds();
  }

  final void onFocusFeedClick(View view, CyHomeRdFeed data, int position) {
    feedDetail = null;
    feedDetail = new CyFeedDetailInfo(data.getId(), data.getTitle(), data.getCommentCount(), data.getOpenCount(),
        data.getUser(), data.getTribe(), data.getCreateAt(), data.getIsadmin());
    Bundle b = new Bundle();
    b.putString("c_sf_cover", data.getShareCoverImgUrl());
    b.putSerializable("obj_param", feedDetail);
    AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), b);
  }

  final void onFocusNameClick(View view, CyHomeRdFeed data, int position) {
    if (data.getUser() != null) {
      openUserZone(data.getUser().id);
    }
  }

  void onFocusAvatarClick(View view, CyHomeRdFeed data, int position) {
    if (data.getUser() != null) {
      openUserZone(data.getUser().id);
    }
  }

  /**
   * The refresh waits 300 ms so the scroll can start first. Because it is posted on fastToTop, no
   * refresh happens while that view is unbound.
   */
  void scrollToTop() {
    if (getPullRecyclerView() != null) {
      getPullRecyclerView().scrollToTop();
      if (fastToTop != null) {
        fastToTop.postDelayed(new Runnable() {
          @Override public void run() {
            if (getPullRecyclerView() != null) {
              getPullRecyclerView().autoRefresh();
            }
          }
        }, 300);
      }
      showToastText("cy_last_look_click");
    }
  }

  /**
   * Does nothing on tab 1. Example: scrolling up (dy -12) with first visible item 8 shows a hidden
   * button. Any downward scroll, or a first visible item of 5 or lower, hides a shown one. The
   * visibility checks keep the animation from restarting on every scroll event.
   */
  private void updateFastToTopVisibility(int dy) {
    if (tabType == 1) {
      return;
    }
    LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
    int firstVisibleItem = manager.findFirstVisibleItemPosition();
    if (fastToTop != null) {
      if (dy < 0 && firstVisibleItem > 5 && fastToTop.getVisibility() == View.GONE) {
        animateFastToTop(true);
      } else if ((dy > 0 || firstVisibleItem <= 5) && fastToTop.getVisibility() == View.VISIBLE) {
        animateFastToTop(false);
      }
    }
  }

  private void animateFastToTop(final boolean visible) {
    // Runs on the view's message queue instead of inside the scroll callback.
    fastToTop.post(new Runnable() {
      @Override public void run() {
        if (visible) {
          showFastToTop();
        } else {
          hideFastToTop();
        }
      }
    });
  }

  private void showFastToTop() {
    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
    animation.setDuration(300);
    if (fastToTop != null) {
      fastToTop.setVisibility(View.VISIBLE);
      fastToTop.startAnimation(animation);
    }
  }

  private void hideFastToTop() {
    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
    animation.setDuration(300);
    if (fastToTop != null) {
      fastToTop.setVisibility(View.GONE);
      fastToTop.startAnimation(animation);
    }
  }

  /**
   * The text with the new-item count is set at once. The tip appears after 1 s and starts fading
   * at 3 s. The fade animation is built once and reused, and its end hides the tip.
   */
  private void showRefreshTips(int size) {
    if (fadeOutAnimation == null) {
      fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
      fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          // The Handler is created on the thread that ends the animation, and hiding is posted
          // instead of done inside the listener.
          new Handler().post(new Runnable() {
            @Override public void run() {
              if (tvRefreshTips != null) {
                tvRefreshTips.setVisibility(View.GONE);
              }
            }
          });
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });
    }
    if (tvRefreshTips != null) {
      tvRefreshTips.setText(getString(R.string.cy_home_rd_refresh_tips, size));
      tvRefreshTips.postDelayed(new Runnable() {
        @Override public void run() {
          if (tvRefreshTips != null) {
            tvRefreshTips.setVisibility(View.VISIBLE);
          }
        }
      }, 1000);
      tvRefreshTips.postDelayed(new Runnable() {
        @Override public void run() {
          if (tvRefreshTips != null) {
            tvRefreshTips.startAnimation(fadeOutAnimation);
          }
        }
      }, 3000);
    }
  }

  /**
   * The subscription is kept through addSubscription. Errors go to ignoreError, which leaves the
   * list untouched.
   */
  private void loadTopFeeds() {
    addSubscription(CyCache.loadHomeFeed().subscribe(CyHomeRdFragment.this::handleHomeResult,
        CyHomeRdFragment::ignoreError));
  }

  /**
   * A cache without articles leads to a network refresh. Otherwise the cached data is added with
   * ignoreRepeat false: no duplicate filtering, no count tip and no marker row.
   */
  void handleHomeResult(CyHomeRdResult result) {
    if (result.getArticles() == null) {
      loadingMore = false;
      loadFeeds();
    } else {
      appendFeeds(result, false);
    }
  }

  static void ignoreError(Throwable throwable) {

  }

  /**
   * Signed out, the followed list is emptied. Signed in with items present, only a refresh runs.
   * Signed in with an empty list, this user's cached followed feed is loaded first.
   */
  private void ensureFocusFeeds() {
    if (userId == null) {
      if (focusAdapter != null) {
        focusAdapter.clear();
      }
    } else {
      if (focusAdapter != null && focusAdapter.size() > 0) {
        getPullRecyclerView().autoRefresh();
      } else {
        addSubscription(
            CyCache.loadFeedList(userId).subscribe(CyHomeRdFragment.this::handleFocusResult,
                CyHomeRdFragment::onFocusError));
      }
    }
  }

  /**
   * An empty cache starts a refresh at once; cached items are added at the top without filtering.
   */
  void handleFocusResult(List<CyHomeRdFeed> items) {
    if (items == null || items.size() == 0) {
      getPullRecyclerView().autoRefresh();
    } else {
      appendFocusFeeds(items, false);
    }
  }

  static void onFocusError(Throwable throwable) {

  }

  /**
   * Tops, when present, go to the shared header. Articles are always inserted at index 0. Without
   * ignoreRepeat the batch goes in as it is, with no tip and no marker.
   */
  private void appendFeeds(CyHomeRdResult result, boolean ignoreRepeat) {
    if (result.haveTops()) {
      getPullRecyclerView().removeFooterView();
      getPullRecyclerView().setHeaderView(headerView);
      headerView.showTops(result.getTops());
    }
    try {
      List<CyHomeRdFeed> items = result.getArticlesItems();
      // Items the adapter already holds are dropped from a copy of the new batch by equals, so the
      // result itself (which a refresh caches) keeps the whole batch. The tip then counts only
      // genuinely new items.
      if (ignoreRepeat && !result.isEmptyItems()) {
        items = new ArrayList<>(items);
        List<CyHomeRdFeed> oldList = feedAdapter.getItems();
        Iterator<CyHomeRdFeed> iterator = oldList.iterator();
        while (iterator.hasNext()) {
          CyHomeRdFeed item = iterator.next();
          if (items.contains(item)) {
            items.remove(item);
          }
        }
        showRefreshTips(items.size());
        // Example: the adapter holds A, B and the refresh returns C, A. The copy keeps C, the tip
        // reports 1, and after the marker is added the list reads C, marker, A, B.
        if (lastLookFeed == null) {
          lastLookFeed = new CyHomeRdFeed();
          lastLookFeed.initCyHomeRdFeedLast();
        }
        // Removing the old marker first keeps only one in the list, always right after the newest
        // batch.
        if (feedAdapter.contains(lastLookFeed)) {
          feedAdapter.remove(lastLookFeed);
        }
        items.add(lastLookFeed);
      }
      feedAdapter.addAll(0, items);
    } catch (Exception e) {

    }
    // The empty state shows only when nothing is left after merging. Each call also requests an
    // advert, so every merge can add one more advert row.
    setErrorState(feedAdapter.size() == 0, R.string.cy_feed_data_empty);
    loadAdvert();
  }

  /**
   * Unlike appendFeeds, this filters the passed list itself instead of a copy, and adds no tip and
   * no marker. The empty tips show when the adapter is still empty afterwards.
   */
  private void appendFocusFeeds(List<CyHomeRdFeed> items, boolean ignoreRepeat) {
    try {
      if (ignoreRepeat) {
        List<CyHomeRdFeed> oldList = focusAdapter.getItems();
        Iterator<CyHomeRdFeed> iterator = oldList.iterator();
        while (iterator.hasNext()) {
          CyHomeRdFeed item = iterator.next();
          if (items.contains(item)) {
            items.remove(item);
          }
        }
      }
      focusAdapter.addAll(0, items);
    } catch (Exception e) {
    }
    showFocusTips(focusAdapter.size() == 0);
  }

  private void openUserZone(String userId) {
    AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
  }

  /**
   * Load-more path: items already in the adapter are removed from the passed list by equals, and
   * the rest go to the end.
   */
  private void addFeeds(List<CyHomeRdFeed> items) {
    List<CyHomeRdFeed> oldList = feedAdapter.getItems();
    Iterator<CyHomeRdFeed> iterator = oldList.iterator();
    while (iterator.hasNext()) {
      CyHomeRdFeed item = iterator.next();
      if (items.contains(item)) {
        items.remove(item);
      }
    }
    feedAdapter.addAll(items);
  }

  private void refreshItem(int position) {
    try {
      feedAdapter.notifyItemChanged(position);
    } catch (Exception e) {
    }
  }

  /**
   * isAdded guards against a response arriving after the fragment is detached. Adverts go only
   * into lists of more than 3 rows, at a random position from 3 to 9. A position past the end
   * becomes size - 2; e.g. size 6 with a roll of 8 inserts at 4.
   */
  private void insertAdvert(CyAdvInfo advInfo) {
    if (!isAdded() || advInfo == null || advInfo.isEmptyAdv()) {
      return;
    }
    try {
      int size = feedAdapter.size();
      if (size > 3) {
        Random random = new Random();
        int position = 3 + random.nextInt(7);
        if (position >= size) {
          position = size - 2;
        }
        feedAdapter.add(position, new CyHomeRdFeed(advInfo));
      }
    } catch (Exception e) {
    }
  }

  /**
   * Tab 1 goes to the followed feed. Otherwise a refresh merges at the top and caches the whole
   * response, while load-more appends only non-empty pages. The other callback stops the spinner
   * and, on refresh only, shows the empty state if the list is still empty.
   */
  private void loadFeeds() {
    if (tabType == 1) {
      loadFocusFeeds();
    } else {
      Call<CyHomeRdResult> result = LegacyApiClient.getInstance().getHome();
      addCall(result);
      result.enqueue(new ApiCallback<CyHomeRdResult>() {
        @Override public void onSuccess(CyHomeRdResult res) {
          finishLoading();
          try {
            if (loadingMore) {
              if (!res.isEmptyItems()) {
                addFeeds(res.getArticlesItems());
              }
            } else {
              appendFeeds(res, true);
              CyCache.saveHomeFeed(res);
            }
          } catch (Exception e) {
          }
        }

        @Override public void onResult(Result res) {
          finishLoading();
          if (!loadingMore) {
            setErrorState(feedAdapter.size() == 0, R.string.cy_feed_data_empty);
          }
        }
      });
    }
  }

  /**
   * Signed out, this only stops the spinner. An empty response shows the tips when the list is
   * empty, and a toast otherwise. A non-empty response is merged at the top. The cache then stores
   * the whole adapter list, not just the response, under this user's id. The other callback shows
   * the tips.
   */
  private void loadFocusFeeds() {
    if (userId == null) {
      finishLoading();
      return;
    }
    Call<CyHomeRdArticle> result = LegacyApiClient.getInstance().getFocusedArticles(userId);
    addCall(result);
    result.enqueue(new ApiCallback<CyHomeRdArticle>() {
      @Override public void onSuccess(CyHomeRdArticle res) {
        finishLoading();
        try {
          if (res.isEmptyItems()) {
            if (focusAdapter != null && focusAdapter.size() == 0) {
              showFocusTips(true);
            } else {
              showToastRes(R.string.cy_focus_feed_empty_tips);
            }
          } else {
            appendFocusFeeds(res.getItems(), true);
            CyCache.saveFeedList(focusAdapter.getItems(), userId);
          }
        } catch (Exception e) {
        }
      }

      @Override public void onResult(Result result) {
        finishLoading();
        showFocusTips(true);
      }
    });
  }

  /**
   * Following yourself is refused before any request. On success the follow is recorded in
   * AppPrefs and the row is redrawn. showToastText runs as soon as the request is queued, not when
   * it succeeds.
   */
  private void followUser(String userId, int position) {
    User user = getCurrentUser();
    if (user != null) {
      if (user.id.equals(userId)) {
        showToastRes(R.string.cy_feed_focus_myself);
        return;
      }
      HashMap<String, Object> params = new HashMap<>();
      params.put("to_uid", userId);
      Call<Result> result = ApiService.getApi().addFocusUser(user.id, params);
      addCall(result);
      result.enqueue(new ApiCallback<Result>() {
        @Override public void onSuccess(Result res) {
          AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, userId);
          refreshItem(position);
        }

        @Override public void onResult(Result result) {
          showLogMessage(result.des);
        }
      });
      showToastText("USER_FOCUS_ADD");
    }
  }

  /**
   * Only a successful response inserts an advert; the other callback does nothing.
   */
  private void loadAdvert() {
    Call<CyAdvInfo> callAdv = LegacyApiClient.getInstance().getAdvInfo();
    addCall(callAdv);
    callAdv.enqueue(new ApiCallback<CyAdvInfo>() {
      @Override public void onSuccess(CyAdvInfo result) {
        insertAdvert(result);
      }

      @Override public void onResult(Result result) {

      }
    });
  }

  /**
   * Sign-out clears userId, and sign-in reads it again from AppPrefs. Either way the tips follow
   * the current tab. On tab 1 a signed-in user gets the focus tab rebuilt, and a signed-out user
   * gets the list emptied. An action that is neither in nor out runs only the tab-1 step.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(LoginStateAction action) {
    if (action.isOut()) {
      this.userId = null;
      showFocusTips(tabType == 1);
    } else if (action.isIn()) {
      User user = AppPrefs.getUser();
      if (user != null) {
        this.userId = user.id;
      }
      showFocusTips(tabType == 1);
    }
    if (tabType == 1) {
      if (userId != null) {
        switchToFocusTab();
        getPullRecyclerView().setHeaderView(headerView);
      } else {
        ensureFocusFeeds();
      }
    }
  }

  /**
   * Ignored on tab 1. Otherwise a saved article is put at the top of the recommended list and the
   * whole list is redrawn.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ArticleSavedEvent event) {
    if (tabType != 1 && event.isSaved() && feedAdapter != null) {
      feedAdapter.add(0, event.getArticle());
      feedAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Only events valid for 1 and not on tab 1 are handled. After a removal, the rows from that
   * position to the end are redrawn so their positions stay correct. Example: 10 rows, remove 3,
   * giving size 9 and redrawing 6 rows. Removing the last row skips this.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CyFeedChangeEvent event) {
    if (tabType != 1 && event.isValid(1) && feedAdapter != null) {
      if (event.isRemove()) {
        feedAdapter.remove(event.getPosition());
        if (event.getPosition() != feedAdapter.size()) {
          feedAdapter.notifyItemRangeChanged(event.getPosition(), feedAdapter.size() - event.getPosition());
        }
      } else if (event.isUpdate()) {
        refreshItem(event.getPosition());
      }
    }
  }
}
