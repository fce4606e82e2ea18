/*
 * Header above a tribe's feed list. It shows the tribe's cover at two sizes, its name and counts,
 * either a join button or a removal notice, a list of top feeds and a tag-filter label. bindTribe
 * stores the tribe id that the "more best feeds" click later needs. setTopFeeds creates the list
 * adapter on its first call. The caller supplies the join and filter click handlers, while tapping
 * a top feed opens that feed's detail page in this class.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.FeedTopAdapter;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeBestFeedFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyFeedTop;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

import java.util.List;

public class CyTribeFeedsHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivCoverBg)
    ImageView ivCoverBg;
    @BindView(R.id.ivCoverSmall)
    ImageView ivCoverSmall;

    @BindView(R.id.tvItemTribeName)
    TextView tvItemTribeName;
    @BindView(R.id.tvItemMemberNum)
    TextView tvItemMemberNum;
    @BindView(R.id.tvItemFeedNum)
    TextView tvItemFeedNum;

    @BindView(R.id.btnTribeJoin)
    TextView btnTribeJoin;
    @BindView(R.id.tvRemoveTips)
    View tvRemoveTips;

    @BindView(R.id.rvFeeTop)
    RecyclerView rvFeeTop;

    @BindView(R.id.tvTagFilter)
    TextView tvTagFilter;

    /**
     * Stays null until bindTribe runs; openMoreBestFeed does nothing while it is null.
     */
    private String tribeId;
    /**
     * Created lazily by the first setTopFeeds call and reused after that.
     */
    private FeedTopAdapter adapter;

    public CyTribeFeedsHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_tribe_feeds_header;
    }

    public void bindTribe(CyTribeInfoBase tribe) {

        this.tribeId = tribe.getId();

        // The same cover URL is loaded twice: a larger thumbnail for the background and a smaller
        // one for the inset image.
        ImageLoadHelper.loadThumbX410(tribe.getCoverImgUrl(), ivCoverBg);
        ImageLoadHelper.loadThumbX230(tribe.getCoverImgUrl(), ivCoverSmall);

        tvItemTribeName.setText(tribe.getName());
        // Both counts are passed through string resources as format arguments, taken from the
        // tribe's count-info getters.
        tvItemMemberNum.setText(getResources().getString(R.string.cy_tribe_feed_member_num, tribe.getMemberCountInfo()));

        tvItemFeedNum.setText(getResources().getString(R.string.cy_tribe_feed_num, tribe.getArticleCountInfo()));

        // isRemove shows exactly one of the two views: a removed tribe hides the join button and
        // shows the removal tip, and any other tribe shows the reverse.
        btnTribeJoin.setVisibility(tribe.isRemove() ? View.GONE : View.VISIBLE);
        tvRemoveTips.setVisibility(tribe.isRemove() ? View.VISIBLE : View.GONE);
    }

    public void setJoinClickListener(OnClickListener onClickListener) {
        btnTribeJoin.setOnClickListener(onClickListener);
    }

    /**
     * Once the user has joined, the button is disabled so its click listener cannot fire again,
     * and its background switches to the joined drawable.
     */
    public void setJoined(boolean isJoined) {
        btnTribeJoin.setEnabled(!isJoined);
        btnTribeJoin.setBackgroundResource(isJoined ? R.drawable.cy_btn_tribe_joined : R.drawable.cy_btn_tribe_join);
    }

    public void setTopFeeds(List<CyFeedTop> data) {

        // Only the first call sets the layout manager, adapter and item click listener. Later
        // calls just replace the items, so the listener is never registered twice.
        if (adapter == null) {
            adapter = new FeedTopAdapter();
            rvFeeTop.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFeeTop.setAdapter(adapter);

            adapter.setItemClickListener(this::openFeedDetail);
        }
        adapter.replaceItems(data);
    }

    /**
     * Builds the detail argument from the top feed's id and title, then opens the feed detail
     * fragment with it.
     */
    final void openFeedDetail(View v, CyFeedTop item, int position) {
        CyFeedDetailInfo info = new CyFeedDetailInfo(item.getId(), item.getTitle());
        AppUtils.startFragmentWithObject(new CyFeedDetailFragment(), getContext(), info);
    }

    public void setFilterClickListener(OnClickListener listener) {
        tvTagFilter.setOnClickListener(listener);
    }

    public void setFilterText(String text) {
        tvTagFilter.setText(text);
    }

    /**
     * Reloads only the two cover images, leaving name, counts and buttons as they are.
     */
    public void setCoverImage(String coverImgUrl) {
        ImageLoadHelper.loadThumbX410(coverImgUrl, ivCoverBg);
        ImageLoadHelper.loadThumbX230(coverImgUrl, ivCoverSmall);
    }

    /**
     * The generated binder attaches this to tvMoreBestFeed through a debouncing click listener.
     */
    @OnClick(R.id.tvMoreBestFeed)
    void openMoreBestFeed() {
        if (tribeId != null) {
            AppUtils.startFragmentWithId(new CyTribeBestFeedFragment(), getContext(), tribeId);
        }
    }
}
