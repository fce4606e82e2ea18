/*
 * Subclass of the Q&A row that inflates the row layout into itself and then assigns the three text
 * fields from it. Each constructor registers this instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged. The
 * create factories call onFinishInflate immediately, so a row made in code can be bound as soon as
 * it is returned.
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

public final class QaItemView_ extends QaItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a second call skips inflating the layout again.
     */
    private boolean inflated = false;
    private final   OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public QaItemView_(Context context) {
        super(context);
        registerListener();
    }

    public QaItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static QaItemView create(Context context) {
        QaItemView_ instance = new QaItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_qa, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Swaps in this instance's notifier only for the registration call, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static QaItemView create(Context context, AttributeSet attrs) {
        QaItemView_ instance = new QaItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps tvQ to questionView, tvIndex to indexView and tvA to answerView. A missing id
        // leaves its field null, and bind would then throw.
        questionView = (TextView) hasViews.internalFindViewById(R.id.tvQ);
        indexView = (TextView) hasViews.internalFindViewById(R.id.tvIndex);
        answerView = (TextView) hasViews.internalFindViewById(R.id.tvA);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
