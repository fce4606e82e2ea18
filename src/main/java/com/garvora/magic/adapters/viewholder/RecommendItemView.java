/*
 * Shows one recommended playlist as a list row. bind fills in the owner, name, description and
 * three cover pictures, shows a rank number for playlists with no music, and keeps the playlist
 * and position for the click handlers. Tapping the owner opens their user zone. Tapping play
 * either opens the playlist page or, after a 500 ms debounce through playHandler, starts playback
 * and logs a "play"+position event. The @ViewById fields are null until the layout is inflated and
 * bound, so bind and the clicks need that to have happened first.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.fragments.PlaylistFragment_;
import com.garvora.magic.fragments.UserZoneFragment_;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.Playlist;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recommend)
public class RecommendItemView extends RelativeLayout {

    @ViewById(R.id.pic_big)
    ImageView picBig;
    @ViewById(R.id.pic_small_up)
    ImageView picSmallUp;
    @ViewById(R.id.pic_small_down)
    ImageView picSmallDown;
    @ViewById(R.id.tvDesc)
    TextView descText;
    @ViewById(R.id.ivHead)
    ImageView headImage;
    @ViewById(R.id.tvUsername)
    TextView usernameText;
    @ViewById(R.id.ivPlayDefault)
    ImageView playDefaultImage;
    @ViewById(R.id.tvName)
    TextView nameText;
    @ViewById
    TextView numText;

    /**
     * Set by bind and read later by the click handlers and playHandler, so they act on whatever
     * row was bound last.
     */
    private Playlist playlist;
    private int position;

    public RecommendItemView(Context context) {
        super(context);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Playlist playlist, int position) {
        this.playlist = playlist;
        this.position = position;

        if (playlist.user != null) {
            usernameText.setText(playlist.user.name);
            ImageLoader.loadHeadImage(playlist.user.headImgUrl, headImage);
        }

        nameText.setText(playlist.getRecommendName());
        descText.setVisibility( TextUtils.isEmpty(playlist.getRecommendDesc()) ? View.GONE : View.VISIBLE );
        descText.setText(playlist.getRecommendDesc());

        // getPicsArray must hold at least three entries: indexes 0, 1 and 2 feed the large picture
        // and the two small ones.
        ArrayList<String> picsArray = playlist.getPicsArray();
        ImageLoader.loadLargeImage(picsArray.get(0), picBig);
        ImageLoader.loadSmallImage(picsArray.get(1), picSmallUp);
        ImageLoader.loadSmallImage(picsArray.get(2), picSmallDown);

        // The rank number shows only for playlists with no music; position 0 displays "1",
        // position 4 displays "5".
        boolean noMusics = playlist.musics.size() == 0;
        numText.setVisibility(noMusics ? View.VISIBLE : View.GONE);
        if (noMusics) {
            numText.setText(String.valueOf(position + 1));
        }
    }

    @Click(R.id.llHeadUser)
    void onHeadUserClick() {
        if (playlist.user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", playlist.user.id);
            UserZoneFragment_.builder().arg(bundle).create().showInActivity(getContext());
        }
    }

    @Click(R.id.ivPlayDefault)
    void onPlayClick() {
        // A playlist with no music opens its page instead of playing, with playlist.id passed
        // under "_id".
        if (playlist.musics.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("_id", playlist.id);
            PlaylistFragment_.builder().arg(bundle).create().showInActivity(getContext());
        } else {
            Logger.error("*********推荐按钮播放**点击*addMusicToPlay******");
            // Dropping any pending message before posting a new one collapses taps less than 500
            // ms apart into one play, fired 500 ms after the last tap.
            playHandler.removeMessages(1);
            playHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the view. It reads playlist and position when the message runs, so a rebind
     * inside the 500 ms window plays the newly bound playlist.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.info("*********推荐按钮播放**点击*playHander******");
            PlayerManager.play(playlist);
            EventBusHelper.post("show_quickplay");

            // Reports the tap with the row index in the event name, e.g. position 2 gives "play2".
            NetworkUtils.onEvent(getContext(),"play" + position);
        }
    };

    /**
     * The parameter position is a coordinate and shadows the row index field. Scale is 1 when the
     * row's center sits on it and falls linearly with distance; the result is mapped into 0.9..1
     * while the distance stays within position. Example: top 100 and bottom 300 give center 200;
     * with position 400 the distance is 200, scale 0.5, final 0.95.
     */
    public void scaleItem(int position) {
        int itemTop = getTop();
        int itemBottom = getBottom();
        // The half height is integer division, so a 201-pixel row puts its center 100 below the
        // top.
        float itemCenter = (itemBottom - itemTop) / 2 + itemTop;
        float deltaFromCenter = Math.abs(itemCenter - position);
        float scale = 1f - deltaFromCenter / position;
        float curScale = scale * 0.1f + 0.9f;
        ViewCompat.setScaleX(this, curScale);
        ViewCompat.setScaleY(this, curScale);
    }
}
