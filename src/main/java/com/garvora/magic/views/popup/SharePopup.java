/*
 * Builds a centered share sheet with two horizontal rows of action items: an inner row for in-app
 * targets and an outer row for external platforms and copy-link. Each item carries an action code.
 * Both row listeners pass that code to handleAction, which dispatches on it, dismisses the popup,
 * and reports the share for positive codes whose message needs counting. Content is supplied
 * through one of the setShareMessage overloads. shareMessage is read for every positive action
 * code, so it needs to be set before such an item is tapped. Optional state is a CyMusic for the
 * community share and a listener for the tribe-VIP item.
 */
package com.garvora.magic.views.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.SharePopAdapter;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.fragments.ShareToHxFansFragment;
import com.garvora.magic.hy_cy.constants.CyShareToCommunityAction;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.models.ShareMessage;
import com.garvora.magic.models.User;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;
import com.hyphenate.easeui.domain.ShareToHxMsgStart;

import java.util.ArrayList;
import java.util.List;

public class SharePopup {

    private Context context;
    private AnimatedPopup popLayout;
    private ShareMessage shareMessage;
    private ShareToHxMsgStart hxMsgStart;
    private CyMusic music;
    private View.OnClickListener tribeListener;

    /**
     * Leaves context and the popup unset; show and the item actions rely on the views built by the
     * other constructors.
     */
    public SharePopup() {

    }

    public SharePopup(Context context) {
        this.context = context;
        initPopup(false);
    }

    /**
     * Only this constructor can request the VIP tribe item (code 10), which appears when canTribe
     * is false and forTribeVip is true.
     */
    public SharePopup(Context context, boolean canTribe, boolean forTribeVip) {
        this.context = context;
        initViews(canTribe, forTribeVip);
    }

    public SharePopup(Context context, boolean canTribe) {
        this.context = context;
        initPopup(canTribe);
    }

    private void initPopup(boolean canTribe) {
        initViews(canTribe, false);
    }

