/*
 * Binds a HomeSlideInfo to a slide card. createView inflates the layout and caches its cover and
 * tag views, which UpdateUI then fills, so createView must run first on each holder.
 */
package com.garvora.magic.views.rebuild.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garvora.magic.R;
import com.garvora.magic.models.HomeSlideInfo;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomeSlideBannerHolder implements Holder<HomeSlideInfo> {

    private ImageView coverImage;
    private TextView typeView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so any layout params on the root apply only once the banner
        // attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_slide_header, null);
        coverImage = (ImageView) view.findViewById(R.id.ivCover);
        typeView = (TextView) view.findViewById(R.id.tvType);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeSlideInfo data) {
        ImageLoadHelper.loadThumbX410(data.getCoverImgUrl(), coverImage);
        // A null or empty tag hides the label with GONE, so it takes no space. Otherwise it is
        // made visible again, in case an earlier call on this holder hid it.
        if (TextUtils.isEmpty(data.getTag())){
            typeView.setVisibility(View.GONE);
        }else{
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(data.getTag());
        }
    }
}
