/*
 * Subclass of the grid cell that inflates the cell layout into itself and then fills the cover,
 * play and shade fields. Each constructor registers this instance with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged. The
 * create factories call onFinishInflate before returning, so cells made in code already have their
 * children.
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

public final class RandomItemView_ extends RandomItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final   OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RandomItemView_(Context context) {
        super(context);
        registerListener();
    }

    public RandomItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener();
    }

    public static RandomItemView create(Context context) {
        RandomItemView_ instance = new RandomItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_random, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListener() {
        // Registers against this instance's notifier by making it current for one call, then
        // restores the notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RandomItemView create(Context context, AttributeSet attrs) {
        RandomItemView_ instance = new RandomItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps tvShade to shadeView, ivPlay to playView and ivCover to coverView. If ivPlay is
        // absent, the visibility call in bind throws.
        shadeView = (TextView) hasViews.internalFindViewById(R.id.tvShade);
        playView = (ImageView) hasViews.internalFindViewById(R.id.ivPlay);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
