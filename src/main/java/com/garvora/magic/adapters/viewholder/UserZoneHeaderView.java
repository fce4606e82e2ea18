/*
 * Fills the header of a user's zone from a UserZoneResult and handles its clicks. bindZone writes
 * the counts and labels, and isSelf chooses the path: an avatar tap opens the profile editor for
 * the user's own zone, while another user's zone gets a focus button and an avatar preview.
 * toggleFocus is optimistic: it changes UserManager, the button and a local fans count before the
 * server replies, and undoes them in the failure callback. Each request it sends is tracked in
 * pendingCalls so that cancelCalls can cancel them all, and the generated subclass runs
 * cancelCalls on a background thread. Hosts pass news text, a click listener, a focus callback and
 * a score-convert listener through setters.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.activities.UserEditActivity_;
import com.garvora.magic.callback.FocusCallback;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.FocusEvent;
import com.garvora.magic.constants.NoticeRefreshEnum;
import com.garvora.magic.constants.NoticeRefreshEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.fragments.CollectFocusFragment_;
import com.garvora.magic.fragments.FansFragment_;
import com.garvora.magic.fragments.RankingFragment_;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.UserZoneResult;
import com.garvora.magic.util.EventBusHelper;
import com.garvora.magic.util.ImageLoader;
import com.garvora.magic.util.Logger;
import com.garvora.magic.util.NetworkUtils;
import com.garvora.magic.util.UserManager;
import com.garvora.magic.views.ToastManager;
import com.garvora.magic.views.popup.ImagePreviewPopup;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

/**
 * 用户空间-头部
 */
@EViewGroup(R.layout.layout_user_zone_header)
public class UserZoneHeaderView extends LinearLayout {
	/**
	 * These view fields are filled by the generated subclass after inflation and are null before
	 * that.
	 */
	@ViewById
	TextView focusButton, fansNumView, focusNumView, playlistCountView,
			danmakuNumView, rankingNameView, managerButton, collectCountView,
			collectNameView, listenNumView, newsNumView,scoreConvertButton;
	@ViewById
	View createPlaylistView, collectView;
	@ViewById
	ImageView avatarView, sexView, rankingNoticeView;
	/**
	 * Created on the first preview request and reused for later ones.
	 */
	private ImagePreviewPopup imagePreviewPopup;
	/**
	 * Kept from the last bindZone call, and the click handlers read it when they run rather than
	 * when they are set up.
	 */
	private UserZoneResult zoneResult;
	/**
	 * A local copy of fansNum that focus toggles raise or lower without fetching it again.
	 */
	private int fansCount;
	/**
	 * Holds every request made by toggleFocus. trackCall writes to it and cancelCalls reads it,
	 * both under this object's lock.
	 */
	private ArrayList<Call> pendingCalls=new ArrayList<>();

	public UserZoneHeaderView(Context context) {
		super(context);
	}

	public UserZoneHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Synchronized with cancelCalls because the list is used by the UI thread and by the
	 * background cancel task.
	 */
	private synchronized void trackCall(Call call){
		pendingCalls.add(call);
	}

	@Background
	public synchronized void cancelCalls(){
		if(pendingCalls.isEmpty()){
			return ;
		}
		// Every tracked request is cancelled, including ones that have already finished.
		for (Call call :
				pendingCalls) {
			call.cancel();
		}
	}
	/**
	 * Stored for openRanking, which passes it as "ismy".
	 */
	private boolean isSelf;

