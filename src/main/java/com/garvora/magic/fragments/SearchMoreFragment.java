/*
 * Lets the user send a music request as free text and open a search on other platforms. The
 * keyword arrives in the "_id" argument and prefills the text box. subOffer sends the trimmed text
 * with the current user's id and clears the box on success, and openSearchOther forwards the
 * stored keyword.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.OfferMusicRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

public class SearchMoreFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.etOfferContent)
    EditText etOfferContent;
    /**
     * Set only from arguments; it stays null when none were given, which makes openSearchOther do
     * nothing.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_more;
    }

    @Override
    protected void initViews() {
        navBarBack.setTitle(R.string.search_more_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        showToastText("SEARCH_MORE_OPEN");
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            searchKeyword = args.getString("_id");
            etOfferContent.setText(searchKeyword);
        }
    }


    @OnClick(R.id.btnSub)
    void subOffer(View view) {
        String content = etOfferContent.getText().toString().trim();
        // Whitespace-only input trims to empty and shows a hint instead of sending.
        if (TextUtils.isEmpty(content)) {
            showToastRes(R.string.hy_search_offer_hit);
            return;
        }
        final User user = getCurrentUser();
        // When getCurrentUser returns null the click does nothing and shows no message.
        if (user == null) {
            return;
        }
        AppUtils.hideSoftInput(getContext(), view);
        showLoading();
        OfferMusicRequest request = new OfferMusicRequest(user.id, content);
        final Call<Result> userCall = ApiService.getApi()
                .offerMusic(request);
        addCall(userCall);
        userCall.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result res) {
                hideLoading();
                etOfferContent.setText("");
                showToastRes(R.string.hy_search_offer_tips);
            }

            // On a failed result the loading indicator ends with the server's des text, and the
            // typed text is kept.
            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });

    }

    @OnClick(R.id.btnSearchMore)
    void openSearchOther() {
        // Editing the text box does not change searchKeyword; the other-platform search uses the
        // argument value.
        if (!TextUtils.isEmpty(searchKeyword)) {
            AppUtils.startFragmentWithId(new SearchOtherPlatMusicsFragment(), getContext(), searchKeyword);
        }
    }
}
