/*
 * Shows a list of complaint reasons, with a footer that holds a reason text box and a submit
 * button, and sends the chosen reason as a complaint on either a feed or a comment. initViews
 * wires the list, the footer and the selection callback. onArgumentsReady reads the request and
 * fills the list, preselecting its last entry. onValue keeps the text box in step with the
 * selection. submitComplain checks the reason and picks one of two report calls, each of which
 * closes the screen on success.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.adapters.ComplainAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.models.CyComplainRequest;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.ui.adapters.viewholders.ComplainFooterView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.widgets.pullview.core.PullRecyclerUtils;
import com.garvora.magic.views.widgets.pullview.core.WrapperAdapter;

import java.util.Arrays;

public class CyComplainFragment extends BaseFragment implements IntCallback {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ComplainAdapter adapter;
    private ComplainFooterView footerView;
    private CyComplainRequest request;
    /**
     * True only while the last, free-typed entry is selected; submitComplain then requires
     * non-empty text.
     */
    private boolean reasonVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complain;
    }

    @Override
    protected void initViews() {
        this.navBarBack.setTitle(R.string.cy_feed_detail_more_complain);
        this.navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                AppUtils.hideSoftInput(CyComplainFragment.this.getContext(), view);
                CyComplainFragment.this.goBack();
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new ComplainAdapter();
        this.footerView = new ComplainFooterView(getContext());
        // The footer spans the list.
        this.footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The adapter is set through a wrapper before the footer is attached to the same view.
        this.recyclerView.setAdapter(new WrapperAdapter(this.adapter));
        PullRecyclerUtils.addFooterView(this.recyclerView, this.footerView);
        // Selections in the list come back to this fragment through onValue with the chosen
        // position.
        this.adapter.setSelectionListener(this);
        this.footerView.getBtnSub().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideSoftInput(CyComplainFragment.this.getContext(), view);
                CyComplainFragment.this.submitComplain();
            }
        });
        this.footerView.getEtReason().setHint(R.string.cy_complain_hit);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            // If there are no arguments or no such key, request stays null and submitComplain
            // silently does nothing.
            this.request = (CyComplainRequest) args.getSerializable("obj_param");
        }
        // The reason list is filled even when no request arrived.
        loadComplainNames();
    }

    /**
     * Copies the selected entry's text into the reason box and hides it, except for the last
     * position, where the box is cleared and shown. For example, with five names, position 2 hides
     * the box holding names[2], which is still what gets submitted; position 4 shows an empty box.
     */
    @Override
    public void onValue(int position) {
        this.reasonVisible = false;
        this.footerView.getEtReason().setText(this.adapter.get(position));
        // The last entry lets the user type a custom reason
        if (position == this.adapter.getItemCount() - 1) {
            this.reasonVisible = true;
            this.footerView.getEtReason().setText("");
        }
        this.footerView.getEtReason().setVisibility(this.reasonVisible ? View.VISIBLE : View.GONE);
    }

    private void loadComplainNames() {
        String[] names = getResources().getStringArray(R.array.cy_complain_names);
        this.adapter.replaceItems(Arrays.asList(names));
        // Preselects the last, free-text entry; an empty array would pass -1.
        this.adapter.setSelectedPosition(names.length - 1);
    }

    void submitComplain() {
        String reason = this.footerView.getEtReason().getText().toString().trim();
        // Blocks submission only when the box is visible and empty after trimming, so "   " shows
        // the hint toast. A null request, or one that is neither a feed nor a comment complaint,
        // does nothing and shows nothing.
        if (!this.reasonVisible || reason.length() != 0) {
            if (this.request != null) {
                this.request.setReason(reason);
                // Feed is checked first, so a request that reports both goes to the article call.
                if (this.request.isComplainFeed()) {
                    submitFeedComplaint();
                } else if (this.request.isComplainComment()) {
                    submitCommentComplaint();
                }
            }
        } else {
            showToastRes(R.string.cy_complain_hit);
        }
    }

    private void submitFeedComplaint() {
        showLoading();
        // The ids are read before clearOther runs, then passed to the call alongside the request.
        String tid = this.request.getTid();
        String aid = this.request.getAid();
        this.request.clearOther();
        // onSuccess hides loading, toasts, and leaves the screen; onResult ends loading by showing
        // the result's des text.
        LegacyApiClient.getInstance().reportArticle(tid, aid, this.request).enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result model) {
                CyComplainFragment.this.hideLoading();
                CyComplainFragment.this.showToastRes(R.string.cy_feed_detail_more_complain_ok);
                CyComplainFragment.this.goBack();
            }

            @Override
            public void onResult(Result model) {
                CyComplainFragment.this.finishLoadingWithMessage(model.des);
            }
        });
    }

    /**
     * Same flow as submitFeedComplaint, but it uses the comment id and the comment report call.
     */
    private void submitCommentComplaint() {
        showLoading();
        String tid = this.request.getTid();
        String cid = this.request.getCid();
        this.request.clearOther();
        LegacyApiClient.getInstance().reportComment(tid, cid, this.request).enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result model) {
                CyComplainFragment.this.hideLoading();
                CyComplainFragment.this.showToastRes(R.string.cy_feed_detail_more_complain_ok);
                CyComplainFragment.this.goBack();
            }

            @Override
            public void onResult(Result model) {
                CyComplainFragment.this.finishLoadingWithMessage(model.des);
            }
        });
    }
}
