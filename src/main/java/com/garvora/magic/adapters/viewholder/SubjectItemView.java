/*
 * List row for one subject that shows its cover, title and creation date. The protected fields are
 * filled by id before bindSubject is called.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Subject;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_subject_list)
public class SubjectItemView extends RelativeLayout {

    @ViewById
    protected TextView dateView;
    @ViewById
    protected TextView titleView;
    @ViewById
    protected ImageView coverImage;

    public SubjectItemView(Context context) {
        super(context);
    }

    public SubjectItemView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectItemView(Context context,
                           AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overwrites all three views on each call, so a recycled row keeps nothing from the previous
     * subject. A null subject throws at the first line.
     */
    public void bindSubject(Subject subject) {
        ImageLoader.loadImage(subject.getCoverImgUrl(), coverImage);
        titleView.setText(subject.title);
        dateView.setText(subject.getCreateDate());
    }
}
