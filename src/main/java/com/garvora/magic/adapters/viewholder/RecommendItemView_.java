/*
 * Subclass of RecommendItemView that inflates item_recommend into itself, looks up its children
 * and wires the two click handlers. Each instance owns a notifier. registerNotifier, called from
 * both constructors, subscribes the view to that notifier, and onFinishInflate fires it once after
 * inflating so onViewChanged fills the fields. create builds an instance and runs onFinishInflate
 * at once, so the returned view is ready for bind.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendItemView_ extends RecommendItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate: create calls it by hand and the framework may call it again, but the
     * layout is inflated and bound only the first time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RecommendItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public RecommendItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_recommend, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // The library keeps a current notifier statically. Swapping ours in lets
        // registerOnViewChangedListener add this view to it, and putting the old one back leaves
        // other views under construction unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * 创建新的RecommendItemView
     */
    public static RecommendItemView create(Context context) {
        RecommendItemView_ item = new RecommendItemView_(context);
        item.onFinishInflate();
        return item;
    }

    public static RecommendItemView create(Context context, AttributeSet attrs) {
        RecommendItemView_ item = new RecommendItemView_(context, attrs);
        item.onFinishInflate();
        return item;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picBig = (ImageView) hasViews.internalFindViewById(R.id.pic_big);
        usernameText = (TextView) hasViews.internalFindViewById(R.id.tvUsername);
        // numText is found by the tvNum id, not by its field name.
        numText = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        headImage = (ImageView) hasViews.internalFindViewById(R.id.ivHead);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tvName);
        picSmallUp = (ImageView) hasViews.internalFindViewById(R.id.pic_small_up);
        picSmallDown = (ImageView) hasViews.internalFindViewById(R.id.pic_small_down);
        descText = (TextView) hasViews.internalFindViewById(R.id.tvDesc);
        playDefaultImage = (ImageView) hasViews.internalFindViewById(R.id.ivPlayDefault);

        // Listeners are set only when the ids exist in the inflated layout, so a layout without
        // them leaves the clicks unwired instead of failing.
        if (playDefaultImage != null) {
            playDefaultImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlayClick();
                }
            });
        }

        View view_ = hasViews.internalFindViewById(R.id.llHeadUser);
        if (view_ != null) {
            view_.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeadUserClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
