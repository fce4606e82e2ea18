/*
 * Renders one selectable genre row. bindGenres sets the name and the check box and then colours
 * the title to match the check state. setTextSelected can be called alone to recolour the title,
 * and getCbCheck exposes the check box, which is null until binding.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.PlaylistGenres;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;

public class PlaylistGenresItemView extends BaseViewRelativeLayout {
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public PlaylistGenresItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_genres;
    }

    public void bindGenres(PlaylistGenres genres, boolean isChecked) {
        tvTitle.setText(genres.name);
        cbCheck.setChecked(isChecked);

        // Keeps the title colour in step with the check box on every bind.
        setTextSelected(isChecked);
    }

    public void setTextSelected(boolean isChecked) {
        // A checked row uses color8 and an unchecked row uses color3. Nothing changes the check
        // box here, so callers that toggle it must call this to match.
        tvTitle.setTextColor(AppUtils.getColor(getContext(), isChecked ? R.color.color8 : R.color.color3));
    }

    public CheckBox getCbCheck() {
        return cbCheck;
    }
}
