/*
 * Row showing one danmaku comment on a song: avatar, name, time, message and a thumb count with a
 * like icon. bind stores the DanmakuInfo and song id, which the click handlers read later. Tapping
 * the thumb flips the liked state that UserManager keeps, updates the count and icon at once, then
 * sends a thumb-up or thumb-down request. Each request is recorded so that detaching the row from
 * its window can cancel all of them. Tapping the avatar opens the author's user zone.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.UserZoneFragment_;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.UserManager;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

@EViewGroup(R.layout.item_song_detail_comment)
public class SongDetailCommentItemView extends RelativeLayout {

    @ViewById
    TextView dateView;

    @ViewById
    TextView titleView;

    @ViewById
    TextView descView;

    @ViewById
    ImageView headImage;

    @ViewById
    TextView thumbView;

    /**
     * Requests started from this row; trackCall appends to it and cancelCalls walks over it.
     */
    private ArrayList<Call> pendingCalls = new ArrayList<>();


    public SongDetailCommentItemView(Context context) {
        super(context);
    }

    public SongDetailCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shares this view's lock with cancelCalls, so no call is added while the list is being
     * iterated on the background thread.
     */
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

    private DanmakuInfo danmakuInfo;

    private String songId;

    /**
     * The default like icon is set first and replaced only when UserManager has this danmaku id,
     * so a reused row never keeps the previous item's icon.
     */
    public void bind(DanmakuInfo danmakuInfo, String songId) {
        this.danmakuInfo = danmakuInfo;
        this.songId = songId;
        ImageLoader.loadThumb(danmakuInfo.headImgurl, headImage);
        titleView.setText(danmakuInfo.name);

        dateView.setText(danmakuInfo.getShowTime());
        descView.setText(danmakuInfo.danmaku.msg);
        // Converted to a String so setText shows the number itself; an int passed directly would
        // be taken as a string resource id.
        thumbView.setText(String.valueOf(danmakuInfo.danmaku.thumb));
        thumbView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_danmu_like, 0, 0, 0);

        if (UserManager.isDanmakuLiked(danmakuInfo.id)) {
            thumbView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_danmu_liked, 0, 0, 0);
        }
    }

    @Click(R.id.tvThumb)
    void onThumbClicked() {
        // liked ends up as the new state, true when this tap adds a like. Example: a count of 5
        // that is not yet liked becomes 6 with the liked icon and a thumb-up request; a second tap
        // returns it to 5 and sends thumb-down.
        boolean liked = true;
        int drawableLeftRes = R.drawable.btn_danmu_like;
        if (UserManager.isDanmakuLiked(danmakuInfo.id)) {
            danmakuInfo.danmaku.thumb--;
            liked = false;
            UserManager.removeLikedDanmaku(danmakuInfo.id);
        } else {
            danmakuInfo.danmaku.thumb++;
            drawableLeftRes = R.drawable.btn_danmu_liked;
            UserManager.addLikedDanmaku(danmakuInfo.id);
        }
        thumbView.setCompoundDrawablesWithIntrinsicBounds(drawableLeftRes, 0, 0, 0);
        thumbView.setText(String.valueOf(danmakuInfo.danmaku.thumb));

        // The local state and count change even when songId or the danmaku id is empty; in that
        // case only the server request is skipped.
        if (!TextUtils.isEmpty(songId) && !TextUtils.isEmpty(danmakuInfo.id)) {
            if (liked) {
                Call<Result> call = ApiClient.getInstance().thumbUpDanmaku(songId, danmakuInfo.id);
                trackCall(call);
                // Both callbacks are empty, so the server's reply does not change the row.
                call.enqueue(new ResultCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {

                    }

                    @Override
                    public void onResult(Result result) {

                    }
                });

            } else {
                Call<Result> call = ApiClient.getInstance().thumbDownDanmaku(songId, danmakuInfo.id);
                trackCall(call);
                call.enqueue(new ResultCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {

                    }

                    @Override
                    public void onResult(Result result) {

                    }
                });
            }
        }
    }

    @Click(R.id.ivCover)
    void onAuthorClicked() {
        // Leaves without navigating if bind has not run or the danmaku has no author id.
        if (danmakuInfo == null || danmakuInfo.uid == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The author id is passed to the user zone under the key "_id".
        bundle.putString("_id", danmakuInfo.uid);
        UserZoneFragment_.UserZoneBuilder builder =
                (UserZoneFragment_.UserZoneBuilder) UserZoneFragment_.builder().arg(bundle);
        builder.create().showInActivity(getContext());
    }
}
