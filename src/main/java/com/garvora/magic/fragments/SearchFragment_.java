/*
 * Subclass of SearchFragment that keeps the root view returned by the parent. Once onViewCreated
 * fires the notifier registered in onCreate, it binds the tab indicator, keyword field, clear
 * button and view pager. It routes clicks on the two menu buttons and the clear button to the
 * parent's handlers. Unlike the other fragments here it inflates nothing itself, so the parent's
 * onCreateView must produce the view. search is deferred by 300 ms on the main looper,
 * runInBackground is moved onto BackgroundExecutor, and the builder hands out this subclass with
 * its arguments set.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvora.magic.R;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFragment_
    extends SearchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired from onViewCreated; carries the listener registered during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so deferred searches run on the UI thread whichever thread calls
     * search.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View rootView_;

    public SearchFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the notifier currently installed. This fragment's notifier is
        // swapped in around the registration and super.onCreate, then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback inflation here. If the parent returns null, rootView_ stays null
        // and every lookup in onViewChanged returns null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so view lookups after teardown return null.
        rootView_ = null;
        super.onDestroyView();
    }

    /**
     * 注册当前页面到监听器
     */
    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so the view fields are bound only now, after
        // super.onViewCreated.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchFragmentBuilder builder() {
        return new SearchFragmentBuilder();
    }

    /**
     * 进入页面时使用通知器通知当前页面
     *
     * @param hasViews HasViews 当前页面HasViews类
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // 获取到Layout中定义的view
        tabIndicator = (TabPageIndicator) hasViews.internalFindViewById(R.id.tabs);
        keywordEditText = (EditText) hasViews.internalFindViewById(R.id.etKeyWord);
        clearButton = hasViews.internalFindViewById(R.id.btnClear);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);

        // The menu buttons are held only in locals; only their click listeners outlive this
        // method.
        View btnMenuRight = hasViews.internalFindViewById(R.id.tvMenuRight);
        // Each listener is set only if its view was found, because a missing id makes the lookup
        // return null.
        if (btnMenuRight != null) {
            btnMenuRight.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击后调用
                        SearchFragment_.this.onRightMenuClick(view);
                    }
                });
        }
        View btnMenuLeft = hasViews.internalFindViewById(R.id.tvMenuLeft);
        if (btnMenuLeft != null) {
            btnMenuLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击后调用
                        SearchFragment_.this.onLeftMenuClick(view);
                    }
                });
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击后调用
                        SearchFragment_.this.clearKeyword();
                    }
                });
        }
        // Called last so the pager setup sees the bound indicator and pager.
        setupViewPager();
    }

    @Override
    public void search(final String keyword) {
        // Each call posts its own delayed runnable, and none is cancelled. Two calls 100 ms apart
        // therefore run the parent search twice, each 300 ms after its own call.
        handler_.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    SearchFragment_.super.search(keyword);
                }
            }, 300);
    }

    @Override
    @SuppressWarnings("all")
    public void runInBackground() {
        // The parent work runs on a BackgroundExecutor thread. A Throwable is passed to the
        // default uncaught handler because no caller waits on the result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    SearchFragment_.super.runInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * 构建类，可以通过此类new出对应的fragment（non-Javadoc）
     *
     * @see org.androidannotations.api.builder.FragmentBuilder
     */
    public static class SearchFragmentBuilder
        extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Builds the subclass rather than SearchFragment itself, so the wiring above applies, and
         * attaches the builder's argument bundle.
         */
        public SearchFragment create() {
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
