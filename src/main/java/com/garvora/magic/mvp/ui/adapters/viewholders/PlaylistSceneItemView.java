/*
 * Item view for one scene entry, filled by bindScene from plain strings rather than a model
 * object.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class PlaylistSceneItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivItemCover) ImageView ivItemCover;
    @BindView(R.id.tvItemTitle) TextView tvItemTitle;
    @BindView(R.id.tvItemDesc) TextView tvItemDesc;

    public PlaylistSceneItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_scene;
    }

    /**
     * Both text views take the strings as given, and the image goes through the cover loader;
     * nothing is checked for null or empty here.
     */
    public void bindScene(String title, String desc, String imgUrl) {
        tvItemTitle.setText(title);
        tvItemDesc.setText(desc);
        ImageLoadHelper.loadCover(imgUrl, ivItemCover);
    }
}
