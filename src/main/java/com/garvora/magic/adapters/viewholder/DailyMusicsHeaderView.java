/*
 * Header for the daily music list that shows a cover image, a row of avatars for the users listed
 * with the entry, and a play button whose click goes to a listener supplied in bind. bind fills
 * the views and keeps the listener, and onPlayClick hides the button before forwarding the click.
 * Each avatar gets a UserClickListener that opens that user's zone with their id. The view fields
 * are set by DailyMusicsHeaderView_, so bind must run after its layout is inflated.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.UserZoneFragment_;
import com.garvora.magic.models.DailyMusics;
import com.garvora.magic.models.MusicUpUser;
import com.garvora.magic.util.AppUtils;
import com.garvora.magic.util.ImageLoader;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_daily_musics_header)
public class DailyMusicsHeaderView extends LinearLayout{

    @ViewById
    LinearLayout upUsersLayout;
    @ViewById
    ImageView coverImage;
    @ViewById
    ImageView playButton;

    String userId;

    /**
     * Kept from the last bind with non-null data; onPlayClick forwards to it only when it is set.
     */
    private View.OnClickListener playClickListener;


    public DailyMusicsHeaderView(Context context) {
        super(context);
    }

    public DailyMusicsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null dailyMusics leaves every view and the stored listener as they were. Otherwise the
     * avatar row is rebuilt from scratch: for 3 users it ends up with 4 children, the label text
     * followed by 3 avatars; a null or empty list hides the row instead.
     */
    public void bind(DailyMusics dailyMusics, View.OnClickListener playClickListener){
        if (dailyMusics != null) {
            this.playClickListener = playClickListener;
            ImageLoader.loadDailyCover(dailyMusics.getCoverPic(), coverImage);
            ArrayList<MusicUpUser> users = dailyMusics.returnUpUsers();
            if (users != null && users.size() != 0) {
                upUsersLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated binds from stacking labels and avatars from
                // earlier data.
                upUsersLayout.removeAllViews();
                // Avatars are 30 dp squares, converted to pixels for the current screen density.
                int diameter = AppUtils.dp2px(getContext(), 30f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(diameter, diameter);
                TextView upUserText = new TextView(getContext());
                upUserText.setText(R.string.hy_dy_upuser);
                upUserText.setTextSize(12f);
                upUserText.setTextColor(getResources().getColor(R.color.dark));
                upUsersLayout.addView(upUserText);

                // One params object is shared by all avatars, so the left margin, given in pixels,
                // is set once before the loop.
                params.setMargins(30, 0, 0, 0);
                for (MusicUpUser user : users) {
                    // The root of layout_daily_upuser_item must be an ImageView for this cast to
                    // succeed.
                    ImageView head = (ImageView) View.inflate(getContext(), R.layout.layout_daily_upuser_item, null);
                    ImageLoader.loadAvatar(user.headImgUrl, head);
                    head.setOnClickListener(new UserClickListener(user.id));
                    upUsersLayout.addView(head, params);
                }
            } else {
                upUsersLayout.setVisibility(View.GONE);
            }
        }
    }

    @Click
    void onPlayClick(View view){
        // The button is hidden even when no listener is set.
        playButton.setVisibility(View.GONE);
        if (playClickListener != null){
            playClickListener.onClick(view);
        }
    }

    class UserClickListener implements OnClickListener{

        String userId;

        public UserClickListener(String userId){
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // A null or empty id does nothing; otherwise the id goes to the fragment under the key
            // _id, and the fragment is shown using the header's context.
            if (!TextUtils.isEmpty(userId)){
                Bundle bundle = new Bundle();
                bundle.putString("_id", userId);
                UserZoneFragment_.builder().arg(bundle).create().showInActivity(DailyMusicsHeaderView.this.getContext());
            }
        }
    }
}
