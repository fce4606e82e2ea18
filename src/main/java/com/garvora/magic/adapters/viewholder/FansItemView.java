/*
 * A row showing a user's avatar and name. The avatar and nameView fields are filled only after the
 * item_fans layout is inflated.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.User;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_fans)
public class FansItemView extends RelativeLayout {
    @ViewById
    ImageView avatar;
    @ViewById
    TextView nameView;

    public FansItemView(Context context) {
        super(context);
    }

    public FansItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each bind loads headImgUrl through ImageLoader.displayAvatar and sets the name, replacing
     * what a reused row showed before.
     */
    public void bind(User user) {
        ImageLoader.displayAvatar(user.headImgUrl, avatar);
        nameView.setText(user.name);
    }
}
