/*
 * Subclass of RecommendFragment that supplies its view plumbing. It inflates fragment_recommend
 * when the parent builds no view and keeps that root so lookups by id work. Once the view exists
 * it binds the pull list, the back-to-top button and the header image into inherited fields.
 * Binding runs through an OnViewChangedNotifier: onCreate registers this fragment with it, and
 * onViewCreated fires it, which calls onViewChanged. runInBackground is pushed onto
 * BackgroundExecutor, and the nested builder creates this subclass with its arguments attached.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFragment_
    extends RecommendFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate and is fired from onViewCreated on each view
     * creation.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before the view exists and after onDestroyView, so
     * internalFindViewById returns null in those windows.
     */
    private View rootView_;

    public RecommendFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call attaches to whichever notifier is currently installed. This
        // fragment's own notifier is therefore swapped in first, and the previous one is put back
        // after super.onCreate.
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
        // A view built by the parent class wins; the layout is inflated only when it returns null.
        // attachToRoot is false because the container adds the returned view itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_recommend, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so lookups during or after teardown return null rather than
        // reaching a detached tree.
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
        // Fires onViewChanged only after super has run, so the inherited view fields stay null
        // until this point.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecommendFragmentBuilder builder() {
        return new RecommendFragmentBuilder();
    }

    /**
     * 进入页面时使用通知器通知当前页面
     *
     * @param hasViews HasViews 当前页面HasViews类
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // 获取到Layout中定义的view
        pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        backToTopView = hasViews.internalFindViewById(R.id.fastToTop);
        headerImage = (ImageView) hasViews.internalFindViewById(R.id.bgBlur);

        // The lookup yields null when the layout lacks the id, so the click hook is set only when
        // the button exists.
        if (backToTopView != null) {
            backToTopView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击后调用
                        onBackToTopClick();
                    }
                });
        }
        // Runs after all three fields are assigned, so setup sees the bound views.
        setupRecyclerView();
    }

    @SuppressWarnings("all")
    @Override
    public void runInBackground() {
        // The parent body runs on a BackgroundExecutor thread. Any Throwable goes to the default
        // uncaught handler, since no caller is waiting on this work.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    RecommendFragment_.super.runInBackground();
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
    public static class RecommendFragmentBuilder
        extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Instantiates the subclass rather than RecommendFragment, so the view binding above takes
         * effect. The FragmentBuilder's argument bundle is attached before returning.
         */
        public RecommendFragment create() {
            RecommendFragment_ fragment_ = new RecommendFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
