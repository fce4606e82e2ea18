/*
 * Shows the user's bought shop items in a two-column grid and lets each one be put to use. The
 * arguments carry the owned list from the shop page and the user id. loadUsingShops sends a
 * set-using request with -1 for both values and reads the in-use ids from the answer.
 * applyUsingShops then fills the grid with the owned items plus three fixed entries and hands
 * those ids to the adapter. A click on an item's button either switches the theme background
 * locally or asks the server to set the item in use, and either way marks it in the adapter.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ShopListAdapter;
import com.garvora.magic.constants.ErrorCode;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.ShopInfo;
import com.garvora.magic.models.ShopListInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.ShopUsingResult;
import com.garvora.magic.network.model.ShopUsingSetRequest;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

import retrofit2.Call;

/**
 * 已购
 */
public class ShopOrderListFragment extends BasePullRecyclerFragment {

    /* View */
    @BindView(R.id.navBarBack) NavBarBack navBar;

    /* Data */
    private ShopListAdapter shopAdapter;
    /**
     * Owned items passed in by the shop page. It is null when nothing was owned, and the grid then
     * holds only the three fixed entries.
     */
    private ShopListInfo orderList;
    private String userId;

    @Override protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override protected void initView(PullRecyclerView recyclerView) {
        setPageName(UiPageTitles.PAGE_TITLE_Q);

        /* 1 标题栏 */
        navBar.setTitle(R.string.shop_order_title);
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View view) {
                goBack();
            }
        });

        /* 2 内容列表 */
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Adapter
        shopAdapter = new ShopListAdapter();
        shopAdapter.useShopIdCode = true;
        recyclerView.setAdapter(shopAdapter);

        // 商品列表
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(getContext(), R.dimen.shop_item_space, 2));

        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        // Only the button in each cell is wired here, and its click always means use.
        shopAdapter.setChildClickListener(R.id.btnShopBuy, this::onShopItemClick);

        // 我的商品
        showToastText("SHOP_ORDER_LIST_OPEN");
    }

    void onShopItemClick(View clickView, ShopInfo shop, int position) {
        handleShopUse(shop, true);
    }

    @Override protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            orderList = (ShopListInfo) bundle.getSerializable("obj_param");
            userId = bundle.getString("_id");
        }

        // Both the success and the failure callback hide the loading indicator.
        showLoading();
        loadUsingShops();
    }

    @Override protected void onRefresh(RecyclerView recyclerView) {
        // NOOP
    }

    @Override protected void onLoadMore(RecyclerView recyclerView) {
        // NOOP
    }

    @Override public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    ///////////////////////////Request//////////////////////////////////
    private void loadUsingShops() {
        if (!isAdded()) {
            return;
        }
        // Both values are -1 here; this page uses only the in-use ids from the answer.
        ShopUsingSetRequest setRequest = new ShopUsingSetRequest(-1, -1);
        Call<ShopUsingResult> usingCall = ApiService.getApi().setShopItemUsing(userId, setRequest);
        addCall(usingCall);
        usingCall.enqueue(new ApiCallback<ShopUsingResult>() {
            @Override public void onSuccess(ShopUsingResult result) {
                hideLoading();
                applyUsingShops(result);
            }

            @Override public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    private void applyUsingShops(ShopUsingResult result) {
        if (orderList != null) {
            shopAdapter.replaceItems(orderList.getShops());
        }

        // 添加默认头像及两个切换背景
        ShopInfo defImg = new ShopInfo("[头像装扮]默认", 1000, "0", 0, 0);
        shopAdapter.add(0, defImg);

        ShopInfo changeAvatar = new ShopInfo("[主题背景]伊丽莎.白", 2001, "0", 0, 1);
        shopAdapter.add(1, changeAvatar);

        ShopInfo changeBg = new ShopInfo("[主题背景]初音未来", 2000, "0", 0, 1);
        shopAdapter.add(2, changeBg);

        // The in-use ids are set last, once all items are in place.
        shopAdapter.setShopCodes(result.getUsingShopids());
    }

    /**
     * Background items are switched locally: preferences store the id and name, an ErrorCode event
     * carrying the id is posted, and the adapter is marked at once. Other items go to the server
     * and are marked only after it succeeds.
     */
    private void handleShopUse(ShopInfo shop, boolean isUse) {
        if (isUse) {
            if (shop.mIsBgType()) {
                AppPrefs.setBgSid(shop.getShopIdCode());
                AppPrefs.setBgValue(shop.name);

                ErrorCode themeChanged = new ErrorCode(shop.getShopIdCode());
                EventBusHelper.post(themeChanged);
                // 更新Adapter
                updateAdapterItem(shop.getShopIdCode(), shop.getType());
                showToastRes(R.string.theme_change_ok);
            } else {
                setUsingShop(shop.getShopIdCode(), shop.getType());
            }
        }
    }

    /**
     * On failure the message is only logged and the adapter marks stay as they were.
     */
    private void setUsingShop(final int shopIdCode, final int type) {
        showLoading();
        ShopUsingSetRequest request = new ShopUsingSetRequest(shopIdCode, type);
        Call<Result> useCall = ApiService.getApi().setShopUsingSetV1(userId, request);
        addCall(useCall);
        useCall.enqueue(new ApiCallback<Result>() {
            @Override public void onSuccess(Result result) {
                hideLoading();
                showLogMessage(result.des);
                updateAdapterItem(shopIdCode, type);
            }

            @Override public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }
    ///////////////////////////Request//////////////////////////////////

    private void updateAdapterItem(int shopCode, int type) {
        // Does nothing while the adapter does not exist; setShopCode takes the type first, then
        // the code.
        if (shopAdapter != null) {
            shopAdapter.setShopCode(type, shopCode);
        }
    }
}
