/*
 * Shows a person's date header as the first row, followed by recommended playlists. Row 0 always
 * uses the date view bound to the HomePerson given through setPerson. The other rows bind their
 * Playlist with the shared showDetails flag.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.HomePerson;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomeRdPersonDateItemView;
import com.garvora.magic.mvp.ui.adapters.viewholders.RecommendRdItemView;

public class HomeRdPersonAdapter extends ClickableListAdapter<Playlist, View> {
    /**
     * Used only for playlist rows; true by default.
     */
    private boolean showDetails = true;
    /**
     * Shown in row 0. setPerson does not refresh, so a new person appears on the next bind of that
     * row.
     */
    private HomePerson person;
    /**
     * View-type ids; onCreateItemView and onBindItem must use the same mapping or the casts fail.
     */
    private int dateType = 1;
    private int playlistType = 2;

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return type == dateType ? new HomeRdPersonDateItemView(parent.getContext()) : new RecommendRdItemView(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the date row, whatever item sits there.
        return position == 0 ? dateType : playlistType;
    }

    @Override
    protected void onBindItem(View itemView, Playlist item, int position) {
        if (getItemViewType(position) == dateType) {
            HomeRdPersonDateItemView dateItemView = (HomeRdPersonDateItemView) itemView;
            // The Playlist at position 0 is not displayed, because that row shows the person
            // instead.
            dateItemView.bindPerson(person);
        } else {
            ((RecommendRdItemView) itemView).bindPlaylist(item, showDetails);
        }
    }

    public void setPerson(HomePerson person) {
        // Nothing is refreshed here; once row 0 is already shown, the change appears only when
        // that row rebinds.
        this.person = person;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        // Rebinds every row, including the date row, so the playlist rows use the new flag.
        notifyDataSetChanged();
    }
}
