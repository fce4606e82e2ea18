/*
 * Subclass that inflates layout_user_zone_header, fills the parent's view fields and wires the
 * click handlers. The factories create an instance and call onFinishInflate, which inflates the
 * layout once and has the notifier call onViewChanged. onViewChanged looks up each view by id and
 * attaches listeners that forward to the parent's click methods. cancelCalls is overridden so that
 * cancelling runs on BackgroundExecutor instead of the calling thread.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserZoneHeaderView_ extends UserZoneHeaderView
		implements HasViews, OnViewChangedListener {

	private boolean hasInflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public UserZoneHeaderView_(Context context) {
		super(context);
		registerNotifier();
	}

	public UserZoneHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerNotifier();
	}

	/**
	 * Calls onFinishInflate itself, because a view built in code gets no inflation callback and
	 * would otherwise have no children or bound fields.
	 */
	public static UserZoneHeaderView createView(Context context) {
		UserZoneHeaderView_ instance = new UserZoneHeaderView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The guard inflates the layout only once, even if the framework calls onFinishInflate
		// again after XML inflation.
		if (!hasInflated) {
			hasInflated = true;
			inflate(getContext(), R.layout.layout_user_zone_header, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Registers this listener with this instance's notifier by swapping it into the static slot
	 * for a moment, then restores the previous notifier for other views.
	 */
	private void registerNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public static UserZoneHeaderView createViewWithAttrs(Context context, AttributeSet attrs) {
		UserZoneHeaderView_ instance = new UserZoneHeaderView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Ids map to fields; for example tvDanmuNum fills danmakuNumView, ivHead fills avatarView
		// and btnFocus fills focusButton.
		playlistCountView = (TextView) hasViews.internalFindViewById(R.id.tvPlaylistCount);
		focusNumView = (TextView) hasViews.internalFindViewById(R.id.tvFocusNum);
		listenNumView = (TextView) hasViews.internalFindViewById(R.id.tvListenNum);
		createPlaylistView = hasViews.internalFindViewById(R.id.rlCreatePlaylist);
		rankingNoticeView = (ImageView) hasViews.internalFindViewById(R.id.ivRankingNotice);
		danmakuNumView = (TextView) hasViews.internalFindViewById(R.id.tvDanmuNum);
		newsNumView=(TextView)hasViews.internalFindViewById(R.id.tvNewsNum);
		collectCountView = (TextView) hasViews.internalFindViewById(R.id.tvCollectCount);
		collectNameView = (TextView) hasViews.internalFindViewById(R.id.tvCollectName);
		rankingNameView = (TextView) hasViews.internalFindViewById(R.id.tvRankingName);
		managerButton = (TextView) hasViews.internalFindViewById(R.id.btnManagerPlaylist);
		collectView = hasViews.internalFindViewById(R.id.rlMyCollect);
		avatarView = (ImageView) hasViews.internalFindViewById(R.id.ivHead);
		sexView = (ImageView) hasViews.internalFindViewById(R.id.ivSex);
		scoreConvertButton = (TextView) hasViews.internalFindViewById(R.id.btnScoreConvert);
		focusButton = (TextView) hasViews.internalFindViewById(R.id.btnFocus);
		fansNumView = (TextView) hasViews.internalFindViewById(R.id.tvFansNum);
		// Each click target is wired only if the id exists in the inflated layout, so a layout
		// without it just has no handler.
		View view_llFocus = hasViews.internalFindViewById(R.id.llFocus);
		if (view_llFocus != null) {
			view_llFocus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openCollectFocus();
				}
			});
		}
		View view_rlMyRanking = hasViews.internalFindViewById(R.id.rlMyRanking);
		if (view_rlMyRanking != null) {
			view_rlMyRanking.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openRanking();
				}
			});
		}
		View view_llFans = hasViews.internalFindViewById(R.id.llFans);
		if (view_llFans != null) {
			view_llFans.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					openFans();
				}
			});
		}
		// This listener replaces any click listener set on scoreConvertButton before, and it
		// forwards to onScoreConvertClick, which calls the host's listener if one is set.
		if (scoreConvertButton != null) {
			scoreConvertButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onScoreConvertClick(v);
				}
			});
		}
		View view_llNews = hasViews.internalFindViewById(R.id.llNews);
		if (view_llNews != null) {
			view_llNews.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onNewsClick(v);
				}
			});
		}
	}

	@Override
	public void cancelCalls() {
        // The parent's synchronized cancel loop runs as a task with no delay on
        // BackgroundExecutor, so the caller's thread does not wait for the lock.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					UserZoneHeaderView_.super.cancelCalls();
				} catch (Throwable e) {
					// Any error is passed to the default uncaught-exception handler with the
					// worker thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
