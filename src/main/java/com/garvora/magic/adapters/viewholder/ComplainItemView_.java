/*
 * Subclass of ComplainItemView that inflates item_complain into itself and assigns radioButton and
 * titleView from the ids rbCheck and tvTitle. Constructors register the view with its own
 * notifier, and onFinishInflate, reached from XML inflation or from build, inflates once and
 * notifies, which runs onViewChanged. No click listeners are attached here.
 */
package com.garvora.magic.adapters.viewholder;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComplainItemView_ extends ComplainItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a repeated call neither inflates the layout again nor
     * rebinds the fields.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ComplainItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public ComplainItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Returns a ready row: after onFinishInflate the fields are set, so bind can be called at
     * once.
     */
    public static ComplainItemView build(Context context, AttributeSet attrs) {
        ComplainItemView_ instance = new ComplainItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ComplainItemView build(Context context) {
        ComplainItemView_ instance = new ComplainItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_complain, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The swap makes the registration target this row's own notifier; the previous one is
        // restored so it does not collect this row.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * Either field stays null if the inflated layout lacks its id, and bind would then fail on it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        radioButton = ((RadioButton) hasViews.internalFindViewById(R.id.rbCheck));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
