/*
 * Subclass of SingerItemAdapter that changes only binding: each singer is shown with highlighting
 * based on the cached identity from AppPrefs.
 */
package com.garvora.magic.adapters;

import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.ui.adapters.viewholders.SingerItemView;
import com.garvora.magic.utils.AppPrefs;

public class SingerAdapter extends SingerItemAdapter {
    @Override
    protected void bindSingerItem(SingerItemView itemView, Singer item, int position) {
        itemView.showSingerHighlight(item, AppPrefs.getCachedIdentity());
    }
}
