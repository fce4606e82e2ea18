/*
 * Subclass that inflates item_upload_music into the row and fills the parent's view fields. The
 * factory methods build an instance and then call onFinishInflate, which inflates the layout once
 * and notifies this instance's notifier. The notifier then calls onViewChanged, which looks up
 * each field by id. The views exist only after that sequence, so bindMusic must not run earlier.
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

public final class UploadMusicItemView_ extends UploadMusicItemView
		implements HasViews, OnViewChangedListener {

	private boolean hasInflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public UploadMusicItemView_(Context context) {
		super(context);
		registerNotifier();
	}

	public UploadMusicItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerNotifier();
	}

	/**
	 * A view built in code gets no inflation callback, so the factory calls onFinishInflate itself
	 * to get its children.
	 */
	public static UploadMusicItemView createView(Context context) {
		UploadMusicItemView_ instance = new UploadMusicItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag stops the layout being inflated a second time when the framework also calls
		// onFinishInflate after XML inflation.
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.item_upload_music, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void registerNotifier() {
		// The static current notifier is swapped for this instance's own one just long enough to
		// register this listener with it, then the previous notifier is put back, so other views'
		// registrations are not disturbed.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static UploadMusicItemView createViewWithAttrs(Context context, AttributeSet attrs) {
		UploadMusicItemView_ instance = new UploadMusicItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Ids map to fields: tvTitle to titleView, ivCover to coverView, btnMore to moreButton,
		// tvState to stateView, tvDesc to descView.
		titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
		coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
		moreButton = hasViews.internalFindViewById(R.id.btnMore);
		stateView = hasViews.internalFindViewById(R.id.tvState);
		descView=(TextView) hasViews.internalFindViewById(R.id.tvDesc);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
