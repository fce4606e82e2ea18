/*
 * Extends the subject row so that it inflates item_subject_list once and fills its title, date and
 * cover fields by id. Each constructor registers the row with a private notifier. onFinishInflate
 * inflates the layout and fires the notifier, and onViewChanged performs the lookups. The build
 * factories call onFinishInflate directly, so a row made in code can be bound right after it is
 * returned.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubjectItemView_
        extends SubjectItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the second onFinishInflate call, whether from build() or from the framework, skip both
     * inflation and binding.
     */
    private boolean isViewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    public SubjectItemView_(Context context) {
        super(context);
        init_();
    }

    public SubjectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubjectItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SubjectItemView build(Context context) {
        SubjectItemView_ instance = new SubjectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.item_subject_list, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this row's notifier current so that the registration reaches it, then
        // restores the earlier notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SubjectItemView build(Context context, AttributeSet attrs) {
        SubjectItemView_ instance = new SubjectItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Three-argument factory that forwards defStyle to the matching constructor before triggering
     * inflation.
     */
    public static SubjectItemView build(Context context, AttributeSet attrs, int defStyle) {
        SubjectItemView_ instance = new SubjectItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookups run against the children just inflated into this row. A missing id leaves
        // its field null, and bindSubject would then throw.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        dateView = (TextView) hasViews.internalFindViewById(R.id.tvDate);
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
