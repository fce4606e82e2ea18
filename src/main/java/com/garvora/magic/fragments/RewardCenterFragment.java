/*
 * Shows a user's reward orders and balance and drives a cash withdrawal. onArgumentsReady takes a
 * user id from the bundle and triggers a load; refresh resets paging and loads the first page of
 * orders along with the balance, and load-more appends further pages of ten. Tapping an order
 * opens a detail popup whose confirm posts a chat request for the other party. A qualifying
 * ResultCodeMessage from the bus is stored and opens a verification popup that sends a code to the
 * balance's phone. Confirming schedules submitGetCash 300 ms later through a handler, and a
 * successful submit refreshes and opens the finish page.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.RewardCenterAdapter;
import com.garvora.magic.constants.ChatStartParamHolder;
import com.garvora.magic.constants.ResultCodeMessage;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.RewardCenterOrder;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.RewardCenterHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.BalanceResult;
import com.garvora.magic.network.model.GetCashRequest;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.RewardCenterDetailPopup;
import com.garvora.magic.views.popup.VcodePopup;
import com.hyphenate.easeui.domain.ChatStartParam;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * <p>Description: 赏金中心</p>
 * ================================================================<br/>
 */
public class RewardCenterFragment extends BasePullRecyclerFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    private RewardCenterAdapter adapter;
    private RewardCenterHeaderView headerView;

    /**
     * Reused for every order request; page and count are rewritten before each call, and count is
     * also read as the page size when deciding whether more pages exist.
     */
    private PageRequest pageRequest = new PageRequest();
    /**
     * Index of the next page to request; refresh resets it to 0, and each successful first-page
     * load or non-empty appended page increments it.
     */
    private int page;
    /**
     * True while a request appends rather than replaces; it decides both the early stop in
     * loadOrders and how the response is applied.
     */
    private boolean loadingMore;

    /**
     * Set from the bundle's "_id", or from the stored user in getUserId while still null;
     * onRefresh only refreshes once it is non-null.
     */
    private String userId;

    private RewardCenterOrder selectedOrder;

    /**
     * Last balance from loadBalance; withdrawal and the verification popup do nothing while it is
     * null.
     */
    private BalanceResult balance;

    private VcodePopup getCashDialog;
    private RewardCenterDetailPopup orderDialog;

    /**
     * A single message id is used, so removeMessages followed by sendEmptyMessageDelayed keeps at
     * most one submit pending.
     */
    private int messageWhat = 1;
    private ResultCodeMessage cashEvent;
    /**
     * Runs submitGetCash for any message it receives, whatever the message contains.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RewardCenterFragment.this.submitGetCash();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override
    protected void initView(PullRecyclerView recycler) {
        EventBusHelper.register(this);

        navBarBack.setTitle(R.string.reward_center_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RewardCenterAdapter();
        recycler.setAdapter(adapter);

        headerView = new RewardCenterHeaderView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerView.setOnBtnClickCallBack(this::onGetCashClick);
        recycler.setHeaderView(headerView);

        adapter.setItemClickListener(this::onOrderClick);
        recycler.setLoadMoreTextStyle(R.color.dark);

        showToastText("REWARD_CENTER_OPEN");
    }

    void onGetCashClick(View view) {
        openGetCash();
    }

    void onOrderClick(View view, RewardCenterOrder t, int position) {
        selectedOrder = t;
        showOrderDialog(view);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle savedInstanceState) {
        // With no bundle, or an empty id, nothing is loaded here.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("_id");
        }
        if (!TextUtils.isEmpty(userId)) {
            adapter.setSourceTag(userId);
            selectedOrder = null;
            // The loading indicator shown here is hidden by the first-page response in loadOrders.
            showLoading();
            getPullRecyclerView().autoRefresh();
        }
    }

    @Override
    protected void onRefresh(RecyclerView rv) {
        // Pull-to-refresh does nothing until a user id is known.
        if (userId != null) {
            refresh();
        }
    }

    @Override
    protected void onLoadMore(RecyclerView rv) {
        loadingMore = true;
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
    }

    private void refresh() {
        page = 0;
        loadingMore = false;
        loadOrders();
        loadBalance();
    }

    private void loadOrders() {
        // Stops paging once the list size is not a multiple of the page size, because the last
        // page came back short. Example: 23 items with count 10 leave a remainder of 3, so no
        // request is sent; 20 items leave 0, so the next page is requested.
        if (loadingMore && adapter.size() % pageRequest.count != 0) {
            finishLoading();
            return;
        }

        pageRequest.page = page;
        pageRequest.count = 10;

        Call<List<RewardCenterOrder>> call =
                ApiService.getApi().fetchRewardOrders(getUserId(), pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<RewardCenterOrder>>() {
            @Override
            public void onSuccess(List<RewardCenterOrder> ts) {
                finishLoading();
                // Appends only non-empty pages and advances page only then; an empty page leaves
                // page unchanged.
                if (loadingMore) {
                    if (ts.size() != 0) {
                        page++;
                        adapter.getDataList().addAll(ts);
                    }
                } else {
                    // A first-page load replaces the list, shows the empty tip when there are no
                    // orders, and advances page even when empty, so load-more asks for the next
                    // page.
                    adapter.setDataList(ts);

                    headerView.setEmptyTipsVisible(ts.size() == 0);

                    hideLoading();
                    page++;
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                if (!loadingMore) {
                    hideLoading();
                    if (isAdded()) headerView.setEmptyTipsVisible(true);
                }
            }
        });
    }

    private void openGetCash() {
        // Without a loaded balance the tap does nothing; the balance's money is passed to the
        // withdrawal page.
        if (balance != null) {
            RewardGetCashFragment fragment = new RewardGetCashFragment();
            AppUtils.startFragmentWithType(fragment, getContext(), balance.getMoney());
        }
    }

    private String getUserId() {
        // Falls back to the stored user's id and caches it in userId, so later calls and the
        // refresh guard see it.
        if (userId == null) {
            userId = AppPrefs.getUser().id;
        }
        return userId;
    }

    void showOrderDialog(View view) {
        if (selectedOrder != null) {
            if (orderDialog == null) {
                orderDialog = new RewardCenterDetailPopup(getContext());
                // The confirm listener is attached only when the popup is first built, but the
                // popup is rebound to the current selectedOrder on every show.
                orderDialog.setConfirmListener(this::openChat);
            }
            orderDialog.bindOrder(selectedOrder, getUserId(), getContext());
            orderDialog.show(view);
        }
    }

    void openChat(View view) {
        if (selectedOrder != null) {
            // When the order pays the current user, the chat partner is the sender; otherwise it
            // is the receiver. Nothing is posted when that side's uid is empty.
            if (selectedOrder.isPayToYou(getUserId())) {
                if (!TextUtils.isEmpty(selectedOrder.getFromUid())) {
                    EventBusHelper.post(new ChatStartParamHolder(new ChatStartParam(
                            selectedOrder.getFromUid(), selectedOrder.getFromUname(),
                            selectedOrder.getFromUhead()
                    )));
                }
            } else {
                if (!TextUtils.isEmpty(selectedOrder.getToUid())) {
                    EventBusHelper.post(new ChatStartParamHolder(new ChatStartParam(
                            selectedOrder.getToUid(), selectedOrder.getToUname(),
                            selectedOrder.getToUhead()
                    )));
                }
            }
        }
    }

    private void showBalanceDialog() {
        if (balance != null) {
            // The popup and its listeners are created once; each show refreshes the masked phone
            // and sends a new code.
            if (getCashDialog == null) {
                getCashDialog = new VcodePopup(getContext(), this::onBalanceDialogGetCash);
                getCashDialog.setConfirmListener(this::scheduleHandle);
            }
            getCashDialog.showMaskedPhone(balance.getDn());
            getCashDialog.showAt(navBarBack);

            // Opening the popup sends a code right away; the popup's own action sends another
            // through onBalanceDialogGetCash.
            sendVerifyCode(balance.getDn());
        }
    }

    private void onBalanceDialogGetCash(View view) {
        sendVerifyCode(balance.getDn());
    }

    private void scheduleHandle(View view) {
        // Removing any pending message first means repeated confirms within 300 ms lead to a
        // single submitGetCash.
        handler.removeMessages(messageWhat);
        handler.sendEmptyMessageDelayed(messageWhat, 300);
    }

    private void onGetCashSuccess() {
        // Reloads orders and balance so that the list reflects the withdrawal, then opens the
        // finish page.
        refresh();

        RewardGetCashFinishFragment fragment = new RewardGetCashFinishFragment();
        AppUtils.startFragment(fragment, getContext());
    }

    private void loadBalance() {
        Call<BalanceResult> call = ApiService.getApi().fetchDebitBalance(getUserId());
        addCall(call);
        call.enqueue(new ApiCallback<BalanceResult>() {
            @Override
            public void onSuccess(BalanceResult balanceResult) {
                // The balance is stored only while the header exists.
                if (headerView != null) {
                    balance = balanceResult;
                    headerView.showBalance(balance);
                }
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    private void sendVerifyCode(String phone) {
        // auth is an MD5 of the query built from the phone and the random code. The code is then
        // removed, so only phone and auth are sent as params, while the code also feeds getPathUrl
        // for the request URL.
        HashMap<String, Object> params = new HashMap<>();
        String code = AppUtils.randomCode();
        params.put("phone", phone);
        params.put("code", code);

        String rawString = AppUtils.buildQuery(params);
        params.remove("code");
        params.put("auth", AppUtils.md5Lower(rawString));

        Call<Result> call = ApiService.getApi().postUrlWithParams(AppUtils.getPathUrl(code), params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result response) {
                // The code is stored only when the request succeeds.
                AppPrefs.setStoredText(code);
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    private void submitGetCash() {
        // Needs a received ResultCodeMessage and a stored user. balance is read below without a
        // check; this is reached only through the popup built in showBalanceDialog, which requires
        // a balance.
        if (cashEvent == null || AppPrefs.getUser() == null) return;

        showLoading();
        GetCashRequest br = new GetCashRequest(
                cashEvent.getCode()
                , cashEvent.getMessage()
                , getUserId()
                , AppPrefs.getUser().headImgUrl
                , AppPrefs.getUser().name
                , balance.getMoney()
        );
        Call<Result> call = ApiService.getApi().requestCash(
                AppUtils.getCashUrl(getUserId()), br);
        addCall(call);

        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                hideLoading();
                // A delivered response can still report failure; in that case its description is
                // logged and the finish page is not opened.
                if (result.isOk()) {
                    onGetCashSuccess();
                } else {
                    showLogMessage(result.des);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.garvora.magic.constants.ResultCodeMessage msg) {
        // Ignores events with no message or with a code below 10; otherwise the event is kept for
        // submitGetCash and the popup opens.
        if (TextUtils.isEmpty(msg.getMessage())
                || msg.getCode() < 10) return;

        cashEvent = msg;
        showBalanceDialog();
    }
}
