/*
 * Plain Activity base for screens with a back nav bar. It reports resume and pause to Umeng
 * analytics, and also page start and end once a subclass has called setPageName. It keeps a list
 * of Retrofit calls to cancel in onDestroy. It also wraps the shared loading dialog, toasts,
 * navigation and the user data stored in AppPrefs.
 */
package com.garvora.magic.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvora.magic.models.User;
import com.garvora.magic.network.model.MyZoneResult;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import retrofit2.Call;

public class BaseBackActivity extends Activity implements View.OnClickListener {

    private String pageName; //友盟统计用
    private ArrayList<Call> pendingCalls = new ArrayList<>();

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Pending calls are cancelled on the calling thread before super.onDestroy runs.
        cancelPendingCalls();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName); //手动统计页面,与页面名称一致
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);//手动统计页面,与页面名称一致
        }
        MobclickAgent.onPause(this);
    }


    protected void cancelPendingCalls() {
        if (pendingCalls != null && !pendingCalls.isEmpty()) {
            for (Call c : pendingCalls) {
                c.cancel();
            }
        }
    }

    public View getRootView() {
        return getWindow().getDecorView();
    }

    protected void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showProgressDialog() {
        showLoading();
    }

    protected void hideProgressDialog() {
        hideLoading();
    }

    protected void showToast(String s) {
        AppUtils.showToast(s);
    }

    protected void showToast(int resId) {
        AppUtils.showToastResId(resId);
    }

    /**
     * Returns the stored user. When none is stored it opens LoginActivity but still returns null,
     * so callers must check the result.
     */
    protected User getCurrentUser() {
        User user = AppPrefs.getUser();
        if (user == null) {
            startActivityOf(LoginActivity.class);
        }
        return user;
    }

    protected void saveUser(User user) {
        AppPrefs.saveUser(user);
    }

    /**
     * Clears the result's playlist list, when present, before storing it. The saved zone therefore
     * holds an empty playlist list, and the caller's object is changed as well.
     */
    protected void saveMyZone(MyZoneResult result) {
        saveUser(result.user);
        if (result.myPlistlist != null) {
            result.myPlistlist.clear();
        }
        AppPrefs.saveMyZone(result);
    }

    protected void startActivityAndFinish(Class<?> cls) {
        startActivityOf(cls);
        finish();
    }

    protected void startActivityOf(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Hides the loading dialog first so a failed request does not leave the spinner showing under
     * the toast.
     */
    protected void showError(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    protected void addCall(Call call) {
        pendingCalls.add(call);
    }

    protected void showMessage(String message) {
        AppUtils.logEvent(this, message);
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    ///////////
    // 以下设置不同业务间的共享变量
    //
    protected void saveToken(String token) {
        AppPrefs.setLastPhone(token);
    }

    protected String getToken() {
        return AppPrefs.getLastPhone();
    }
}
