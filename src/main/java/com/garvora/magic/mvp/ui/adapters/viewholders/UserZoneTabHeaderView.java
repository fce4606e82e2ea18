/*
 * Fills the profile header of a user-zone page from a UserZoneResult and opens related screens
 * when parts of it are tapped. bindZone stores the result in zoneResult, which previewImage and
 * the three tap handlers read later. It also seeds fansCount, which updateFansCount then adjusts
 * locally. bindUser refreshes only the profile fields from a User. The handlers for llFocus,
 * llFans and btnJmp are attached by the generated binder and do nothing until bindZone has
 * supplied the data they need.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.fragments.CollectFocusFragment;
import com.garvora.magic.fragments.FansFragment;
import com.garvora.magic.fragments.SingerFragment;
import com.garvora.magic.fragments.UserEditNewFragment;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.network.model.UserZoneResult;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.popup.BigPicPopup;

/*
 * 用户空间 - TabHeader 布局
 */

public class UserZoneTabHeaderView extends BaseViewLinearLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.viewHeaderShade)
    View viewHeaderShade;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivShopHead)
    ImageView ivShopHead;
    @BindView(R.id.ivIcV)
    ImageView ivIcV;
    @BindView(R.id.btnJmp)
    View btnJmp;
    @BindView(R.id.tvUserDesc)
    TextView tvUserDesc;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvFocusNum)
    TextView tvFocusNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvNewsNum)
    TextView tvNewsNum;
    @BindView(R.id.llNews)
    LinearLayout llNews;
    @BindView(R.id.tvDanmuNum)
    TextView tvDanmuNum;

    /**
     * Last result passed to bindZone. While it is null, previews and the tap handlers do nothing.
     */
    private UserZoneResult zoneResult;
    /**
     * Local copy of the fan count, so the label can be adjusted without rebinding; every bindZone
     * resets it from zone.fansNum.
     */
    private int fansCount;

    /**
     * Applied to llNews only inside bindZone when the zone has a user, so it must be set before
     * bindZone to take effect.
     */
    private View.OnClickListener newsClickListener;

    public UserZoneTabHeaderView(Context context) {
        super(context);
    }

    public UserZoneTabHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_zone_tab_header;
    }

    /**
     * isSelf decides what tapping the head and the header shade does: your own zone opens the edit
     * screen, and another user's zone opens a large image preview. showJmp only controls whether
     * btnJmp is shown.
     */
    public void bindZone(UserZoneResult zone, boolean isSelf, boolean showJmp) {
        this.zoneResult = zone;
        // 用户
        ImageLoadHelper.loadHeadDefaultX120(zone.getHeadImgUrl(), ivHead);
        fansCount = zone.fansNum;
        tvFocusNum.setText(String.valueOf(zone.getFocusNum()));
        tvFansNum.setText(String.valueOf(fansCount));
        tvDanmuNum.setText(String.valueOf(zone.getDanmakuNum()));
        if (!isSelf) {
            // For another user with no user object the method stops here, after the counts are
            // written. Click listeners, profile fields, btnJmp and the V badge keep whatever state
            // they had before.
            if (zone.user == null) return;
            ivHead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(v, true);
                }
            });
            viewHeaderShade.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewImage(v, false);
                }
            });
        } else {
            ivHead.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserEdit();
                }
            });
            viewHeaderShade.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserEdit();
                }
            });
        }
        // When isSelf is true, user may still be null. The profile fields are then skipped, but
        // btnJmp and ivIcV are still updated.
        User user = zone.user;
        if (user != null) {
            ivSex.setImageResource(user.mIsMale() ? R.drawable.zone_male : R.drawable.zone_female);
            // 商店头饰
            ivShopHead.setVisibility(VISIBLE);
            ImageLoadHelper.loadShopHead(user.getHeadToolUrl(), ivShopHead);
            // 昵称
            tvUserName.setText(user.name);
            // 心情描述
            if (TextUtils.isEmpty(user.getDesc())) {
                // A null or empty description shows a placeholder, and the placeholder text
                // differs between your own zone and another user's.
                tvUserDesc.setText(isSelf ? R.string.cy_user_zone_desc_empty_my : R.string.cy_user_zone_desc_empty);
            } else {
                tvUserDesc.setText(user.getDesc());
            }
            tvAge.setText(user.getShowAge());
            tvNewsNum.setText(String.valueOf(user.getArticleCount()));
            // With zero articles llNews is disabled: a count of 0 shows "0" and ignores taps,
            // while 3 shows "3" and enables it.
            llNews.setEnabled(user.getArticleCount() > 0);
            tvLocation.setText(user.getShowLocation());
            ImageLoadHelper.loadHeightH260(user.getShowBgCover(), ivCover);
            if (newsClickListener != null) llNews.setOnClickListener(newsClickListener);
        }
        btnJmp.setVisibility(showJmp ? VISIBLE : GONE);
        ivIcV.setVisibility(zone.mIsSuperV() ? VISIBLE : GONE);
    }

    /**
     * Refreshes only the head, sex, name, description, age, location and background; counts,
     * listeners and zoneResult are left as they are. A null user changes nothing, and an empty
     * description always gets the own-zone placeholder.
     */
    public void bindUser(User user) {
        if (user != null) {
            // 背景图和头像跟随user走
            ImageLoadHelper.loadHeadDefaultX120(user.headImgUrl, ivHead);
            ivSex.setImageResource(user.mIsMale() ? R.drawable.zone_male : R.drawable.zone_female);
            tvUserName.setText(user.name);
            if (TextUtils.isEmpty(user.getDesc())) {
                tvUserDesc.setText(R.string.cy_user_zone_desc_empty_my);
            } else {
                tvUserDesc.setText(user.getDesc());
            }
            tvAge.setText(user.getShowAge());
            tvLocation.setText(user.getShowLocation());
            ImageLoadHelper.loadHeightH260(user.getShowBgCover(), ivCover);
        }
    }

    private void openUserEdit() {
        AppUtils.startFragment(new UserEditNewFragment(), getContext());
    }

    // 预览图片
    private void previewImage(View v, boolean isHead) {
        // Reads zoneResult rather than any User, so after bindUser the preview still shows the
        // URLs from the last bindZone. An empty URL opens nothing.
        if (zoneResult != null) {
            String url = isHead ? zoneResult.getHeadImgUrl() : zoneResult.getBgImgUrl();
            if (!TextUtils.isEmpty(url)) {
                if (imagePreview == null)
                    imagePreview = new BigPicPopup(getContext());
                imagePreview.showPic(v, url, isHead);
            }
        }
    }

    private BigPicPopup imagePreview;

    /**
     * Moves the shown fan count by one: fansCount 10 with add true shows 11, and with add false
     * shows 9. The next bindZone replaces the value.
     */
    public void updateFansCount(boolean add) {
        if (add) {
            fansCount++;
        } else {
            fansCount--;
        }
        tvFansNum.setText(String.valueOf(fansCount));
    }

    public void setOnNewsClickListener(View.OnClickListener onNewsClickListener) {
        this.newsClickListener = onNewsClickListener;
    }

    /****** ButterKnife 事件绑定 ****/
    @OnClick(R.id.llFocus)
    void openCollectFocus() {
        // Needs both a bound zone and its user, because the user id is what the next screen
        // receives under _id; the type is fixed at 2.
        if (zoneResult != null && zoneResult.user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("_id", zoneResult.user.id);
            bundle.putInt("type", 2);
            AppUtils.startFragmentWithBundle(new CollectFocusFragment(), getContext(), bundle);
        }
    }

    @OnClick(R.id.llFans)
    void openFans() {
        // Uses the same guard as openCollectFocus, and passes the user id directly as the
        // fragment's id.
        if (zoneResult != null && zoneResult.user != null)
            AppUtils.startFragmentWithId(new FansFragment(), getContext(), zoneResult.user.id);
    }

    @OnClick(R.id.btnJmp)
    void openSinger() {
        // Opens the screen only when the zone has a non-empty singer id, so tapping a visible
        // btnJmp without an id does nothing.
        if (zoneResult != null && !TextUtils.isEmpty(zoneResult.getSingerId())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_boolean", true);
            bundle.putString("_id", zoneResult.getSingerId());
            AppUtils.startFragmentWithBundle(new SingerFragment(), getContext(), bundle);
        }
    }
}
