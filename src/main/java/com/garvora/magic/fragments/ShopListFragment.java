/*
 * Shows the points shop as a two-column grid with a header and a footer, and lets the user preview
 * an item's picture or buy the item with points. onArgumentsReady reads the user id and calls
 * loadShopList. applyShopList then fills the grid with the non-hidden items, sets the banner and
 * score in the header, and builds ownedShops from the user's orders. A buy click runs through
 * handleShopClick's checks to a confirm popup and then buyShop. A successful purchase updates the
 * score header with the price and adds the item to ownedShops. A banner click copies the owned
 * items, with their expiry, into a list that is passed to the order page together with the user
 * id.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ShopListAdapter;
import com.garvora.magic.constants.ReservedMarker;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.ShopInfo;
import com.garvora.magic.models.ShopListInfo;
import com.garvora.magic.models.UserScoreInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.ShopListFooterView;
import com.garvora.magic.mvp.ui.adapters.viewholders.ShopListHeaderView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.ShopBuyRequest;
import com.garvora.magic.network.model.ShopBuyResult;
import com.garvora.magic.network.model.ShopListResult;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.BigPicPopup;
import com.garvora.magic.views.popup.CommTipsPopup;
import com.garvora.magic.views.popup.ConfirmPopup;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 积分商城
 */
public class ShopListFragment extends BasePullRecyclerFragment {

    /* View */
    @BindView(R.id.navBarBack) NavBarBack navBar;
    /**
     * The three popups are created on first use and reused on later shows.
     */
    private CommTipsPopup tipsDialog;
    private ConfirmPopup buyConfirmDialog;
    private BigPicPopup imagePreview;
    private ShopListHeaderView headerView;
    private ShopListFooterView footerView;

    /* Data */
    private ShopListAdapter shopAdapter;
    private String userId;
    /**
     * Items the user owns: the orders from the list answer plus anything bought on this page,
     * newest purchase first. It stays null until the first list answer arrives.
     */
    private List<ShopInfo> ownedShops;
    /**
     * Copy of every item in the answer, hidden ones included, later matched against ownedShops for
     * the order page.
     */
    private List<ShopInfo> shopList;
    /**
     * Score info from the list answer. While it is null, hasEnoughScore refuses every purchase and
     * the header shows 0 for both figures.
     */
    private UserScoreInfo userScore;

    @Override protected int getLayoutId() {
        return R.layout.layout_com_pull_with_title;
    }

    @Override protected void initView(PullRecyclerView recyclerView) {
        setPageName(UiPageTitles.PAGE_TITLE_P);

        /* 1 标题栏 */
        navBar.setTitle(R.string.shop_score);
        navBar.setRightMenuIcon(R.drawable.ic_notice_tips);
        navBar.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View view) {
                goBack();
            }

