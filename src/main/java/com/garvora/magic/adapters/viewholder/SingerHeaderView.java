/*
 * Header for a singer page. bind shows the cover, an HTML-formatted description, the fans count
 * and the follow button state, and wires the follow toggle. Following and unfollowing update the
 * local follow cache, the button and the count before the server replies, and reverse them on
 * failure; each request is tracked and cancelled when the view leaves the window. setPlaylist
 * supplies the playlist for the play, add and remove buttons; add and remove call the
 * ActionListener passed to bind with true or false. The fans and description buttons open the fans
 * page and a reused popup.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.listeners.ActionListener;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.FocusEvent;
import com.garvora.magic.fragments.FansFragment_;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.Singer;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.popup.DescriptionPopup;
import com.garvora.magic.views.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

@EViewGroup(R.layout.layout_singer_header)
public class SingerHeaderView extends LinearLayout {

    @ViewById
    ImageView coverImage, playImage;;
    @ViewById
    TextView descText, focusButton;
    @ViewById
    TextView fansCountText;

    Singer singer;

    DescriptionPopup descPopup;

    Playlist playlist;

    ActionListener listener;

    /**
     * Local copy of singer.fansNum, moved by one on each follow change; singer.fansNum itself is
     * left unchanged.
     */
    private int fansCount;

    /**
     * Each follow request is added here and cancelled on detach; the list is touched only from the
     * synchronized trackCall and cancelCalls.
     */
    private ArrayList<Call> pendingCalls = new ArrayList<>();
    private synchronized void trackCall(Call call) {
        pendingCalls.add(call);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCalls();
    }

    @Background
    protected synchronized void cancelCalls() {
        if (!pendingCalls.isEmpty()) {
            for (Call call : pendingCalls) {
                call.cancel();
            }
        }
    }

    public SingerHeaderView(Context context) {
        super(context);
    }

    public SingerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Singer singer, final ActionListener listener) {
        this.singer = singer;
        this.listener = listener;

        ImageLoader.loadHeadImage(this.singer.getCoverImgurl(), coverImage);

        // desc
        if (TextUtils.isEmpty(singer.desc)) {
            descText.setVisibility(GONE);
        } else {
            descText.setVisibility(VISIBLE);
            // The description is placed into the hy_playlist_pop_des_html string, and the result
            // is parsed as HTML.
            String html = getContext().getString(R.string.hy_playlist_pop_des_html, this.singer.desc);
            descText.setText(Html.fromHtml(html));
        }

        // fans
        this.fansCount = this.singer.fansNum;
        fansCountText.setText(String.valueOf(this.fansCount));

        focusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the singer field at click time, so after a rebind the toggle acts on the
                // new singer.
                if (SingerHeaderView.this.singer != null) toggleFocus(SingerHeaderView.this.singer.id);
            }
        });

        // The button state comes from UserManager's local follow cache, not from the singer
        // object.
        refreshFocusState(this.singer.id);
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    @Click(R.id.llFans)
    public void onFansClick() {
        if (singer != null) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", singer.id);
            FansFragment_.newBuilder().arg(bundle).create().showInActivity(getContext());
        }
    }

    @Click(R.id.llRemove)
    void onRemoveClick() {
        // Add and remove do nothing until both setPlaylist and bind have run; remove passes false
        // and add passes true.
        if (playlist != null && listener != null) listener.onAction(false);
    }

    @Click(R.id.llAdd)
    void onAddClick() {
        if (playlist != null && listener != null) listener.onAction(true);
    }

    /**
     * Play Button
     */
    @Click(R.id.llPlay)
    void onPlayClick() {
        // Needs setPlaylist first; the play image is hidden before playback starts and
        // "show_quickplay" is posted.
        if (playlist != null) {
            this.playImage.setVisibility(View.GONE);
            PlayerManager.play(playlist);
            EventBusHelper.post("show_quickplay");
        }
    }


    private void updateFansCount(boolean isIncrement) {
        // Example: 10 becomes 11 on follow and 9 on unfollow; the text is refreshed right after.
        if (isIncrement) {
            this.fansCount = this.fansCount + 1;
        } else {
            this.fansCount = this.fansCount - 1;
        }
        this.fansCountText.setText(String.valueOf(fansCount));
    }

    /**
     * With no user, only "checklogin" is posted and nothing changes. Otherwise the cache, toast,
     * button and count change at once, before the server replies. A failed request is logged and
     * the cache, button and count are restored.
     */
    private void toggleFocus(String fid) {
        User user = UserManager.getUser();
        if (null == user) {
            EventBusHelper.post("checklogin");
        } else {
            boolean isFocus = UserManager.isFocused(Constants.FOCUS_TYPE.SINGER, fid);
            if (isFocus) {
                // 取消关注
                HashMap<String, Object> map = new HashMap<>();
                map.put("to_uid", fid);
                Call<Result> removeCall = ApiClient.getInstance().deleteFocusUser(user.id, map);

                // Tracked before enqueue so a detach that follows can still cancel it.
                trackCall(removeCall);

                removeCall.enqueue(new ResultCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        EventBusHelper.post(new FocusEvent(CollectFocusEnum.FocusSinger));
                    }

                    @Override
                    public void onResult(Result result) {
                        // Failure path: the follow goes back into the cache, and the button and
                        // count change only if this view still shows the same singer.
                        Logger.info("取消关注失败:" + result.des);
                        UserManager.addFocus(Constants.FOCUS_TYPE.SINGER, fid);
                        if (singer != null && fid.equals(singer.id)) {
                            updateFocusButton(true);
                            updateFansCount(true);
                        }
                    }
                });
                // These run right after enqueue and before a reply arrives, so a failure reply
                // reverses a change that is already applied.
                UserManager.removeFocus(Constants.FOCUS_TYPE.SINGER, fid);
                ToastManager.getInstance().show(getContext(), getContext().getString(R.string.hy_focused_cancle));
            } else {
                // 添加关注
                HashMap<String, Object> map = new HashMap<>();
                map.put("to_uid", fid);
                Call<Result> addCall = ApiClient.getInstance().addFocusUser(user.id, map);

                trackCall(addCall);

                addCall.enqueue(new ResultCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        EventBusHelper.post(new FocusEvent(CollectFocusEnum.FocusSinger));
                    }

                    @Override
                    public void onResult(Result result) {
                        Logger.info("添加关注失败:" + result.des);
                        UserManager.removeFocus(Constants.FOCUS_TYPE.SINGER, fid);
                        if (singer != null && fid.equals(singer.id)) {
                            updateFocusButton(false);
                            updateFansCount(false);
                        }
                    }
                });
                UserManager.addFocus(Constants.FOCUS_TYPE.SINGER, fid);
                ToastManager.getInstance().show(getContext(), getContext().getString(R.string.hy_focused));
            }

            // Optimistic flip for both branches. A followed singer with 10 fans at once shows the
            // follow button and 9 fans; a failed unfollow later restores the followed button and
            // 10.
            updateFocusButton(!isFocus);
            updateFansCount(!isFocus);
        }
    }

    private void refreshFocusState(String fid) {
        boolean isFocus = UserManager.isFocused(Constants.FOCUS_TYPE.SINGER, fid);
        // Only the button is refreshed here; the fans count is not.
        updateFocusButton(isFocus);
    }

    private void updateFocusButton(boolean isFocus) {
        // Followed shows btn_focused with the hy_focused text; not followed shows btn_focus with
        // hy_focus_d.
        this.focusButton.setBackgroundResource(isFocus ? R.drawable.btn_focused : R.drawable.btn_focus);
        this.focusButton.setText(getContext().getString(isFocus ? R.string.hy_focused : R.string.hy_focus_d));
    }

    @Click(R.id.ivDesc)
    void onDescClick(View v) {
        if (singer != null) {
            showDescPopup(v, singer.desc);
        }
    }

    private void showDescPopup(View v, String text) {
        // Null or empty text shows nothing; otherwise one popup is built on first use and reused
        // with new content each time.
        if (!TextUtils.isEmpty(text)) {
            if (descPopup == null) {
                descPopup = new DescriptionPopup(getContext());
            }
            descPopup.setContent(R.string.singer_des_title, text);
            descPopup.show(v);
        }
    }
}
