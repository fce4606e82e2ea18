/*
 * Fills the playlist header with the owner's avatar and name, three pictures, the description,
 * song count, three genre labels and the collect counter, and handles taps on them. bind stores
 * the playlist and an outer click listener, and the tap handlers read that stored playlist later.
 * Owner taps open the user zone, the play button starts playback, a description tap opens a popup,
 * and a counter tap goes to the outer listener. updateCollectState and setCollectCount refresh the
 * counter afterwards.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.fragments.UserZoneFragment_;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.views.popup.DescriptionPopup;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_playlist_header)
public class PlaylistHeaderView extends LinearLayout{

    public PlaylistHeaderView(Context context) {
        super(context);
    }

    public PlaylistHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaylistHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById(R.id.pic_big)
    ImageView bigPicView;

    @ViewById(R.id.pic_small_up)
    ImageView smallUpPicView;

    @ViewById(R.id.pic_small_down)
    ImageView smallDownPicView;

    @ViewById
    ImageView headView;

    @ViewById
    TextView collectCountView;

    @ViewById
    TextView songCountView;

    @ViewById
    TextView descView;

    @ViewById
    TextView usernameView;

    @ViewById
    ImageView playView;

    @ViewById
    TextView genre1View;

    @ViewById
    TextView genre2View;

    @ViewById
    TextView genre3View;

    /**
     * Playlist from the last bind; it stays null until then, and each method that reads it checks
     * for null first.
     */
    Playlist playlist;

    View.OnClickListener clickListener;

    /**
     * Made on the first tap on a non-empty description and reused for later taps.
     */
    DescriptionPopup descPopup;

    /**
     * A null item only replaces the stored playlist and listener; the shown views keep their old
     * content.
     */
    public void bind(Playlist item, View.OnClickListener listener) {
        clickListener = listener;
        playlist = item;
        if (item != null) {
            if (item.user != null) {
                ImageLoader.loadAvatar(item.user.headImgUrl, headView);
                usernameView.setText(item.user.name);
            }

            // The picture list and the genre list must each hold at least three entries, or get
            // throws IndexOutOfBoundsException.
            ArrayList<String> picsArray = item.getPicsArray();
            ImageLoader.loadLargeImage(picsArray.get(0), bigPicView);
            ImageLoader.loadSmallImage(picsArray.get(1), smallUpPicView);
            ImageLoader.loadSmallImage(picsArray.get(2), smallDownPicView);

            // An empty description shows a placeholder and disables the view. Otherwise the text
            // is HTML-escaped before it goes into the HTML template, so characters such as < show
            // as typed.
            if (TextUtils.isEmpty(item.desc)) {
                descView.setText(R.string.data_empty_desc);
                descView.setEnabled(false);
            } else {
                String descHtml = getContext().getString(R.string.hy_playlist_pop_des_html, TextUtils.htmlEncode(item.desc));
                descView.setText(Html.fromHtml(descHtml));
                descView.setEnabled(true);
            }
            songCountView.setText(getResources().getString(R.string.hy_music_count, item.getMusicCount()));

            ArrayList<String> genresName = item.getGenresName();
            genre1View.setText(genresName.get(0));
            genre2View.setText(genresName.get(1));
            genre3View.setText(genresName.get(2));

            // Passing false syncs the icon with UserManager without changing the count.
            updateCollectState(false);
        }
    }

    @Click(R.id.ivHead)
    void onUserClick() {
        openUserZone();
    }

    @Click(R.id.tvUsername)
    void onUsernameClick() {
        openUserZone();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Passes the owner's id as the "_id" argument; with no playlist or owner, nothing opens.
     */
    private void openUserZone() {
        if (playlist != null && playlist.user != null) {
            UserZoneFragment_.builder().arg("_id", playlist.user.id).create().showInActivity(getContext());
        }
    }

    @Click
    void onPlayClick() {
        // The button is hidden even when no playlist is bound.
        playView.setVisibility(GONE);
        if (playlist != null) {
            PlayerManager.playPlaylist(playlist);
            EventBusHelper.post("show_quickplay");
        }
    }

   @Click(R.id.tvDesc)
    void onDescClick(View v) {
       if (playlist != null) {
            showDescPopup(v, playlist.desc);
        }
    }

    /**
     * Empty content shows nothing. Otherwise the single popup gets the new text and is anchored to
     * the tapped view.
     */
    private void showDescPopup(View v, String content) {
        if (!TextUtils.isEmpty(content)) {
            if (descPopup == null) {
                descPopup = new DescriptionPopup(getContext());
            }
            descPopup.setContent(R.string.playlist_des_title, content);
            descPopup.showAt(v);
        }
    }

    @Click(R.id.tvCollectCount)
    void onCollectClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * true means the collect state has just changed, and the stored count follows UserManager: it
     * goes up by one if the playlist is now collected, and down by one otherwise, but never below
     * zero. For example, 5 becomes 6 after collecting and 4 after uncollecting, and 0 stays 0.
     */
    public void updateCollectState(boolean isCollect) {
        if (playlist != null) {
            int rid = R.drawable.btn_playlist_long_collect;
            if (UserManager.isCollected(playlist.id)) {
                rid = R.drawable.btn_playlist_long_collected;
                if (isCollect) {
                    playlist.collect++;
                }
            } else {
                if (isCollect && playlist.collect > 0) {
                    playlist.collect--;
                }
            }

            collectCountView.setText(String.valueOf(playlist.collect));
            collectCountView.setBackgroundResource(rid);
        }
    }

    /**
     * Replaces the stored count and its text but leaves the icon as it is.
     */
    public void setCollectCount(int count) {
        if (playlist != null) {
            playlist.collect = count;
            collectCountView.setText(String.valueOf(count));
        }
    }

}
