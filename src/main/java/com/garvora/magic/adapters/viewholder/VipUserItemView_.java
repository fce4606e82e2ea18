/*
 * Subclass that inflates item_vipuser and fills the two fields. Like the other generated views,
 * its factories call onFinishInflate, which inflates once and triggers onViewChanged through the
 * instance's own notifier. A view from the factories is bound and ready for bindPaytype.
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

public final class VipUserItemView_ extends VipUserItemView
		implements HasViews, OnViewChangedListener {

	private boolean hasInflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public VipUserItemView_(Context context) {
		super(context);
		registerNotifier();
	}

	public VipUserItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerNotifier();
	}

	public static VipUserItemView createView(Context context) {
		VipUserItemView_ instance = new VipUserItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.item_vipuser, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void registerNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		// Registration goes to this instance's notifier, and the previous static notifier is put
		// back afterwards.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static VipUserItemView createViewWithAttrs(Context context, AttributeSet attrs) {
		VipUserItemView_ instance = new VipUserItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The price text is shown in the btnBuy view, so priceView is that view.
		priceView = (TextView) hasViews.internalFindViewById(R.id.btnBuy);
		nameView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
