/*
 * Subclass that inflates item_user_zone into the row and fills titleView, descView and coverView
 * from tvTitle, tvDesc and ivCover. The factories construct an instance and call onFinishInflate
 * themselves, because a view built in code gets no inflation callback. That inflates the layout
 * once and has the notifier invoke onViewChanged. bindPlaylist is usable only after that.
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

public final class UserZoneItemView_ extends UserZoneItemView
		implements HasViews, OnViewChangedListener {

	private boolean hasInflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public UserZoneItemView_(Context context) {
		super(context);
		registerNotifier();
	}

	public UserZoneItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerNotifier();
	}

	public static UserZoneItemView createView(Context context) {
		UserZoneItemView_ instance = new UserZoneItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			// Guarded by hasInflated so a later framework call does not add a second copy of the
			// layout.
			inflate(getContext(), R.layout.item_user_zone, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void registerNotifier() {
		// The static notifier is swapped just long enough to register this listener with the
		// instance's own notifier, then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static UserZoneItemView createViewWithAttrs(Context context, AttributeSet attrs) {
		UserZoneItemView_ instance = new UserZoneItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
		descView = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
		coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
