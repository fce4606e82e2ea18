/*
 * Extends the test user row so that it inflates item_test_user once and fills its two text fields
 * by id. The constructors register the row with a private notifier. onFinishInflate inflates the
 * layout and fires the notifier, and onViewChanged then assigns the fields. The build factories
 * call onFinishInflate themselves for rows created in code.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestUserItemView_
        extends TestUserItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated only on the first onFinishInflate call, even when both
     * build() and the framework invoke it.
     */
    private boolean isViewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    public TestUserItemView_(Context context) {
        super(context);
        init_();
    }

    public TestUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TestUserItemView build(Context context) {
        TestUserItemView_ instance = new TestUserItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.item_test_user, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this row's notifier current only for the registration, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TestUserItemView build(Context context, AttributeSet attrs) {
        TestUserItemView_ instance = new TestUserItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reads both fields from the freshly inflated children. A missing id leaves its field
        // null, and bindUser would then throw.
        pinyinView = (TextView) hasViews.internalFindViewById(R.id.tvPy);
        nameView = (TextView) hasViews.internalFindViewById(R.id.tvName);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
