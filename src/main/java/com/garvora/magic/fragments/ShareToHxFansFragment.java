/*
 * Lists a user's fans in a paged pull-to-refresh list, lets one row be picked, and sends the share
 * payload from the arguments to that fan as a one-to-one text message through the Hyphenate chat
 * client. onArgumentsReady reads the payload and user id, then starts an auto refresh. onRefresh
 * and onLoadMore both go through loadFans, which shares pageIndex, pageRequest and the loadingMore
 * flag with its network callback. The picked row lives in selectedPosition and is reset to -1 on
 * each refresh. The send menu reads it, builds the message and, once the message is handed on,
 * leaves the page after a short delay.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.ShareToHxFansAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.ShareToHxMsgStart;

import java.util.List;

import retrofit2.Call;

public class ShareToHxFansFragment extends BasePullRecyclerFragment {

    /* View */
    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.viewEmpty) CommEmptyView viewEmpty;

    /* Data */
    private String userId;
    /**
     * Next page to request. A refresh resets it to 0, each refresh answer raises it by one, and a
     * load-more answer raises it only when that page was non-empty.
     */
    private int pageIndex;
    private PageRequest pageRequest;
    private ShareToHxFansAdapter fansAdapter;
    /**
     * Adapter index of the picked fan. Each refresh sets it to -1, and shareToSelectedFan refuses
     * to send while it is negative.
     */
    private int selectedPosition;
    /**
     * Read by the callback when the answer arrives, to choose between appending rows and replacing
     * them, so it is set before loadFans is called.
     */
    private boolean loadingMore;
    private ShareToHxMsgStart shareMessage;

    @Override protected int getLayoutId() {
        return R.layout.hy_cy_layout_com_pull_with_nav_empty;
    }

    @Override protected void initView(PullRecyclerView recyclerView) {
        // 1 标题栏
        navBarBack.setTitle(R.string.share_tohx_title);
        navBarBack.setRightMenuText(R.string.button_send);
        // In this listener onLeftMenuClick leads back and onRightMenuClick sends to the picked fan,
        // matching the "send" text on the right menu.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View view) {
                goBack();
            }

            @Override public void onRightMenuClick(View view) {
                shareToSelectedFan();
            }
        });

        // 2 列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fansAdapter = new ShareToHxFansAdapter();
        // A row click stores its position and passes it to the adapter, so only the latest pick
        // counts.
        fansAdapter.setItemClickListener(this::updateSelected);
        recyclerView.setAdapter(fansAdapter);
        recyclerView.setLoadMoreTextStyle(R.color.color3);
    }

    void updateSelected(View itemView, User fan, int position) {
        selectedPosition = position;
        fansAdapter.setSelectedPosition(selectedPosition);
    }

    @Override protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            // obj_param carries the share payload and _id the user whose fans are listed; without
            // a bundle both stay null.
            shareMessage = (ShareToHxMsgStart) bundle.getSerializable("obj_param");
            userId = bundle.getString("_id");
        }
        // The refresh starts only after the arguments are read, so the first request already uses
        // the received user id.
        getPullRecyclerView().autoRefresh();
    }

    @Override protected void onRefresh(RecyclerView recyclerView) {
        // A refresh clears the pick because the rows, and with them the positions, are replaced.
        selectedPosition = -1;
        loadingMore = false;
        loadFans();
    }

    @Override protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadFans();
    }

    /**
     * Sends one page request. A refresh always starts from page 0, while a load-more continues
     * from pageIndex.
     */
    private void loadFans() {
        if (pageRequest == null) {
            // Pages hold 30 entries. The request object is built once and reused, and only its
            // page field changes per call.
            pageRequest = new PageRequest(0, 30);
        }
        if (loadingMore) {
            // 最后一页不满时不再加载
            if (fansAdapter.size() % pageRequest.getCount() != 0) {
                finishLoading();
                return;
            }
        } else {
            pageIndex = 0;
        }
        pageRequest.page = pageIndex;

        Call<List<User>> call = ApiService.getApi().fetchFans(userId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<User>>() {
            @Override public void onSuccess(List<User> fans) {
                finishLoading();
                // The loading state ends first, then the answer is dropped if the fragment is no
                // longer attached to its activity.
                if (!isAdded()) return;
                if (loadingMore) {
                    // An empty more-page leaves pageIndex unchanged, so the next load-more asks
                    // for the same page again.
                    if (fans.size() != 0) {
                        pageIndex++;
                        fansAdapter.addAll(fans);
                    }
                } else {
                    pageIndex++;
                    fansAdapter.replaceItems(fans);
                    // The empty view shows only when a refresh returned no fans.
                    viewEmpty.show(fans.size() == 0, R.string.share_tohx_data_empty_focus);
                }
            }

            // On the error path a failed refresh shows the empty view, while a failed load-more
            // only ends the loading state.
            @Override public void onResult(Result result) {
                finishLoading();
                if (!loadingMore && isAdded()) {
                    viewEmpty.show(true, R.string.share_tohx_data_empty_focus);
                }
            }
        });
    }

    private void shareToSelectedFan() {
        // Nothing is picked until a row is clicked after the last refresh.
        if (selectedPosition < 0) {
            showToastRes(R.string.share_tohx_selected_empty);
            return;
        }

        showLoading();
        // A null adapter item ends the share with no message.
        User fan = fansAdapter.get(selectedPosition);
        if (fan == null) {
            hideLoading();
            return;
        }

        User myInfo = AppPrefs.getUser();
        // The sender and receiver names and avatars are filled in before the text and JSON are
        // read back from the payload.
        shareMessage.updateShareInfo(myInfo.name, myInfo.headImgUrl, fan.name, fan.headImgUrl);
        // If the message cannot be built, the loading indicator is dropped and the page stays
        // open.
        if (!sendShareMessage(fan.id, shareMessage.getShareText(), shareMessage.getShareJson(),
                shareMessage.getShareType())) {
            hideLoading();
            return;
        }

        // The toast and the return run 1.5 s after the message was handed on.
        navBarBack.postDelayed(new Runnable() {
            @Override public void run() {
                hideLoading();
                showToastRes(R.string.ssdk_oks_share_completed);
                goBack();
            }
        }, 1500);
    }

    /**
     * Builds a one-to-one text message to the given chat user id, with the share JSON under ext
     * and the type under share_type, and passes it to the chat manager. It returns false without
     * sending when the id, the text or the JSON is empty.
     */
    private boolean sendShareMessage(String hxUserId, String text, String shareInfoJson, int shareType) {
        if (TextUtils.isEmpty(hxUserId) || TextUtils.isEmpty(text) || TextUtils
                .isEmpty(shareInfoJson)) return false;

        EMMessage message = EMMessage.createTxtSendMessage(text, hxUserId);
        message.setAttribute("ext", shareInfoJson);
        message.setAttribute("share_type", shareType);
        message.setChatType(EMMessage.ChatType.Chat);

        EMClient.getInstance().chatManager().sendMessage(message);
        // true only means the message was handed to the chat manager; this method does not wait
        // for delivery.
        return true;
    }
}
