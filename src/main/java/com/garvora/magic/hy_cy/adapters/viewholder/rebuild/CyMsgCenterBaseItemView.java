/*
 * Shows the shared header of a message-centre item: avatar, optional shop-head and badge images,
 * user name and time. bindData picks one of two looks: a fixed logo and title for entries flagged
 * isShowHy, or the sender's own name, avatar and badges. A click on the avatar or the name passes
 * the stored userId to the StringCallbackB given at bind time. Subclasses add the body and reuse
 * notifyClick for other clickable parts.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.hy_cy.models.CyMsgBase;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyMsgCenterBaseItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivItemHead)
    ImageView ivItemHead;
    @BindView(R.id.ivShopHead)
    ImageView ivShopHead;
    @BindView(R.id.ivIcV)
    ImageView ivIcV;
    @BindView(R.id.tvItemDate)
    TextView tvItemDate;
    @BindView(R.id.tvItemUserName)
    TextView tvItemUserName;
    /**
     * Set only in the non-isShowHy branch of bindData.
     */
    private StringCallbackB listener;

    public CyMsgCenterBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_msg_center_base;
    }

    private String userId;

    public void bindData(CyMsgBase base, StringCallbackB listener) {
        // Both click targets are disabled here, so the head and name listeners do not fire for
        // this kind of entry.
        if (base.isShowHy()) {
            ivItemHead.setEnabled(false);
            tvItemUserName.setEnabled(false);
            ivShopHead.setVisibility(View.GONE);
            ivIcV.setVisibility(View.GONE);
            ivItemHead.setImageResource(R.drawable.ic_msg_hy_logo);
            // The colour is set in both branches because bindData may run again on the same view
            // with the other kind of entry.
            tvItemUserName.setTextColor(AppUtils.getColor(getContext(),R.color.color1));
            tvItemUserName.setText(R.string.cy_mcn_tv_hy);
        }else{
            tvItemUserName.setTextColor(AppUtils.getColor(getContext(),R.color.color13));
            userId = base.getUserId();
            ivItemHead.setEnabled(true);
            tvItemUserName.setEnabled(true);
            this.listener = listener;
            tvItemUserName.setText(base.getUserName());
            ImageLoadHelper.loadHeadDefaultX120(base.getUserHeadImgUrl(), ivItemHead);
            ivIcV.setVisibility(base.isSuperV()?View.VISIBLE:View.GONE);
            final String headToolUrl = base.getHeadToolUrl();
            // The badge shows only for a non-null URL, but loadShopHead is still called when it is
            // null.
            ivShopHead.setVisibility(headToolUrl != null ? View.VISIBLE : View.GONE);
            ImageLoadHelper.loadShopHead(headToolUrl, ivShopHead);
        }
        tvItemDate.setText(base.getShowTime());
    }

    /**
     * Drops the click when no listener was bound or the id is null.
     */
    protected void notifyClick(String userId){
        if(listener != null && userId != null){
            listener.onText(userId);
        }
    }
    @OnClick(R.id.ivItemHead)
    void onHeadClick() {
        if(userId != null){
            notifyClick(userId);
        }
    }
    @OnClick(R.id.tvItemUserName)
    void onUserNameClick(){onHeadClick(); }
}
