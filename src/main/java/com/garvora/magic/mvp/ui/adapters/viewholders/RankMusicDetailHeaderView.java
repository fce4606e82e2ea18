/*
 * Header that shows a cover drawable, passes a click callback on to the play/manage bar, and
 * toggles an empty-state view from a track count. The base class inflates the layout named by
 * getLayoutId and sets the bound fields; the bind methods assume those fields are already set.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;

public class RankMusicDetailHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.viewPlayWithManage)
    ComToolPlayWithManageView viewPlayWithManage;
    @BindView(R.id.viewEmpty)
    ComEmptyViewToHeader viewEmpty;

    public RankMusicDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_rank_music_detail_header;
    }

    public void bindCoverAndListener(int coverId, BooleanCallback callback) {
        ivCover.setImageResource(coverId);
        setOnComHeadWithManageClickListener(callback);
    }

    protected void setOnComHeadWithManageClickListener(BooleanCallback callback) {
        viewPlayWithManage.setOnComHeadWithManageClickListener(callback);
    }

    public void setTvMusicCount(int count) {
        // Only the count update is guarded against an unbound bar; setEmptyState below still
        // dereferences viewEmpty.
        if (null != viewPlayWithManage)
            viewPlayWithManage.setTvMusicCount(count);
        // Counts below one show the empty view: 0 gives setShown(true), 1 gives setShown(false),
        // and negative counts also count as empty.
        setEmptyState(count < 1);
    }

    public void setEmptyState(boolean emptyState) {
        viewEmpty.setShown(emptyState);
    }
}
