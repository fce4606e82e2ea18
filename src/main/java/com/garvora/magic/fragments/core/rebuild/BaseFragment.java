/*
 * Abstract fragment base that inflates its layout once and returns the same root view on later
 * onCreateView calls, binding it with ButterKnife unless shouldBindViews returns false. Subclasses
 * supply getLayoutId and initViews; on first inflation the order is inflate, bind, initViews, then
 * onArgumentsReady with the current arguments. Rx subscriptions and Retrofit calls registered
 * through addSubscription and addCall are released in onDestroy, which also detaches and drops the
 * root view.
 */
package com.garvora.magic.fragments.core.rebuild;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvora.magic.views.widgets.LoadingDialog;

import java.util.ArrayList;

import retrofit2.Call;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends BaseCommFragment {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    protected View rootView;

    private boolean bindViews = true;
    /**
     * After onDestroy unsubscribes it, RxJava's CompositeSubscription unsubscribes any
     * subscription added later at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private ArrayList<Call> calls = new ArrayList<>();

    protected void addSubscription(final Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    protected void addCall(Call call) {
        calls.add(call);
    }

    protected void cancelCalls() {
        if (calls != null && !calls.isEmpty()) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected void onArgumentsReady(@Nullable Bundle args) {

    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Because the root is cached, initViews and onArgumentsReady run only on the first
        // inflation, not when the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            if (shouldBindViews()) {
                unbinder = ButterKnife.bind(this, rootView);
            }
            initViews();
            onArgumentsReady(getArguments());
            // A clickable root consumes touches, so they do not fall through to fragments stacked
            // below in the same container.
            rootView.setClickable(true);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        unsubscribeAll();
        cancelCalls();
        // Removing the root from its parent keeps the cached view from staying in the container
        // after this fragment is gone.
        if (null != rootView) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            rootView = null;
        }
        super.onDestroy();
    }


    /**
     * An immersive list lets the content reach under the status bar instead of being inset.
     */
    protected void setImmersive(boolean immersive) {
        View root = rootView;
        if (root != null) {
            root.setFitsSystemWindows(!immersive);
            // Requesting insets again makes the changed fitsSystemWindows flag take effect without
            // waiting for the next inset dispatch.
            ViewCompat.requestApplyInsets(root);
        }
    }

    /**
     * Search pages are handed the keyword to search for; force asks for a new search even when
     * results for that keyword are shown.
     */
    public void onSearchKeyword(String keyword, boolean force) {
    }

    public boolean shouldBindViews() {
        return bindViews;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The dialog is created once per fragment and reused; exceptions while creating or showing it
     * are ignored.
     */
    public void showLoading(){
        try{
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.show();
        }
        catch(Exception e){}

    }


    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * hide the loading dialog and show the message
     */
    protected void finishLoadingWithMessage(String msg) {
        hideLoading();
        showLogMessage(msg);
    }

}
