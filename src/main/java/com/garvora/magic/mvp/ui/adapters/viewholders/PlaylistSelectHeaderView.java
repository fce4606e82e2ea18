/*
 * Adds no behaviour beyond naming its header layout resource, which it hands to its
 * relative-layout base class through getLayoutId.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class PlaylistSelectHeaderView extends BaseViewRelativeLayout{

    public PlaylistSelectHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_select_header;
    }
}
