/*
 * Shows genres as checkable rows and caps the selection at three, keeping picks in a map keyed by
 * genre id. Clicks read the checkbox state before changing it, so the cap can be checked first.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.PlaylistGenres;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistGenresItemView;
import com.garvora.magic.utils.AppUtils;

import java.util.HashMap;

public class PlaylistGenresAdapter extends ClickableListAdapter {
    private HashMap<String, PlaylistGenres> selectedGenres = new HashMap<>();

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((PlaylistGenresItemView) view, (PlaylistGenres) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistGenresItemView createItemView(ViewGroup container, int viewType) {
        return new PlaylistGenresItemView(container.getContext());
    }

    protected void bindItemView(PlaylistGenresItemView view, PlaylistGenres genres, int position) {
        view.bindGenres(genres, selectedGenres.containsKey(genres.id));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = view.getCbCheck().isChecked();
                // With three already picked, tapping an unchecked row only shows the toast and
                // leaves the row unchanged, while tapping a checked row still unchecks it. For
                // example, after picking A, B and C, tapping D gives the toast and tapping B drops
                // the count to two.
                if (!selected && getSelectedCount() == 3) {
                    showLimitToast(view);
                } else {
                    view.getCbCheck().toggle();
                    view.setTextSelected(!selected);
                    updateSelection(genres, !selected);
                }
            }
        });
    }

    private void showLimitToast(View view) {
        // The 3 fills the limit placeholder in the string resource.
        AppUtils.showToast(view.getContext().getString(R.string.hy_playlist_genres_limit, 3));
    }

    /**
     * 更新选中的项
     */
    public void updateSelection(PlaylistGenres genres, boolean select) {
        // The cap is enforced only in the click handler, so calling this directly can push the
        // selection past three.
        if (select) {
            selectedGenres.put(genres.id, genres);
        } else {
            selectedGenres.remove(genres.id);
        }
    }

    private int getSelectedCount() {
        return selectedGenres.size();
    }

    public HashMap<String, PlaylistGenres> getSelectedGenres() {
        return selectedGenres;
    }
}
