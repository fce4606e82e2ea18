/*
 * List row that shows a cover, a title and a nested vertical list of child entries from one
 * RankWeekInfo. The nested adapter is built lazily on the first bind and kept, so later binds of a
 * recycled row only swap its items. Touches that the child adapter reports are passed back into
 * this row's own onTouchEvent.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.RankWeekChildAdapter;
import com.garvora.magic.models.RankWeekInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class RankWeekItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover)
    ImageView ivItemCover;
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.rvRankChild)
    RecyclerView rvRankChild;

    private RankWeekChildAdapter adapter;

    public RankWeekItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rank_week;
    }

    public void bind(RankWeekInfo item){
        ivItemCover.setImageResource(item.getCoverIdId());
        tvItemTitle.setText(item.getTitleId());
        // Runs only while adapter is null, so the layout manager, adapter and touch listener are
        // set up once per view and reused across binds instead of being rebuilt each time.
        if (null == adapter){
            rvRankChild.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RankWeekChildAdapter();
            rvRankChild.setAdapter(adapter);
            adapter.setTouchListener((v, event) -> onChildTouch(v, event));
        }
        adapter.replaceItems(item.getChildInfo());
    }


    // Touches on the child list are handled by this item view itself
    final boolean onChildTouch(View v,MotionEvent event){
        return forwardTouch(event);
    }
    private boolean forwardTouch(MotionEvent event) {
        // The result is whatever this view's own onTouchEvent returns for the event.
        return onTouchEvent(event);
    }
}
