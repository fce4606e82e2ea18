/*
 * Shows one subject row: bindItem loads the cover through the 410-size thumbnail loader and sets
 * the title and creation date text. It relies on the companion binder having assigned the three
 * view fields first.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Subject;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class SubjectItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;

    public SubjectItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_subject_list;
    }

    public void bindItem(Subject subject) {
        // This loader differs from the circular and head loaders the other rows in this package
        // use for their covers.
        ImageLoadHelper.loadThumbX410(subject.getCoverImgUrl(), ivCover);
        tvTitle.setText(subject.title);
        tvDate.setText(subject.getCreateDate());
    }

}
