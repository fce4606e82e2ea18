/*
 * Binds a Playlist to a recommended-playlist card. createView inflates the layout and caches six
 * child views, and UpdateUI later fills them from the playlist, so createView must run first on
 * each holder. The images load through ImageLoadHelper and the texts are set directly.
 */
package com.garvora.magic.views.rebuild.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garvora.magic.R;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistBannerHolder implements Holder<Playlist> {

    private ImageView headImage;
    private ImageView coverImage;
    private TextView usernameView;
    private TextView titleView;
    private TextView descView;
    private TextView popularityView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the root's layout params apply only once the banner attaches
        // the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_header_rd_playlist, null);
        headImage = (ImageView) view.findViewById(R.id.ivHead);
        coverImage = (ImageView) view.findViewById(R.id.ivCover);
        usernameView = (TextView) view.findViewById(R.id.tvUsername);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        descView = (TextView) view.findViewById(R.id.tvDesc);
        popularityView = (TextView) view.findViewById(R.id.tvPopularityNum);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int i, Playlist playlist) {
        // The uploader's head image and the cover use different ImageLoadHelper loading methods.
        ImageLoadHelper.loadHeadDefaultX120(playlist.getUpUserHeadImg(), headImage);
        ImageLoadHelper.loadQualityDefault(playlist.getCoverImgurl(), coverImage);
        usernameView.setText(playlist.getUpUserName());
        titleView.setText(playlist.getRecommendName());
        descView.setText(playlist.getRecommendDesc());
        popularityView.setVisibility(View.GONE);
        // Only a null count hides the popularity label. Any non-null string, even an empty one, is
        // set and shown, and an earlier hidden state is undone here.
        if (playlist.getPopularityNum() == null){
            popularityView.setVisibility(View.GONE);
        } else{
            popularityView.setText(playlist.getPopularityNum());
            popularityView.setVisibility(View.VISIBLE);
        }
    }
}