	public void bindZone(UserZoneResult zoneResult, boolean isSelf) {
		this.zoneResult = zoneResult;
		this.isSelf = isSelf;

		ImageLoader.loadAvatar(zoneResult.getHeadImgUrl(), avatarView);
		// The counter is seeded here, so a rebind discards any local increments or decrements.
		fansCount = zoneResult.fansNum;
		focusNumView.setText(String.valueOf(zoneResult.getFocusNum()));
		fansNumView.setText(String.valueOf(fansCount));
		danmakuNumView.setText(String.valueOf(zoneResult.getDanmakuNum()));

		focusButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
		if (!isSelf) {// 非本人
            // For another user's zone with no user object, the method stops here, leaving the
            // collect, playlist, rank and listen views unset.
            if(zoneResult.user==null){
                return;
            }
			initFocusState(zoneResult.user.id);
			focusButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The user id is read from the field at click time, so after a rebind the
					// button acts on the newly bound user.
					toggleFocus(UserZoneHeaderView.this.zoneResult.user.id);
				}
			});

			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					showHeadPreview(view);
				}
			});
		} else {// 自己
			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					openUserEdit();
				}
			});
		}

		scoreConvertButton.setVisibility(isSelf?View.VISIBLE:View.GONE);

		// The pronoun argument switches the label between the own-zone wording ("我") and the
		// other-user wording ("TA").
		collectNameView.setText(getContext().getString(
				R.string.hy_mycollect, isSelf?"我":"TA"));
		collectView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openCollectFocus();
			}
		});
		collectCountView.setText(getContext().getString(
				R.string.hy_collect_count, zoneResult.getCollectMusicNum(),
				zoneResult.getCollectPlaylistNum()));

		playlistCountView.setText(getContext().getString(
				R.string.hy_playlist_count, zoneResult.getPlaylistCount()));
		sexView.setImageResource(zoneResult.user.mIsMale() ? R.drawable.zone_male
				: R.drawable.zone_female);
		// Parsed as HTML so that markup in the formatted resource string is rendered.
		rankingNameView.setText(Html.fromHtml(getContext().getString(
				R.string.hy_rank_name, isSelf?"我":"TA", zoneResult.getRank())));
		listenNumView.setText(getContext().getString(R.string.hy_listen_num,
				zoneResult.getListenNum()));
	}

	/**
	 * Only the image view changes, and zoneResult keeps its old URL, so showHeadPreview still
	 * previews the previous avatar.
	 */
	public void loadHeadImage(String url){
		ImageLoader.loadAvatar(url,avatarView);
	}

	private void openUserEdit(){
		Intent intent=new Intent(getContext(), UserEditActivity_.class);

		getContext().startActivity(intent);
	}

	/**
	 * Does nothing until a zone with a head image URL has been bound.
	 */
	private void showHeadPreview(View view) {
		if (zoneResult == null || zoneResult.getHeadImgUrl() == null) {
			return;
		}
		if (imagePreviewPopup == null) {
			imagePreviewPopup = new ImagePreviewPopup(getContext());
		}
		imagePreviewPopup.show(view, zoneResult.getHeadImgUrl());
	}

	@Click(R.id.llFocus)
	public void openCollectFocus() {
		if (zoneResult == null || zoneResult.user==null) {
			return;
		}

		Bundle bundle=new Bundle();
		bundle.putString("_id", zoneResult.user.id);
		CollectFocusFragment_.builder().arg(bundle)
				.build().open(getContext());
	}

	@Click(R.id.rlMyRanking)
	public void openRanking() {
		if (zoneResult == null || zoneResult.user==null) {
			return;
		}

		Bundle bundle=new Bundle();
		bundle.putBoolean("ismy", isSelf);
		bundle.putSerializable("obj_param", zoneResult.user);
		RankingFragment_.builder().arg(bundle)
				.build().open(getContext());

		// The notice is marked read and the refresh event posted only on the first open while an
		// unread ranking notice exists.
		if(UserManager.hasRankingNotice()&&!UserManager.isRankingNoticeRead()) {
			UserManager.setRankingNoticeRead();
			EventBusHelper.post(new NoticeRefreshEvent(NoticeRefreshEnum.RANKING));
		}
	}

	/**
	 * true hides the notice icon and false shows it. The null check allows calls before the views
	 * are bound.
	 */
	public void setRankingNoticeState(boolean hasNext){
		if(rankingNoticeView!=null) {
			rankingNoticeView.setVisibility(hasNext ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * The count has no bounds: with 5 fans, add gives 6 and the opposite call gives 4.
	 */
	private void updateFansCount(boolean add) {
		if (add) {
			fansCount++;
		} else {
			fansCount--;
		}
		fansNumView.setText(String.valueOf(fansCount));
	}

	@Click(R.id.llFans)
	public void openFans() {
		if (zoneResult != null && zoneResult.user!=null) {
			Bundle bundle=new Bundle();
			bundle.putString("_id", zoneResult.user.id);
			FansFragment_.builder().arg(bundle)
					.build().open(getContext());
		}
	}

	/**
	 * A user who is not logged in only triggers "checklogin", and nothing changes. Otherwise the
	 * local focus set, button, fan count and toast change at once, before the server answers. A
	 * failed request is logged and the focus set, button and fan count are restored.
	 */
	private void toggleFocus(final String userId) {
		User user = UserManager.getUser();
		if (user == null) {
			EventBusHelper.post("checklogin");
		} else {
			// The state read here, before any change, decides the direction: focused leads to the
			// delete request and otherwise to the add request.
			boolean focused = UserManager.isFocused(Constants.FOCUS_TYPE.USER, userId);
			if (focused) {
				HashMap<String,Object> params=new HashMap<>();
				params.put("to_uid", userId);
				Call<Result> call = ApiClient.getInstance().deleteFocusUser(user.id,params);
				trackCall(call);
				call.enqueue(new ResultCallback<Result>() {
					@Override
					public void onSuccess(Result result) {
						EventBusHelper.post(new FocusEvent(CollectFocusEnum.FocusUser));
						// The host's callback hears only of confirmed changes, with false for
						// removal.
						if(focusCallback!=null){
							focusCallback.onFocusChanged(false);
						}
					}

					@Override
					public void onResult(Result result) {
						Logger.error("取消关注失败:" + result.des);
						UserManager.addFocus(Constants.FOCUS_TYPE.USER, userId);
						// The stored focus is always restored, but the button and count revert
						// only if the header still shows the same user, so a rebind in the
						// meantime is not overwritten.
						if (zoneResult != null && zoneResult.user != null && userId.equals(zoneResult.user.id)) {
							updateFocusButton(true);
							updateFansCount(true);
						}
					}
				});
				UserManager.removeFocus(Constants.FOCUS_TYPE.USER, userId);
				ToastManager.getInstance().show(getContext(), getContext().getString(R.string.hy_focused_cancle));
			} else {
				HashMap<String,Object> params=new HashMap<>();
				params.put("to_uid", userId);
				Call<Result> call = ApiClient.getInstance().addFocusUser(user.id,params);
				trackCall(call);
				call.enqueue(new ResultCallback<Result>() {
					@Override
					public void onSuccess(Result result) {
						EventBusHelper.post(new FocusEvent(CollectFocusEnum.FocusUser));
						if(focusCallback!=null){
							focusCallback.onFocusChanged(true);
						}
					}

					@Override
					public void onResult(Result result) {
						Logger.error("添加关注失败:" + result.des);
						UserManager.removeFocus(Constants.FOCUS_TYPE.USER, userId);
						if (zoneResult != null && zoneResult.user != null && userId.equals(zoneResult.user.id)) {
							updateFocusButton(false);
							updateFansCount(false);
						}
					}
				});
				UserManager.addFocus(Constants.FOCUS_TYPE.USER, userId);
				ToastManager.getInstance().show(getContext(), getContext().getString(R.string.hy_focused));
			}
			// Example: with 10 fans and no focus, the button turns to focused and the count to 11,
			// and if the add request fails, onResult puts it back to 10.
			updateFocusButton(!focused);
			updateFansCount(!focused);
			// Logs an analytics event for the action taken, delete or add.
			NetworkUtils.onEvent(getContext(), focused?UmengEventEnum.USER_FOCUS_DEL:UmengEventEnum.USER_FOCUS_ADD);
		}
	}

	/**
	 * The initial button state comes from the focus set stored in UserManager, not from the
	 * server.
	 */
	private void initFocusState(String userId) {
		boolean focused = UserManager.isFocused(Constants.FOCUS_TYPE.USER, userId);
		updateFocusButton(focused);
	}

	private FocusCallback focusCallback;
	private OnClickListener newsClickListener;
	/**
	 * The text is set only if the view exists, while both listeners are stored in every case. A
	 * null focus callback means success is not reported.
	 */
	public void setNewsInfo(String newsText, OnClickListener newsClickListener, FocusCallback focusCallback){
		if(newsNumView!=null){
			newsNumView.setText(newsText);
		}
		this.newsClickListener = newsClickListener;
		this.focusCallback = focusCallback;
	}

	@Click(R.id.llNews)
	public void onNewsClick(View v){
		if(newsClickListener!=null){
			newsClickListener.onClick(v);
		}
	}

	/**
	 * The background and the label change together so the button always matches the focused flag.
	 */
	private void updateFocusButton(boolean focused) {
		focusButton.setBackgroundResource(focused ? R.drawable.btn_focused
				: R.drawable.btn_focus);
		focusButton.setText(getContext().getString(
				focused ? R.string.hy_focused : R.string.hy_focus_d));
	}

	@Click(R.id.btnScoreConvert)
	void onScoreConvertClick(View v){
		if(scoreConvertListener!=null){
			scoreConvertListener.onClick(v);
		}
	}

	private OnClickListener scoreConvertListener;
	public void setOnScoreConvertClickListener(OnClickListener scoreConvertListener) {
		this.scoreConvertListener = scoreConvertListener;
	}
}
