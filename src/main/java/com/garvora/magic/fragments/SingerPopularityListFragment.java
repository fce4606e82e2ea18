/*
 * Shows a paged ranking of singers fetched from the server, with pull-to-refresh, load-more and a
 * follow button on each row. onRefresh and onLoadMore set loadingMore and call loadData, which
 * sends the page held in page and, in its callback, either replaces the list or appends to it
 * before advancing page. Follow taps go through onChildClick and onFocusClick to toggleFocus,
 * which follows or unfollows the singer on the server and updates the local follow cache in
 * AppPrefs. updateUserFocus then mirrors the change onto the singer's user account.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.SingerPopularityAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Singer;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SingerPopularityListFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ChildClickListener {

    private SingerPopularityAdapter adapter;
    /**
     * Created on the first load and then reused; only its page field changes between calls, and
     * its count is the page size that load-more compares the row count against.
     */
    private PageRequest request;
    /**
     * Index of the next page to request: reset to 0 on refresh and incremented only after a
     * non-empty response is applied, so a failed or empty load-more asks for the same page again.
     */
    private int page;
    /**
     * Set by onRefresh or onLoadMore. loadData copies it when the request is sent, so the response
     * callback sees the mode the request was sent under, not the mode current when the reply
     * arrives.
     */
    private boolean loadingMore;

    @BindView(R.id.navBarBack) NavBarBack navBar;
    @BindView(R.id.viewEmpty) CommEmptyView viewEmpty;

    @Override
    public void onChildClick(View view, Object item, int position) {
        onFocusClick(view, (Singer) item, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_singer_popularity;
    }

    @Override
    protected void initView(PullRecyclerView view) {
        setPageName(UiPageTitles.PAGE_TITLE_S);

        // Registered here so onEvent receives CollectFocusInfo posts; the matching unregister is
        // in onDestroy.
        EventBusHelper.register(this);

        navBar.setTvHtmlTitle(R.string.hy_singer_py_title);
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View anchor) {
                goBack();
            }
        });

        view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SingerPopularityAdapter();
        view.setAdapter(adapter);
        // A tap on a row opens the singer, while a tap on its btnFocus child goes to onChildClick
        // instead.
        adapter.setItemClickListener(this::openSinger);
        adapter.setChildClickListener(R.id.btnFocus, this);
        view.setLoadMoreTextStyle(R.color.dark);

        // The spinner shown here is hidden by loadData's callbacks only on the refresh path.
        showLoading();
        view.autoRefresh();
        showToastText("SINGER_POPULARITY_OPEN");
    }

    /**
     * Passes both the singer id and the whole Singer object to the detail fragment, so Singer must
     * implement Serializable.
     */
    void openSinger(View anchor, Singer bean, int pos) {
        Bundle args = new Bundle();
        args.putString("_id", bean.id);
        args.putSerializable("obj_param", bean);
        AppUtils.startFragmentWithBundle(new SingerFragment(), getContext(), args);
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        loadData();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadData();
    }

    public void onFocusClick(View anchor, Singer bean, int pos) {
        toggleFocus(bean.id, bean.getUserId());
    }

    /**
     * Sends one page request; loadingMore chooses between starting over at page 0 and continuing
     * from page, while the callback reads the copy held in more.
     */
    private void loadData() {
        if (request == null) {
            request = new PageRequest(0, 10);
        }

        if (loadingMore) {
            // A partly filled last page means there is nothing more to load
            if (adapter.size() % request.count != 0) {
                finishLoading();
                return;
            }
        } else {
            page = 0;
        }
        request.page = page;

        final boolean more = loadingMore;
        Call<List<Singer>> task = ApiService.getApi().fetchSingerRank(request);
        addCall(task);
        task.enqueue(new ApiCallback<List<Singer>>() {
            @Override
            public void onSuccess(List<Singer> result) {
                finishLoading();
                // Refresh path: page goes from 0 to 1 even when the result is empty, and the list
                // is replaced rather than appended.
                if (!more) {
                    hideLoading();
                    page++;
                    adapter.replaceItems(result);
                    // The unbinder nulls viewEmpty, so a reply arriving after the views are
                    // unbound skips the empty view.
                    if (viewEmpty != null) {
                        viewEmpty.show(result.size() == 0, R.string.data_empty_singer_py);
                    }
                } else if (result.size() != 0) {
                    page++;
                    adapter.addAll(result);
                }
            }

            @Override
            public void onResult(Result r) {
                finishLoading();
                if (!more) {
                    hideLoading();
                    if (viewEmpty != null) {
                        viewEmpty.show(true, R.string.data_empty_singer_py);
                    }
                }
            }
        });
    }

    /**
     * id is the singer id sent as to_uid to the singer follow endpoints; uid is the singer's user
     * id, passed on to updateUserFocus.
     */
    private void toggleFocus(final String id, final String uid) {
        final User user = AppPrefs.getUser();
        // Not logged in: a LoginStateAction is posted and no request is sent.
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        // Whether this tap unfollows or follows is read from the local follow cache in AppPrefs.
        final boolean focused = AppPrefs.isFocused(Constants.FOCUS_TYPE.SINGER, id);

        if (focused) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("to_uid", id);
            Call<Result> task = ApiService.getApi().deleteFocusSinger(user.id, params);
            addCall(task);
            task.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    // The cache changes only after the server accepts, so after a failed request
                    // the next tap repeats the same action.
                    AppPrefs.removeFocus(Constants.FOCUS_TYPE.SINGER, id);
                    updateUserFocus(true, user.id, uid);
                    showLogMessage(getString(R.string.hy_focused_cancle));
                }

                @Override
                public void onResult(Result result) {
                    showLogMessage(result.des);
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("to_uid", id);
            Call<Result> task = ApiService.getApi().addFocusSinger(user.id, params);
            addCall(task);
            task.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    AppPrefs.addFocus(Constants.FOCUS_TYPE.SINGER, id);
                    updateUserFocus(false, user.id, uid);
                    showLogMessage(getString(R.string.hy_focused));
                }

                @Override
                public void onResult(Result result) {
                    showLogMessage(result.des);
                }
            });
        }
        // Logged as soon as the request is enqueued, with the action chosen from focused, whatever
        // the reply turns out to be.
        AppUtils.logEvent(getContext(), focused ? "SINGER_FOCUS_CANCEL" : "SINGER_FOCUS");
    }

    /**
     * canceled is true after an unfollow. The user-level change is skipped when toUid is empty or
     * equals the current user's own id; replies other than success change nothing.
     */
    private void updateUserFocus(final boolean canceled, final String myUid, final String toUid) {
        refreshPlayState();

        if (!TextUtils.isEmpty(toUid) && !myUid.equals(toUid)) {
            if (canceled) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("to_uid", toUid);
                Call<Result> task = ApiService.getApi().deleteFocusUser(myUid, params);
                addCall(task);
                task.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        AppPrefs.removeFocus(Constants.FOCUS_TYPE.USER, toUid);
                    }

                    @Override
                    public void onResult(Result result) {

                    }
                });
            } else {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("to_uid", toUid);
                Call<Result> task = ApiService.getApi().addFocusUser(myUid, params);
                addCall(task);
                task.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, toUid);
                    }

                    @Override
                    public void onResult(Result result) {

                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread for each CollectFocusInfo post while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectFocusInfo holder) {
        refreshPlayState();
    }
}
