/*
 * Shows a user's music stats in a header: collect counts, listen rank, share ranking and playlist
 * count. bindData must run first. It stores the result and the isMine flag that openCollect,
 * openRanking and openShareRanking later read, and each of those does nothing while the result or
 * its user is null. The view binder wires the two ranking openers, while bindData wires the
 * collect row itself. setPlaylistCount is updated separately from bindData.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.fragments.CollectFocusFragment;
import com.garvora.magic.fragments.RankingFragment;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.network.model.UserZoneResult;
import com.garvora.magic.utils.AppUtils;

public class UserZoneTabMusicHeaderView extends BaseViewLinearLayout{
    @BindView(R.id.tvCollectCount)
    TextView tvCollectCount;
    @BindView(R.id.tvCollectName)
    TextView tvCollectName;
    @BindView(R.id.rlMyCollect)
    View rlMyCollect;
    @BindView(R.id.tvRankingName)
    TextView tvRankingName;
    @BindView(R.id.tvListenNum)
    TextView tvListenNum;
    @BindView(R.id.tvShareRankingName)
    TextView tvShareRankingName;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.viewMyShareRanking)
    View viewMyShareRanking;
    @BindView(R.id.tvPlaylistCount)
    TextView tvPlaylistCount;

    /**
     * Stays null until bindData runs and is read by all three openers.
     */
    private UserZoneResult result;
    private boolean isMine;

    public UserZoneTabMusicHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_zone_tab_music_header;
    }

    public void bindData(UserZoneResult result, boolean isMine) {
        this.result = result;
        this.isMine = isMine;

        tvCollectName.setText(getContext().getString(R.string.cy_uzm_collect));

        // A tap on the collect row goes through openCollect, which opens the collect list for this
        // user.
        rlMyCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCollect();
            }
        });

        // The collect-count string takes the music count first, then the playlist count.
        tvCollectCount.setText(getContext().getString(R.string.hy_collect_count,
                result.getCollectMusicNum(), result.getCollectPlaylistNum()));

        // The rank string is passed through Html.fromHtml, so markup in the string resource is
        // rendered rather than shown as text.
        tvRankingName.setText(Html.fromHtml(getContext().getString(R.string.cy_uzm_rank_name, result.getRank())));

        tvListenNum.setText(getContext().getString(R.string.hy_listen_num, result.getListenNum()));

        int shareNum = result.getShareNum();
        // Starts empty so the label stays blank when the row is hidden for another user.
        CharSequence shareRankName = "";
        if (isMine) {
            viewMyShareRanking.setVisibility(View.VISIBLE);
            // For the owner the row shows even at zero shares, using a dedicated empty wording
            // instead of a rank count.
            if (shareNum == 0) {
                shareRankName = Html.fromHtml(getContext().getString(R.string.hy_share_rank_name_empty));
            } else {
                shareRankName = Html.fromHtml(getContext().getString(R.string.cy_uzm_share_rank_name, result.getShareRankCount()));
            }
        } else {
            // 查看他人主页时,分享数少于4则隐藏分享排名
            if (shareNum < 4) {
                // For example, with shareNum 3 the row is gone and the label stays empty, while
                // with 4 it shows the share rank count.
                viewMyShareRanking.setVisibility(View.GONE);
            } else {
                viewMyShareRanking.setVisibility(View.VISIBLE);
                shareRankName = Html.fromHtml(getContext().getString(R.string.cy_uzm_share_rank_name, result.getShareRankCount()));
            }
        }
        tvShareRankingName.setText(shareRankName);
        // The share count is written even when the row is hidden, so it is current if a later bind
        // shows the row.
        tvShareNum.setText(getContext().getString(R.string.hy_share_num, shareNum));
    }

    public void openCollect() {
        if (result == null || result.user == null) {
            return;
        }
        // The collect screen receives the user id under the _id key and the type value 1.
        Bundle bundle = new Bundle();
        bundle.putString("_id", result.user.id);
        bundle.putInt("type", 1);
        AppUtils.startFragmentWithBundle(new CollectFocusFragment(), getContext(), bundle);
    }

    public void setPlaylistCount(int playlistCount) {
        // tvPlaylistCount is nulled by the binder's unbind, so calls made after that are ignored.
        if (tvPlaylistCount != null) {
            // Zero uses a separate string without a number. A count of 5, for example, is
            // formatted into the count string.
            if (playlistCount == 0) {
                tvPlaylistCount.setText(R.string.cy_uzm_playlist_d);
            } else {
                tvPlaylistCount.setText(getContext().getString(R.string.cy_uzm_playlist_count, playlistCount));
            }
        }
    }

    /**
     * Hooked up through the binder's rlMyRanking handler. It passes the owner flag and the whole
     * user object to the ranking screen.
     */
    @OnClick(R.id.rlMyRanking)
    public void openRanking() {
        if (result == null || result.user == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("ismy",isMine);
        args.putSerializable("obj_param",result.user);
        AppUtils.startFragmentWithBundle(new RankingFragment(),getContext(),args);
    }

    @OnClick(R.id.viewMyShareRanking)
    public void openShareRanking() {
        if (result == null || result.user == null) {
            return;
        }

        Bundle args = new Bundle();
        // This extra flag is the only argument separating the share-ranking launch from
        // openRanking's, which uses the same RankingFragment and other arguments.
        args.putBoolean("key_is_boolean",true);
        args.putBoolean("ismy",isMine);
        args.putSerializable("obj_param",result.user);
        AppUtils.startFragmentWithBundle(new RankingFragment(),getContext(),args);

    }
}