    /**
     * Inflates the layout, wires cancel, sets up both horizontal lists and fills them. The inner
     * list always gets the chat item (code 8) plus at most one tribe item: code 0 when canTribe is
     * true, otherwise code 10 when forTribeVip is true. canTribe wins if both are true.
     */
    private void initViews(boolean canTribe, boolean forTribeVip) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_action, null);
        popLayout = new AnimatedPopup(view, R.id.pop_layout);
        view.findViewById(R.id.btnCancel).setOnClickListener(SharePopupCancelListener.create(this));

        RecyclerView rvListIn = (RecyclerView) view.findViewById(R.id.rvListIn);
        LinearLayoutManager managerIn = new LinearLayoutManager(context);
        managerIn.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvListIn.addItemDecoration(new GridSpacingDecoration(context, R.dimen.spacing_40px, 2));
        rvListIn.setLayoutManager(managerIn);
        SharePopAdapter adapterIn = new SharePopAdapter();
        rvListIn.setAdapter(adapterIn);
        adapterIn.setItemClickListener(SharePopupInnerItemListener.create(this));

        RecyclerView rvListOut = (RecyclerView) view.findViewById(R.id.rvListOut);
        LinearLayoutManager managerOut = new LinearLayoutManager(context);
        managerOut.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvListOut.addItemDecoration(new GridSpacingDecoration(context, R.dimen.spacing_40px, 8));
        rvListOut.setLayoutManager(managerOut);
        SharePopAdapter adapterOut = new SharePopAdapter();
        rvListOut.setAdapter(adapterOut);
        adapterOut.setItemClickListener(SharePopupOuterItemListener.create(this));

        List<CommonMoreAct> listIn = new ArrayList<>();
        listIn.add(new CommonMoreAct(8, R.string.hx_open_chat, R.drawable.logo_hxmsg));
        if (canTribe) {
            listIn.add(new CommonMoreAct(0, R.string.hy_share_to_tribe, R.drawable.btn_share_community));
        } else if (forTribeVip) {
            listIn.add(new CommonMoreAct(10, R.string.hy_share_to_tribe, R.drawable.btn_share_community));
        }
        adapterIn.replaceItems(listIn);

        // Each code here must match a case in handleAction: 5 QQ, 2 Qzone, 1 Weibo, 3 WeChat, 4
        // Moments, 9 copy link. List order is display order.
        List<CommonMoreAct> listOut = new ArrayList<>();
        listOut.add(new CommonMoreAct(5, R.string.hy_qq, R.drawable.logo_qq));
        listOut.add(new CommonMoreAct(2, R.string.hy_qzone, R.drawable.logo_qzone));
        listOut.add(new CommonMoreAct(1, R.string.hy_sinaweibo, R.drawable.logo_sinaweibo));
        listOut.add(new CommonMoreAct(3, R.string.hy_wechat, R.drawable.logo_wechat));
        listOut.add(new CommonMoreAct(4, R.string.hy_wechatmoments, R.drawable.logo_wechatmoments));
        listOut.add(new CommonMoreAct(9, R.string.hy_copy_link, R.drawable.logo_copy_link));
        adapterOut.replaceItems(listOut);
    }

    /**
     * Hides the popup, whereas handleAction ends with dismiss.
     */
    final void onCancel(View v) {
        if (popLayout != null) {
            popLayout.hide();
        }
    }

    final void onInnerItemClick(View v, CommonMoreAct data, int position) {
        handleAction(v, data.getAct());
    }

    final void onOuterItemClick(View v, CommonMoreAct data, int position) {
        handleAction(v, data.getAct());
    }

    /**
     * Each overload creates the message on first use and then reuses it, so later calls overwrite
     * the same ShareMessage instance.
     */
    public void setShareMessage(String title, String msg, String coverUrl, String openUrl, String id) {
        if (shareMessage == null) {
            shareMessage = new ShareMessage();
        }
        shareMessage.initShareMsg(title, msg, coverUrl, openUrl, id);
    }

    public void setShareMessage(ShareTypeEnum shareType, String title, String msg, String coverUrl, String openUrl) {
        if (shareMessage == null) {
            shareMessage = new ShareMessage();
        }
        shareMessage.initShareMsg(shareType, title, msg, coverUrl, openUrl);
    }

    public void setShareMessage(ShareTypeEnum shareType, String title, String msg, String coverUrl, String openUrl, String id) {
        if (shareMessage == null) {
            shareMessage = new ShareMessage();
        }
        shareMessage.initShareMsg(shareType, title, msg, coverUrl, openUrl, id);
    }

    /**
     * Also stores the music used by the community share (code 0). With null music, that action
     * only hides the popup and posts nothing.
     */
    public void setShareMessage(ShareTypeEnum shareType, String title, String msg, String coverUrl, String openUrl, String id, CyMusic music) {
        if (shareMessage == null) {
            shareMessage = new ShareMessage();
        }
        shareMessage.initShareMsg(shareType, title, msg, coverUrl, openUrl, id);
        this.music = music;
    }

    public void setMusic(CyMusic music) {
        this.music = music;
    }

    public void show(View target) {
        popLayout.showAtCenter(target);
    }

    /**
     * Codes 1 to 7 go to the platform share helpers in AppUtils. Code 8 opens the fan chat share,
     * 9 copies the link, 10 forwards the click to tribeListener if one is set, and 0 posts the
     * community share. Unknown codes do nothing. In every case the popup is dismissed afterwards.
     */
    private void handleAction(View v, int action) {
        switch (action) {
            case 1:
                AppUtils.shareSinaWeibo(context, shareMessage);
                break;
            case 2:
                AppUtils.shareQzone(context, shareMessage);
                break;
            case 3:
                AppUtils.shareWechat(context, shareMessage);
                break;
            case 4:
                AppUtils.shareWechatMoments(context, shareMessage);
                break;
            case 5:
                AppUtils.shareQQ(context, shareMessage);
                break;
            case 6:
                AppUtils.shareTencentWeibo(context, shareMessage);
                break;
            case 7:
                AppUtils.shareFacebook(context, shareMessage);
                break;
            case 8:
                shareToHx();
                break;
            case 9:
                copyLink();
                break;
            case 10:
                if (tribeListener != null)
                    tribeListener.onClick(v);
                break;
            case 0:
                shareToTribe();
                break;
            default:
                break;
        }
        // Reporting runs only for codes above 0, so the community share (code 0) is never counted.
        // For example, code 3 with a message that needs counting is reported under the message's
        // hx share type and id.
        popLayout.dismiss();
        //分享数据上报
        if (action > 0 && shareMessage.isNeedCountType()) {
            reportShare(shareMessage.getHxShareType(), shareMessage.getId());
        }
    }

    //复制链接
    private void copyLink() {
        // Puts the message's open URL on the clipboard as plain text labelled share, then toasts
        // success. Any exception, including one from a missing message, is swallowed and no toast
        // appears.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("share", shareMessage.getOpenUrl()));
            AppUtils.showToastResId(R.string.hy_copy_link_ok);
        } catch (Exception e) {

        }
    }

    //分享到社区
    private void shareToTribe() {
        // Hides the popup before posting; handleAction dismisses it again right after.
        popLayout.hide();
        if (music != null) {
            EventBusHelper.post(new CyShareToCommunityAction(music));
        }
    }

    //分享到Fans
    private void shareToHx() {
        // Needs a logged-in user; without one it posts a LoginStateAction and returns. An hx share
        // type of -1 is rejected with a toast. Otherwise it fills the reused ShareToHxMsgStart and
        // opens ShareToHxFansFragment, with the user id under _id and the start object under
        // obj_param. Types 1 to 3 also log an analytics event.
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
            return;
        }
        int type = shareMessage.getHxShareType();
        if (type == -1) {
            AppUtils.showToastResId(R.string.share_tohx_reject);
            return;
        }
        if (hxMsgStart == null) {
            hxMsgStart = new ShareToHxMsgStart();
        }
        hxMsgStart.setShare(shareMessage.getCoverImgUrl(), shareMessage.getTitle(), shareMessage.getMsg(), type, shareMessage.getId());
        Bundle bundle = new Bundle();
        bundle.putString("_id", user.id);
        bundle.putSerializable("obj_param", hxMsgStart);
        AppUtils.startFragmentWithBundle(new ShareToHxFansFragment(), context, bundle);
        switch (type) {
            case 1:
                AppUtils.logEvent(context, "SHARE_HX_MUSIC");
                break;
            case 2:
                AppUtils.logEvent(context, "SHARE_HX_PLAYLIST");
                break;
            case 3:
                AppUtils.logEvent(context, "SHARE_HX_SUBJECT");
                break;
            default:
                break;
        }
    }


    /**
     * Maps the hx share type to a UdpReporter call. The method numbers differ from the type
     * numbers: 3 calls reportType0, 4 calls reportType3 and 5 calls reportType4. Types 4 and 5
     * also log an analytics event, and types outside 1 to 5 report nothing.
     */
    private void reportShare(int type, String id) {
        switch (type) {
            case 1:
                UdpReporter.reportType1(id);
                break;
            case 2:
                UdpReporter.reportType2(id);
                break;
            case 3:
                UdpReporter.reportType0(id);
                break;
            case 4:
                UdpReporter.reportType3(id);
                AppUtils.logEvent(context, "share_feed");
                break;
            case 5:
                UdpReporter.reportType4(id);
                AppUtils.logEvent(context, "share_tribe");
                break;
            default:
                break;
        }

    }

    /**
     * Read only by action code 10; with no listener set, that item just dismisses the popup.
     */
    public void setTribeListener(View.OnClickListener listener) {
        this.tribeListener = listener;
    }
}
