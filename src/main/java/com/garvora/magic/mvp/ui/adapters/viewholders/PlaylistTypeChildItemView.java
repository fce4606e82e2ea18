/*
 * Item view that shows the title of one child playlist category, using the
 * item_playlist_type_child layout.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class PlaylistTypeChildItemView extends BaseViewRelativeLayout {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_type_child;
    }

    public PlaylistTypeChildItemView(Context context) {
        super(context);
    }


    public void setTitle(String title) {
        // This depends on tvItemTitle having been bound from the layout, because nothing here
        // checks it for null.
        tvItemTitle.setText(title);
    }
}
