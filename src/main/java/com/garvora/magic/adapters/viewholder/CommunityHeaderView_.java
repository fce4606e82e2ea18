/*
 * Subclass of CommunityHeaderView that inflates its layout into itself and wires the search click.
 * Each constructor registers this view as the listener of its own OnViewChangedNotifier. Inflation
 * then happens in onFinishInflate, which the framework calls after XML inflation and each static
 * build method calls by hand, and the notify step runs onViewChanged to hook tv_cy_search up to
 * onSearchClick.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityHeaderView_ extends CommunityHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, which would add a second copy of its children if
     * onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public CommunityHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewListener();
    }

    public CommunityHeaderView_(Context context) {
        super(context);
        registerViewListener();
    }

    public CommunityHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * Views created in code never get onFinishInflate from the framework, so build calls it to
     * inflate the layout and attach the click listener before returning the instance.
     */
    public static CommunityHeaderView build(Context context, AttributeSet attrs, int defStyle) {
        CommunityHeaderView_ instance = new CommunityHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static CommunityHeaderView build(Context context) {
        CommunityHeaderView_ instance = new CommunityHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CommunityHeaderView build(Context context, AttributeSet attrs) {
        CommunityHeaderView_ instance = new CommunityHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the layout's children directly to this LinearLayout.
            inflate(getContext(), R.layout.layout_community_header, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The temporary swap makes the registration land on this view's own notifier, and
        // restoring the previous one keeps whatever notifier was current, such as one an activity
        // installed during its onCreate, from picking up this view.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.tv_cy_search);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    CommunityHeaderView_.this.onSearchClick(view);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
