/*
 * Screen where a signed-in user asks the server for a code and then shares it. setupViews
 * configures the nav bar and creates the share dialog. createCode fetches the code, writes it into
 * the text field and swaps the create button for the share button. shareCode builds its text from
 * whatever the field holds when tapped. onResume and onDetach call notifyMainTabChange with false
 * while this screen is shown and true once it is detached.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.EditText;

import com.garvora.magic.R;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.fragments.core.BaseFragment;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.dialogs.ShareDialog;
import com.garvora.magic.views.widgets.NavBar;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

/**
 * 生成Code界面
 */
@EFragment(R.layout.fragment_createcode)
public class CreateCodeFragment extends BaseFragment {
    @ViewById(R.id.nav_bar)
    NavBar navBar;
    @ViewById(R.id.btnCodeCreate)
    View createButton;
    @ViewById(R.id.btnShareCode)
    View shareButton;
    @ViewById(R.id.etInitCode)
    EditText codeInput;

    /**
     * Created in setupViews; shareCode uses it, so view setup must have run before a share tap.
     */
    ShareDialog shareDialog;

    @AfterViews
    void setupViews() {
        navBar.setNavAlpha(300);
        navBar.setTitle(R.string.create_code);
        navBar.setOnMenuClickListener(new NavBar.OnMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // The nav bar's menu button closes this screen.
                popSelf();
            }
        });
        shareDialog = new ShareDialog(getActivity());
    }

    @Click(R.id.btnCodeCreate)
    void createCode() {
        // When requireUser returns null, only a log line is written and no request is sent.
        if (requireUser() == null) {
            Logger.log("******登录为kong*****");
        } else {
            // Loading starts here; success calls stopLoading and failure relies on
            // showToastAfterStop.
            startLoading();
            Call<HashMap<String, String>> call = ApiClient.getInstance().fetchVerify();
            addCall(call);
            call.enqueue(new ResultCallback<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> response) {
                    stopLoading();
                    // The value under the "code" key of the response map is what gets shown.
                    showCode(response.get("code"));
                    showToast(getString(R.string.init_code_create_ok));
                }

                @Override
                public void onResult(Result result) {
                    // On failure, shows the server's des text after loading stops.
                    showToastAfterStop(result.des);
                }
            });
        }
    }

    /**
     * 展示新创建的CODE
     *
     * @param code code
     */
    private void showCode(String code) {
        // Afterwards only the share button is visible, so create cannot be tapped again on this
        // view.
        codeInput.setText(code);
        createButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);
    }

    /**
     * 分享Code
     *
     * @param view view
     */
    @Click(R.id.btnShareCode)
    void shareCode(View view) {
        // The share text embeds the field's current content, so any edit the user made is what
        // gets shared.
        shareDialog.setShareContent(ShareTypeEnum.NORMAL, null, getString(R.string.hy_share_img_default),
                "", getString(R.string.init_code_create_share, codeInput.getText().toString()));
        shareDialog.show(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so returning to this screen passes false again; onDetach passes
        // true.
        notifyMainTabChange(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        notifyMainTabChange(true);
    }
}
