/*
 * Extends the carousel header so that it inflates view_subject_header once, binds the pager and
 * the page indicator by id, and then runs initAfterViews. Each of the three constructors registers
 * the view with a private notifier. onFinishInflate inflates the layout and fires the notifier,
 * which leads to onViewChanged. The build factories call onFinishInflate themselves, so the fields
 * are set before setData is called on a header made in code.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.AutoScrollViewPager;
import com.garvora.magic.views.widgets.IconPageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectAutoScrollHeaderView_
        extends SubjectAutoScrollHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached both from build()
     * and from the framework.
     */
    private boolean isViewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    public SubjectAutoScrollHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SubjectAutoScrollHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubjectAutoScrollHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SubjectAutoScrollHeaderView build(Context context) {
        SubjectAutoScrollHeaderView_ instance = new SubjectAutoScrollHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.view_subject_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this header on its own notifier by making that notifier current only for the
        // registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SubjectAutoScrollHeaderView build(Context context, AttributeSet attrs) {
        SubjectAutoScrollHeaderView_ instance = new SubjectAutoScrollHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Passes defStyle through to the matching constructor, then inflates and binds like the other
     * two factories.
     */
    public static SubjectAutoScrollHeaderView build(Context context, AttributeSet attrs, int defStyle) {
        SubjectAutoScrollHeaderView_ instance = new SubjectAutoScrollHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.viewpager);
        // The page indicator is read from the indicator id. initAfterViews runs only after both
        // fields have been assigned, so it can use them.
        pageIndicator = (IconPageIndicator) hasViews.internalFindViewById(R.id.indicator);
        initAfterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
