/*
 * Shows a paged list of subjects under a titled navigation bar, loading each page through
 * MusicDataManager. The first load and each refresh send no paging parameters and replace the
 * list. Load-more asks for ten items after the id of the last loaded subject and appends them. The
 * loadingMore flag, set before every loadData call, decides both the request shape and how results
 * are merged, while lastId carries the paging cursor between calls.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.constants.PushCustomHolder;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.PushCustom;
import com.garvora.magic.models.Subject;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.SubjectItemView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

public class SubjectListFragment extends BasePullRecyclerFragment {
  @BindView(R.id.navBarBack)
  NavBarBack mNavBar;
  /**
   * Id of the last subject from the most recent non-empty response; null until the first page
   * arrives.
   */
  private String lastId;
  /**
   * Must be set before loadData. When true, loadData builds a paged request and the results are
   * appended; when false, it sends a null request and the results replace the list.
   */
  private boolean loadingMore;

  private SubjectAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_com_pull_with_title;
  }

  @Override
  protected void initView(PullRecyclerView pullView) {
    setPageName(UiPageTitles.PAGE_TITLE_V);
    this.mNavBar.setTitle(R.string.subject_list);
    this.mNavBar.setOnMenuClickListener(new ViewListener() {
      @Override
      public void onLeftMenuClick(View v) {
        SubjectListFragment.this.goBack();
      }
    });
    pullView.setLayoutManager(new LinearLayoutManager(getContext()));
    this.adapter = new SubjectAdapter();
    // The adapter reports items as Object, so the lambda casts to Subject before dispatching.
    this.adapter.setItemClickListener((v, item, position) -> onItemClick(v, (Subject) item, position));
    pullView.setAdapter(this.adapter);
    showToastText("SUBJECT_LIST_OPEN");
  }

  void onItemClick(View v, Subject subject, int position) {
    // A custom subject that is a playlist becomes a push event with action 2001 and its param1 as
    // url, posted on the event bus. The method then returns, so no web page opens.
    if (subject.isCustom() && subject.getCustom().isPlaylist()) {
      PushCustom custom = new PushCustom();
      custom.action = 2001;
      custom.url = subject.getCustom().param1;
      EventBusHelper.post(new PushCustomHolder(custom));
      return;
    }
    // Every other subject, including custom non-playlist ones, opens a WebFragment with the
    // subject's app URL.
    AppUtils.startFragmentWithId(new WebFragment(), getContext(), subject.getAppUrl());
  }

  @Override
  protected void onArgumentsReady(@Nullable Bundle args) {
    // Only the initial load shows the loading indicator; onRefresh calls loadData without it.
    showLoading();
    this.loadingMore = false;
    loadData();
  }

  @Override
  protected void onRefresh(RecyclerView view) {
    this.loadingMore = false;
    loadData();
  }

  @Override
  protected void onLoadMore(RecyclerView view) {
    // Paging continues only when a cursor exists and the adapter holds at least ten items. For
    // example, after a first page of 7 subjects, size 7 < 10, so finishLoading ends the gesture
    // with no request. The check is on the total item count, not on the size of the last page.
    if (!TextUtils.isEmpty(this.lastId) && this.adapter.size() >= 10) {
      this.loadingMore = true;
      loadData();
      return;
    }
    finishLoading();
  }

  public void loadData() {
    // Skipped when the fragment is not added, and no loading indicator is stopped in that case.
    if (isAdded()) {
      PageLastRequest request = null;
      if (this.loadingMore) {
        request = new PageLastRequest();
        request.lastId = this.lastId;
        request.count = 10;
      }
      // The stream passes through bindToLifecycle() and the subscription is registered with
      // addSubscription; results go to onDataLoaded and errors to onLoadError.
      addSubscription(MusicDataManager.getSubjectList(request).compose(bindToLifecycle()).subscribe(this::onDataLoaded, this::onLoadError));
    }
  }

  void onDataLoaded(List response) {
    // A null or empty response leaves both the list and lastId unchanged and shows the empty-load
    // message, so the next load-more repeats the same cursor.
    if (response != null && response.size() > 0) {
      if (this.loadingMore) {
        this.adapter.getItems().addAll(response);
        refreshPlayState();
      } else {
        this.adapter.replaceItems(response);
      }
      // The cursor is the id of this response's last element. For example, a page ending with a
      // subject whose id is "s20" makes the next load-more request ten items after "s20".
      this.lastId = ((Subject) response.get(response.size() - 1)).id;
    } else {
      showToastRes(R.string.views_load_more_error_empty);
    }
    // Both indicators are stopped on every outcome, including the empty case.
    finishLoading();
    hideLoading();
  }

  /**
   * Errors leave the items and lastId untouched, so a later refresh or load-more retries from the
   * same state.
   */
  void onLoadError(Throwable e) {
    finishLoading();
    hideLoading();
    e.printStackTrace();
    showLogMessage(e.getMessage());
  }

  /**
   * Creates one SubjectItemView per row and binds a Subject to it; the casts assume every item is
   * a Subject.
   */
  private class SubjectAdapter extends ClickableListAdapter {
    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
      return createItemView(parent, viewType);
    }

    @Override
    protected void onBindItem(View itemView, Object item, int index) {
      bindSubjectItem((SubjectItemView) itemView, (Subject) item, index);
    }

    protected SubjectItemView createItemView(ViewGroup parent, int viewType) {
      return new SubjectItemView(parent.getContext());
    }

    protected void bindSubjectItem(SubjectItemView itemView, Subject subject, int position) {
      itemView.bindItem(subject);
    }
  }
}
