/*
 * Header for a singer's detail page that shows the cover, description, popularity and a focus icon
 * for one Singer. Taps open a larger picture, a description popup or the user zone page.
 * bindSinger stores the singer; the click handlers read that stored singer and do nothing until it
 * is set. bindSingerInfo and bindHomeSinger only refresh the views and leave the stored singer
 * unchanged. Both popups are created on first use and reused afterwards.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.models.HomeSinger;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.BigPicPopup;
import com.garvora.magic.views.popup.CommTipsPopup;

/**
 * 歌手详情头部VIEW
 */
public class SingerHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivHead)
    ImageView ivHead;

    @BindView(R.id.tvPopularityNum)
    TextView tvPopularityNum;

    @BindView(R.id.btnJmp)
    View btnJmp;

    @BindView(R.id.btnFocus)
    ImageView btnFocus;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    private Singer singer;

    private BigPicPopup imagePreview;
    private CommTipsPopup descDialog;

    public SingerHeaderView(Context context) {
        super(context);
    }

    public SingerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_singer_header;
    }

    /**
     * info must be non-null. The focus icon starts from the saved preference for this singer's id,
     * and focusListener handles taps on the icon.
     */
    public void bindSinger(Singer info, View.OnClickListener focusListener, boolean showJmpInfo) {
        this.singer = info;

        ImageLoadHelper.loadThumbX350(singer.getCoverImgurl(), ivHead);
        // An empty description leaves tvDesc's previous text in place.
        if (!TextUtils.isEmpty(info.desc)) {
            tvDesc.setText(Html.fromHtml(getContext().getString(R.string.hy_playlist_pop_des_html, singer.desc)));
        }
        tvPopularityNum.setText(singer.getPopularityNum());
        btnFocus.setOnClickListener(focusListener);
        checkFocus(singer.id);

        btnJmp.setVisibility(showJmpInfo ? VISIBLE : GONE);
    }

    @OnClick(R.id.tvDesc)
    void showDes(View view) {
        if (singer != null && !TextUtils.isEmpty(singer.desc)) {
            showDescDialog(view, singer.desc);
        }
    }

    @OnClick(R.id.btnShowMore)
    void showMore(View view) {
        // The show-more button opens the same description popup as tapping the text.
        showDes(view);
    }

    // 打开歌手信息
    @OnClick(R.id.btnJmp)
    void openUserZone() {
        if (singer == null || TextUtils.isEmpty(singer.getUserId())) {
            return;
        }

        if (!TextUtils.isEmpty(singer.getUserId())) {
            // The bundle passes the singer's user id under "_id", together with a true flag under
            // key_is_boolean, to UserZoneTabFragment.
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_boolean", true);
            bundle.putString("_id", singer.getUserId());
            AppUtils.startFragmentWithBundle(new UserZoneTabFragment(), getContext(), bundle);
        }
    }

    @OnClick(R.id.ivHead)
    void showHeadBig(View view) {
        if (singer == null || singer.getCoverImgurl() == null) {
            return;
        }

        if (imagePreview == null) {
            imagePreview = new BigPicPopup(getContext());
        }
        imagePreview.showPic(view, singer.getCoverImgurl());
    }

    /**
     * The icon follows the opposite of isAddFocus: passing true shows btn_singer_un_collect, and
     * passing false shows btn_singer_collected.
     */
    public void setFocused(boolean isAddFocus) {
        setFocusIcon(!isAddFocus);
    }

    private void checkFocus(String sId) {
        // Reads the stored focus state for a singer id under the SINGER focus type.
        boolean isFocused = AppPrefs.isFocused(Constants.FOCUS_TYPE.SINGER, sId);
        setFocusIcon(isFocused);
    }

    private void setFocusIcon(boolean isFocused) {
        btnFocus.setImageResource(isFocused ? R.drawable.btn_singer_collected : R.drawable.btn_singer_un_collect);
    }

    private void showDescDialog(View view, String desc) {
        if (!TextUtils.isEmpty(desc)) {
            if (descDialog == null) {
                descDialog = new CommTipsPopup(getContext());
            }
            // The title and content are set again on every show, so the reused popup always shows
            // the current desc.
            descDialog.setTitleAndContent(R.string.singer_des_title, desc);
            descDialog.showAt(view);
        }
    }

    /**
     * Unlike bindSinger, a null info is ignored here, and the focus listener, the jump button and
     * the stored singer are left as they are.
     */
    public void bindSingerInfo(Singer info) {
        if (info != null) {
            ImageLoadHelper.loadThumbX350(info.getCoverImgurl(), ivHead);
            if (!TextUtils.isEmpty(info.desc)) {
                tvDesc.setText(Html.fromHtml(getContext().getString(R.string.hy_playlist_pop_des_html, info.desc)));
            }
            tvPopularityNum.setText(info.getPopularityNum());
            checkFocus(info.id);
        }
    }

    /**
     * Refreshes only the cover, description and focus icon; popularity is not touched for a
     * HomeSinger.
     */
    public void bindHomeSinger(HomeSinger info) {
        if (info != null) {
            ImageLoadHelper.loadThumbX350(info.getCoverImgurl(), ivHead);
            if (!TextUtils.isEmpty(info.desc)) {
                tvDesc.setText(Html.fromHtml(getContext().getString(R.string.hy_playlist_pop_des_html, info.desc)));
            }
            checkFocus(info.id);
        }
    }

}
