/*
 * Complaint form with a list of reasons in a recycler view and a footer holding a reason text box
 * and a submit button. The "key_is_boolean" argument picks one of two modes. A message complaint
 * uses a fixed string array and needs a target user. Otherwise the reasons come from the server
 * and the complaint is sent for the "_id" argument. The last reason is the free-text choice:
 * onValue puts the chosen reason into the box, or clears and shows the box for the last one.
 * submit validates the input, sends the request for the active mode, and closes the page on
 * success.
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

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComplainAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.models.UserBase;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComplainFooterView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.ComplainMsgRequest;
import com.garvora.magic.network.model.ComplainRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerUtils;
import com.garvora.magic.views.widgets.pullview.core.WrapperAdapter;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class ComplainFragment extends BaseFragment implements
        IntCallback {
    /**
     * Read from "key_is_boolean". It decides which reasons are listed, the title and hint text,
     * and the endpoint used on submit.
     */
    private boolean isMessageComplaint;

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ComplainAdapter adapter;
    private ComplainFooterView footerView;

    private UserBase targetUser;
    private User currentUser;
    /**
     * True only while the last reason is chosen. In that case an empty typed reason blocks submit.
     */
    private boolean otherReason;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complain;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_COMPLAIN);

        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                AppUtils.hideSoftInput(getContext(), view);
                goBack();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ComplainAdapter();
        footerView = new ComplainFooterView(getContext());
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        // The reasons adapter is wrapped, and the footer form is added through PullRecyclerUtils,
        // so it appears after the reason rows.
        recyclerView.setAdapter(new WrapperAdapter(adapter));
        PullRecyclerUtils.addFooterView(recyclerView, footerView);

        adapter.setSelectionListener(this);

        footerView.getBtnSub().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftInput(getContext(), v);
                submit();
            }
        });
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle bundle) {
        if (bundle != null) {
            isMessageComplaint = bundle.getBoolean("key_is_boolean");
            targetUser = (UserBase) bundle.getSerializable("obj_param");
        }

        // Cleared on every argument delivery, so a reused fragment does not keep a stale free-text
        // choice.
        otherReason = false;
        navBarBack.setTitle(isMessageComplaint ? R.string.cy_feed_detail_more_complain : R.string.hy_complain);
        if (isMessageComplaint) {
            footerView.getEtReason().setHint(R.string.cy_complain_hit);
            String[] complainNames = getResources().getStringArray(R.array.cy_complain_names);
            adapter.replaceItems(Arrays.asList(complainNames));
            // The last name is preselected. For example, 5 names gives position 4.
            adapter.setSelectedPosition(complainNames.length - 1);
        } else {
            loadComplainTypes();
        }
    }

    @Override
    public void onValue(int payload) {
        otherReason = false;
        // The box first takes the chosen reason's text. It is overwritten only when the last
        // position is chosen. Example with 4 items: payload 3 makes the box empty, visible and
        // required, while payload 1 puts item 1's text in a hidden box.
        footerView.getEtReason().setText(adapter.get(payload));
        if (payload == (adapter.getItemCount() - 1)) {
            otherReason = true;
            footerView.getEtReason().setText("");
        }

        // A hidden box still holds the selected reason text, and submit sends that text as the
        // reason.
        footerView.getEtReason().setVisibility(otherReason ? View.VISIBLE : View.GONE);
    }

    private void loadComplainTypes() {
        showLoading();
        Call<List<String>> call = ApiService.getApi().fetchComplainMusicList();
        addCall(call);
        call.enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                hideLoading();
                adapter.replaceItems(data);
                // As in the fixed mode, the last server reason starts selected.
                adapter.setSelectedPosition(data.size() - 1);
            }

            @Override
            public void onResult(Result result) {
                // On failure the list stays as it was, and the server's description is shown.
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    void submit() {
        // Without a signed-in user, submit does nothing.
        currentUser = getCurrentUser();
        if (currentUser != null) {
            String reason = footerView.getEtReason().getText().toString().trim();
            // Only the free-text choice needs typed input. The other choices send their own text
            // from the hidden box.
            if (otherReason && reason.length() == 0) {
                showToastRes(isMessageComplaint ? R.string.cy_complain_hit : R.string.hy_complain_hit);
            } else {
                // Loading starts here for both modes. Each request path ends it on success or
                // failure, and the message path also ends it when no target user is set.
                showLoading();

                if (isMessageComplaint) {
                    submitMessageComplaint(reason);
                } else {
                    submitComplaint(reason);
                }
            }
        }
    }

    private void submitComplaint(String reason) {
        // The item being complained about comes from the "_id" argument.
        String complainId = getArguments().getString("_id");
        ComplainRequest request = new ComplainRequest();
        request.userId = currentUser.id;
        request.userName = currentUser.name;
        request.content = reason;
        Call<Result> call = ApiService.getApi().sendMusicComplaint(complainId, request);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                hideLoading();
                showToastRes(R.string.hy_complain_success);
                goBack();
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });
    }

    private void submitMessageComplaint(String reason) {
        // A message complaint names a target user. Without one, loading is stopped and a generic
        // error is shown.
        if (targetUser == null) {
            hideLoading();
            showToastRes(R.string.error_normal);
        } else {
            ComplainMsgRequest request = new ComplainMsgRequest();
            request.setReason(reason);
            // The sender is rebuilt from the current user's id and name only.
            request.setUser(new UserBase(currentUser.id, currentUser.name));
            request.setToUser(targetUser);
            Call<Result> call = ApiService.getApi().sendComplainMsg(currentUser.id, request);
            addCall(call);
            call.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    hideLoading();
                    showToastRes(R.string.hy_complain_success);
                    goBack();
                }

                @Override
                public void onResult(Result result) {
                    finishLoadingWithMessage(result.des);
                }
            });
        }
    }
}
