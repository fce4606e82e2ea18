/*
 * Header for a daily personal playlist. bindMusics loads the cover, shows the day and stores a
 * play-all listener; a tap on the play button hides that button and forwards the tap to the
 * listener. setTvRandomTipMsg switches the tips line between two modes. When logged in it shows
 * the given text, as plain text or inside an HTML label. Otherwise it shows a login prompt that
 * posts a LoginStateAction event when tapped.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.models.DailyPersonalMusics;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class PersonMusicsHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnPlaylistPlay)
    ImageView btnPlaylistPlay;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvRandomTips)
    TextView tvRandomTips;

    /**
     * Set only by bindMusics, so it stays null until then, and a tap before that only hides the
     * button.
     */
    private OnClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_person_musics_header;
    }

    public PersonMusicsHeaderView(Context context) {
        super(context);
    }

    public void bindMusics(DailyPersonalMusics item, OnClickListener playAllListener) {
        // A null item leaves every view and the stored listener as they were.
        if (item == null) return;
        clickListener = playAllListener;
        ImageLoadHelper.loadQuality70(item.getCoverPic(), ivCover);
        tvDay.setText(item.returnDay());
    }

    @OnClick({R.id.btnPlaylistPlay})
    void btnPlaylistPlay(View view) {
        // The button hides on every tap, even when no listener is stored, and nothing in this
        // class shows it again.
        btnPlaylistPlay.setVisibility(GONE);
        if (clickListener != null)
            clickListener.onClick(view);
    }

    public void setTvRandomTipMsg(String targetData, boolean isLogin, boolean isLable) {
        // Does nothing at all if the tips view is not bound yet.
        if (tvRandomTips != null) {
            if (isLogin) {
                if (isLable) {
                    // targetData is inserted into random_tips_lables, and the result is parsed as
                    // HTML.
                    tvRandomTips.setText(Html.fromHtml(getResources().getString(R.string.random_tips_lables, targetData)));
                } else {
                    tvRandomTips.setText(targetData);
                }
                // Disabling the view stops taps from reaching a login listener that an earlier
                // logged-out call may have set.
                tvRandomTips.setEnabled(false);
            } else {
                // The login prompt text is also parsed as HTML.
                tvRandomTips.setText(Html.fromHtml(getResources().getString(R.string.random_tips_login)));
                tvRandomTips.setEnabled(true);
                // A new listener is attached on each logged-out call and replaces the one before
                // it.
                tvRandomTips.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusHelper.post(new LoginStateAction());
                    }
                });
            }
        }
    }

}