            @Override public void onRightMenuClick(View view) {
                showTips(view);
            }
        });

        /* 2 内容列表 */
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Adapter
        shopAdapter = new ShopListAdapter();
        recyclerView.setAdapter(shopAdapter);

        // 商品列表
        recyclerView.addItemDecoration(
                new GridSpacingDecoration(getContext(), R.dimen.shop_item_space, 2));

        // The list is loaded once and not paged, so pull and load-more are off and onRefresh and
        // onLoadMore do nothing.
        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        headerView = new ShopListHeaderView(getContext());
        footerView = new ShopListFooterView(getContext());
        // Only the header is set here; the footer is attached once a shop list has arrived.
        recyclerView.setHeaderView(headerView);

        // Clicks on a cell's cover and on its buy button reach the same handler, told apart by a
        // flag.
        shopAdapter.setChildClickListener(R.id.ivCover, this::onShopImageClick);
        shopAdapter.setChildClickListener(R.id.btnShopBuy, this::onShopBuyClick);

        // 积分商城
        showToastText("SHOP_LIST_OPEN");
    }

    final void onShopImageClick(View clickView, ShopInfo shop, int position) {
        handleShopClick(clickView, shop, false);
    }

    void onShopBuyClick(View clickView, ShopInfo shop, int position) {
        handleShopClick(clickView, shop, true);
    }

    @Override protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getString("_id");
        }

        // The loading indicator is hidden by the list request's success callback.
        showLoading();
        loadShopList();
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

    /**
     * Returns at once when the fragment is detached; on failure the result message is only logged.
     */
    public void loadShopList() {
        if (!isAdded()) {
            return;
        }
        Call<ShopListResult> listCall = ApiService.getApi().fetchShopList(userId);
        addCall(listCall);
        listCall.enqueue(new ApiCallback<ShopListResult>() {
            @Override public void onSuccess(ShopListResult result) {
                hideLoading();
                applyShopList(result);
            }

            @Override public void onResult(Result result) {
                showLogMessage(result.des);
            }
        });
    }

    /**
     * The buy checks run in order and the first match wins: already owned, buy button unavailable,
     * the mIsNewState check, enough score, otherwise not enough score. For example, an unowned
     * item priced 500 with 800 points left opens the confirm popup. A click that is not a buy
     * opens the picture preview.
     */
    private void handleShopClick(View clickView, ShopInfo shop, boolean isBuyClick) {
        if (isBuyClick) {
            // 购买
            if (ownedShops.contains(shop)) {
                showToastRes(R.string.shop_buy_success_tips);
            } else if (shop.mBtnBuyUnavailable()) {
                showToastRes(R.string.shop_buy_unavailable_tips);
                trackBuyClick(false, shop.getShopIdCode());
            } else if (shop.mIsNewState(getContext())) {
                showToastRes(R.string.shop_buy_version_low_tips);
            } else if (hasEnoughScore(shop.score)) {
                showBuyConfirm(clickView, shop);
            } else {
                showToastRes(R.string.shop_buy_socre_notenough_tips);
                trackBuyClick(true, -1);
            }
        } else {
            // 大图
            showImagePreview(clickView, shop.pics);
            showToastText("SHOP_IMG_PRE");
        }
    }

    //////////////////////////POPUPWin/////////////////////////////////
    private void showImagePreview(View anchor, List<String> picList) {
        // Only the first picture is shown, with AppUtils.getHourKey() appended to its URL after a
        // question mark; a null or empty list shows nothing.
        if (picList == null || picList.size() == 0) return;

        if (imagePreview == null) {
            imagePreview = new BigPicPopup(getContext());
        }
        imagePreview.showPic(anchor, picList.get(0) + "?" + AppUtils
                .getHourKey());
    }

    private void showTips(View anchor) {
        if (tipsDialog == null) {
            tipsDialog = new CommTipsPopup(getContext());
            // The title, the HTML content and the button text are set once, when the popup is
            // first created.
            tipsDialog.setTexts(R.string.shop_tips_title, Html.fromHtml(getString(R.string
                    .shop_tips_content)), R.string.text_i_know);
        }
        tipsDialog.showAt(anchor);
        showToastText("SHOP_TIPS_OPEN");
    }
    //////////////////////////POPUPWin/////////////////////////////////

    ///////////////////////////Request//////////////////////////////////
    private void applyShopList(ShopListResult result) {
        ShopListInfo shopListInfo = result.getAllShopList();
        // 1 Top Banner & Footer
        String bannerUrl = null;
        if (shopListInfo != null) {
            bannerUrl = shopListInfo.getBannerImg();

            // 2 Shops
            shopList = new ArrayList<>();
            shopList.addAll(shopListInfo.getShops());
            for (ShopInfo shop : shopList) {
                if (shop.mIsHidden()) {
                    shopListInfo.getShops().remove(shop);
                }
            }

            shopAdapter.replaceItems(shopListInfo.getShops());
            getPullRecyclerView().setFooterView(footerView);
        }

        // 3 Top Menu
        userScore = result.getUserScoreInfo();
        // Runs even when the answer has no list, so the header still gets its click handler and
        // score; bannerUrl is then null.
        setBanner(bannerUrl);

        // 4 Own Shops
        ownedShops = new ArrayList<>();
        // A fresh list is built from the answer's orders on each load, then given to the adapter.
        ownedShops.addAll(result.getShopOrdersList());
        shopAdapter.setShops(ownedShops);
    }

    /**
     * Sets the banner with a click handler that opens the order page, then redraws the score
     * header with 0.
     */
    private void setBanner(String bannerUrl) {
        if (headerView == null) return;
        headerView.setBanner(bannerUrl, new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 1 Copy selected
                showLoading();
                // The list is null when nothing owned matches, and it is passed to the order page
                // as it is.
                ShopListInfo selectedList = buildSelectedShopList();
                hideLoading();

                // 2 Jump to order list
                Bundle args = new Bundle();
                args.putSerializable("obj_param", selectedList);
                args.putString("_id", userId);
                AppUtils.startFragmentWithBundle(new ShopOrderListFragment(), getContext(), args);
            }
        });
        updateScoreHeader(0);
    }

    /**
     * Passes score to userScore.updateCurScore, stores the remaining score in preferences, posts a
     * ReservedMarker event, and shows total and remaining in the header. setBanner passes 0 and
     * buyShop passes the item's price; without userScore the header shows 0 and 0.
     */
    private void updateScoreHeader(int score) {
        if (headerView == null) return;
        int totalScore = 0;
        int restScore = 0;
        if (userScore != null) {
            userScore.updateCurScore(score);
            totalScore = userScore.getTotalScore();
            restScore = userScore.getCurScore();

            AppPrefs.setUserScore(restScore);
            EventBusHelper.post(new ReservedMarker());
        }
        headerView.showScoreInfo(getString(R.string.shop_user_score, totalScore, restScore));
    }

    private boolean hasEnoughScore(int shopScore) {
        // Needs loaded score info, a non-zero price and a remaining score strictly above the
        // price. With 500 left, a 499 item passes but a 500 item does not, and a price of 0 never
        // passes.
        return userScore != null && shopScore != 0 && userScore.getCurScore() > shopScore;
    }

    private void showBuyConfirm(View anchor, final ShopInfo shop) {
        trackBuyClick(true, -1);
        if (buyConfirmDialog == null) {
            buyConfirmDialog = new ConfirmPopup(getContext());
        }

        buyConfirmDialog.show(Html.fromHtml(getString(R.string.shop_buy_confirm, shop.name)),
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        buyShop(shop);
                    }
                });
        // The text and the confirm action are set on every show, so the reused popup always buys
        // the item clicked last.
        buyConfirmDialog.showAt(anchor);
    }

    /**
     * Sends the purchase with the item's id, price, expiry hours and type. On success it updates
     * the score header and the owned list before the success toast. The tracking call below runs
     * right after enqueuing, without waiting for the answer.
     */
    private void buyShop(final ShopInfo shop) {
        if (shop == null) {
            return;
        }

        showLoading();
        Call<ShopBuyResult> dataCall = ApiService.getApi().buyShopItem(userId, new ShopBuyRequest
                (shop.getShopIdCode(), shop.score, shop.getShopExpireOfHours(), shop.getType()));
        addCall(dataCall);
        dataCall.enqueue(new ApiCallback<ShopBuyResult>() {
            @Override public void onSuccess(ShopBuyResult result) {
                updateScoreHeader(shop.score);
                addOwnedShop(shop.getShopIdCode(), result.getExpire());
                hideLoading();
                showToastRes(R.string.shop_buy_success_tips);
            }

            @Override public void onResult(Result result) {
                showLogMessage(result.des);
            }
        });

        trackBuyClick(false, shop.getShopIdCode());
    }

    /**
     * Builds an owned entry from the id and the server's expiry and puts it at the front unless an
     * equal entry is already there. The adapter is updated only when an entry was added.
     */
    private void addOwnedShop(int shopId, String expire) {
        ShopInfo ownedShop = new ShopInfo(shopId, expire);
        if (!ownedShops.contains(ownedShop)) {
            ownedShops.add(0, ownedShop);
            shopAdapter.setShops(ownedShops);
        }
    }
    ///////////////////////////Request//////////////////////////////////

    ///////////////////////////Ex//////////////////////////////////
    private ShopListInfo buildSelectedShopList() {
        // Collects the full-list items that equal an owned entry and copies that entry's expiry
        // onto each one. The contains check stops an item being added twice when several owned
        // entries match it. The expiry is written onto the same objects the grid shows. Returns
        // null when the list never loaded or nothing matched.
        if (shopList == null) return null;
        List<ShopInfo> selectedShops = new ArrayList<>();

        for (ShopInfo shop : shopList) {
            for (ShopInfo owned : ownedShops) {
                if (!selectedShops.contains(shop) && owned.equals(shop)) {
                    shop.setExpire(owned.getExpire());
                    selectedShops.add(shop);
                }
            }
        }
        return selectedShops.size() == 0 ? null : new ShopListInfo(selectedShops);
    }
    ///////////////////////////Ex//////////////////////////////////

    //////////////////////////MD//////////////////////////////////
    private void trackBuyClick(boolean isAllBtn, int shopIdCode) {
        // With isAllBtn true, a fixed tag is sent and shopIdCode is ignored; otherwise the tag is
        // built from the item's id code.
        if (isAllBtn) {
            showToastText("SHOP_ALL_BUY_CLICK");
        } else {
            showToastText("hy" + shopIdCode);
        }
    }
    //////////////////////////MD//////////////////////////////////
}
