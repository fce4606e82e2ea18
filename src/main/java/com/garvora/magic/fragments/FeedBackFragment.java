/*
 * Lets the user type feedback and an optional contact and post them to the server, or open the Q&A
 * screen. sendFeedBack checks the trimmed text, then builds the parameter map, adding the user id
 * when someone is logged in. It hides the keyboard, shows loading and queues the call. On success
 * it shows a toast and leaves the screen; any other result shows the server's message.
 */
package com.garvora.magic.fragments;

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
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 意见反馈: a feedback text with an optional contact, sent to the backend; the Q&A button opens the
 * frequently asked questions.
 */
public class FeedBackFragment extends BaseFragment {

    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.etFeedBack) EditText feedBackEditText;
    @BindView(R.id.etContacts) EditText contactsEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews() {
        navBarBack.setTitle(R.string.hy_feedback);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                AppUtils.hideSoftInput(getContext(), view);
                goBack();
            }
        });
    }

    @OnClick(R.id.btnQa)
    void openQa() {
        AppUtils.startFragment(new QaFragment(), getContext());
    }

    @OnClick(R.id.btnSend)
    void sendFeedBack(View view) {
        String content = feedBackEditText.getText().toString().trim();
        // The text was trimmed, so whitespace-only input counts as empty, and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToastRes(R.string.hy_feedback_empty);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The contact is always sent, as an empty string when the field is blank.
        params.put("contact", contactsEditText.getText().toString().trim());
        User user = AppPrefs.getUser();
        // With no logged-in user, the uid key is left out rather than sent as null.
        if (user != null) {
            params.put("uid", user.id);
        }
        AppUtils.hideSoftInput(getContext(), view);
        showLoading();
        Call<Result> call = ApiService.getApi().postUrlWithParams(AppUtils.getLoginUrl() + "feedback/v1", params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                hideLoading();
                showToastRes(R.string.hy_feedback_ok);
                goBack();
            }

            @Override
            public void onResult(Result result) {
                // On a failed result the form stays open with its text, so the user can send
                // again.
                finishLoadingWithMessage(result.des);
            }
        });
    }
}
