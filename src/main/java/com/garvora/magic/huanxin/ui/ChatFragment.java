/*
 * Customizes the library chat screen by registering itself as the chat helper, so the base class
 * calls back here for outgoing message attributes, avatar and bubble clicks, extend-menu items and
 * complaints. Outgoing messages get an "ext" JSON built from the chat start parameter's custom
 * message, with the sender name and avatar filled from the stored user. Bubble clicks parse "ext"
 * with Gson and then either post a ShareTarget event, show a toast, or run an update check that
 * shows a popup. Long-press and photo-picker results come back through onActivityResult.
 */
package com.garvora.magic.huanxin.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.garvora.hy_comm_libs.constants.ShareTarget;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.callbacks.IntStateCallback;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.huanxin.domain.CustomEmojiconGroups;
import com.garvora.magic.huanxin.domain.DefaultEmojiconGroups;
import com.garvora.magic.hy_cy.fragments.CySelectTribeFragment;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.models.AppUpdateInfo;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.model.AppUpdateRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.update.AppDownloadService;
import com.garvora.magic.update.AppUpdateManager;
import com.garvora.magic.update.AppUpdatePopup;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.ChatCustomMsg;
import com.hyphenate.easeui.domain.ShareToHxMsg;
import com.hyphenate.easeui.domain.ShareToHxMsgStart;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.util.EasyUtils;

import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 聊天页面
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper{

    /**
     * Created lazily in sendTribeShare and reused for every tribe share; setShare and
     * updateShareInfo overwrite its content each time.
     */
    private ShareToHxMsgStart shareMessage;
    /**
     * Request code for ContextMenuActivity; the copy/delete branch of onActivityResult keys on the
     * result code rather than on this value.
     */
    private static final int REQUEST_CONTEXT_MENU = 14;
    /**
     * Extend-menu item ids compared against itemId in onExtendMenuItemClick.
     */
    private static final int MENU_SHARE_TRIBE = 4;
    private static final int MENU_PICK_PHOTO = 2;
    private static final int VIEW_TYPE_SHARE_TRIBE = 15;
    private static final int VIEW_TYPE_PICK_IMAGE = 11;
    private static final int VIEW_TYPE_PICK_FILE = 12;
    private static final int REQUEST_PICK_VIDEO = 11;
    /**
     * Request code used by pickImage for the system image chooser.
     */
    private static final int REQUEST_PICK_IMAGE = 12;
    private static final int REQUEST_CHAT_DETAIL = 13;
    /**
     * When true, onSetMessageAttributes marks each outgoing message with "em_robot_message".
     */
    private boolean robotMode;
    private AppUpdatePopup updateDialog;
    /**
     * Download URL of the update most recently passed to showUpdateDialog; downloadListener reads
     * it when the popup reports a state.
     */
    String appUrl;
    /**
     * Starts AppDownloadService only for STATE_ONE with a non-empty appUrl; any other state, or an
     * empty URL, does nothing.
     */
    private IntStateCallback downloadListener = new IntStateCallback() {
        @Override
        public void onState(int state) {
            if (state == IntStateCallback.STATE_ONE && !TextUtils.isEmpty(appUrl)) {
                Intent intent = new Intent(getContext(), AppDownloadService.class);
                intent.putExtra(AppDownloadService.DOWNLOAD_URL_KEY, appUrl);
                getContext().startService(intent);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // Registers this fragment as the helper before super.setUpView() runs.
        setChatFragmentHelper(this);
        super.setUpView();

        //监听左侧返回键
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started only when EasyUtils.isSingleActivity(getActivity()) returns true. onBackPressed() runs in
                // both cases.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        //初始化表情
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(DefaultEmojiconGroups.getGroupEntity());
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(CustomEmojiconGroups.getGroupEntity());
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK only the photo-picker result is handled; every other result code goes to
        // the context-menu branch.
        if (resultCode == Activity.RESULT_OK) {
            // 233 is the request code passed to the photo picker in onExtendMenuItemClick(int, View), so the two
            // values must stay equal.
            if (data != null && requestCode == 233) {
                // Only the first path is sent, which matches the picker being limited to one
                // photo.
                List<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selectedPhotos == null || selectedPhotos.size() == 0) {
                    return;
                } else {
                    sendImageMessage(selectedPhotos.get(0));
                }
            }
        } else {
            // ContextMenuActivity returns RESULT_COPY (1) or RESULT_DELETE (2); RESULT_FORWARD (3)
            // and a cancelled menu (0) reach default and do nothing.
            switch (resultCode) {
                case ContextMenuActivity.RESULT_COPY: // 复制消息
                    // The cast assumes the long-pressed message has a text body and throws for any
                    // other body type.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case ContextMenuActivity.RESULT_DELETE: // 删除消息
                    // The message is removed from the conversation by id, and the list is then
                    // refreshed so its row disappears.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 设置消息的扩展属性(机器人标记、自定义消息)
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if (robotMode) {
            message.setAttribute("em_robot_message", robotMode);
        }

        //新消息添加自定义消息
        if (getChatStartParam() != null && getChatStartParam().getCustomMsg() != null) {
            // The refresh has to run before toJson4() is read below, so the "ext" attribute is built
            // after the name and avatar update.
            if (getChatStartParam().getCustomMsg().isFNameNull()) { //第一步，判断用户信息是否有改变，如有更新
                // The stored user fills the sender name and avatar only when the custom message
                // has no sender name yet.
                User user = AppPrefs.getUser();
                if (user != null) {
                    getChatStartParam().getCustomMsg().setFromIfEmpty(user.name, user.headImgUrl);
                }
            }
            // onMessageBubbleClick later reads this "ext" JSON back and parses it into
            // ChatCustomMsg.
            message.setAttribute("ext", getChatStartParam().getCustomMsg().toJson4());
        }
    }

    /**
     * 自定义消息视图提供者
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
       // A new provider instance is built on each call.
       return new ChatFragment.MessageViewProvider();
    }

    /**
     * Row codes returned by getCustomChatRowType; 0 means the message has no custom row.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    private static final int VIEW_TYPE_VOICE_CALL = 13;
    private static final int VIEW_TYPE_VIDEO_CALL = 14;

    @Override
    public void onEnterToChatDetails() {

    }

    /**
     * 自定义视图渲染
     */
    private final class MessageViewProvider implements EaseCustomChatRowProvider{


        @Override
        public int getCustomChatRowTypeCount() {
            // Returns 12 (11 + 1). The codes from getCustomChatRowType(EMMessage) range from 0 to 4, all below it.
            return VIEW_TYPE_PICK_IMAGE + 1;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Example: a received text message with is_voice_call true maps to 2; a sent one with
            // is_video_call true maps to 3; plain text and non-text messages map to 0.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false))
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                else if (message.getBooleanAttribute("is_video_call", false))
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
            }
            return 0;
        }

        @Override
        public com.hyphenate.easeui.widget.chatrow.EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {

            }
            return null;
        }

    }

    @Override
    public void onAvatarClick(String hx_userId) {
        // Opens the user zone for the tapped avatar, passing the chat user id under "_id" and
        // "key_ischat" set to true.
        Bundle bundle = new Bundle();
        bundle.putString("_id", hx_userId);
        bundle.putBoolean("key_ischat", true);
        AppUtils.startFragmentWithBundle(new UserZoneTabFragment(), getContext(), bundle);
    }

    @Override
    public void onAvatarLongClick(String msg) {
        // Passes the long-pressed avatar's name to inputAtUsername.
        inputAtUsername(msg);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Branches are tested in order: a non-empty out_trade_no, then publish_type 1, then
        // share_type above 0, and otherwise a generic custom message.
        if (message.ext() != null) {
            String OUT_TRADE_NO = message.getStringAttribute("out_trade_no", null);
            if (!TextUtils.isEmpty(OUT_TRADE_NO)) {
                Object ext = message.ext().get("ext");
                //自定义消息
                if (ext != null) {
                    // Shows the toast only when the parsed custom message needs a reply.
                    ChatCustomMsg chatCustomMsg = new Gson().fromJson(ext.toString(), ChatCustomMsg.class);
                    if (chatCustomMsg.isNeedReply()) {
                        AppUtils.showToastResId(R.string.hx_getred_limit);
                    }
                }

            } else if (message.getIntAttribute("publish_type", 0) == 1) {
                // publish_type 为 1 时不处理
            } else {
                //其它分享
                int hyShareType = message.getIntAttribute("share_type", 0);
                if (hyShareType > 0) {
                    //第一步：获取自定义消息，取出分享key，然后根据分享类型，发送分支事件
                    Object ext = message.ext().get("ext");
                    if (ext != null) {
                        ShareToHxMsg shareToHxMsg = new Gson().fromJson(ext.toString(), ShareToHxMsg.class);
                        // Example: share_type 4 posts a ShareTarget with "hxfeed" and the open key
                        // from "ext"; values above 5 post nothing.
                        switch (hyShareType) {
                            case 1:
                                EventBusHelper.post(new ShareTarget("hxmusic", shareToHxMsg.getOpenKey()));
                                break;
                            case 2:
                                EventBusHelper.post(new ShareTarget("hxplaylist", shareToHxMsg.getOpenKey()));
                                break;
                            case 3:
                                EventBusHelper.post(new ShareTarget("hxsubject", shareToHxMsg.getOpenKey()));
                                break;
                            case 4:
                                EventBusHelper.post(new ShareTarget("hxfeed", shareToHxMsg.getOpenKey()));
                                break;
                            case 5:
                                EventBusHelper.post(new ShareTarget("hxtribe", shareToHxMsg.getOpenKey()));
                                break;
                        }
                    }
                } else {
                    //自定义消息
                    Object ext = message.ext().get("ext");
                    if (ext != null) {
                        ChatCustomMsg chatCustomMsg = new Gson().fromJson(ext.toString(), ChatCustomMsg.class);
                        if (chatCustomMsg.isNotCustomType()) { //其它类型
                            // Only custom messages whose type isNotCustomType trigger the update
                            // check.
                            checkForUpdate(getContext());
                        }

                    }

                }
            }
        }
        // Returns false on every path, so the click is never reported as consumed.
        return false;
    }

    /**
     * 接收到CMD命令
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    /**
     * 打开消息的上下文菜单
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // The message travels as a parcelable under "message"; chatType 3 is flagged to the menu
        // as a chat room.
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message)
                .putExtra("ischatroom", chatType == 3), REQUEST_CONTEXT_MENU);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        boolean handled = true;
        switch (itemId) {
            case MENU_PICK_PHOTO:
                // The picker is started from the host activity with code 233 and returns its
                // result through onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(getActivity(), 233);
                break;

            case MENU_SHARE_TRIBE:  //分享圈子
                AppUtils.logEvent(getContext(), "share_tribe");
                // Without a stored user the item is reported as not handled.
                User user = AppPrefs.getUser(); //如果用户为空,返回false
                if (user == null) {
                    return false;
                }
                CySelectTribeFragment selectTribeFragment = new CySelectTribeFragment();
                Bundle args = new Bundle();
                args.putString("_id", user.id);
                selectTribeFragment.setArguments(args);

                //设置监听器
                selectTribeFragment.setListener(this::shareTribeInfo);
                //添加到activity中
                selectTribeFragment.addToActivity(getContext());
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * 分享圈子
     *
     * @param tribeInfoBase 圈子基本信息(名称,封面,id)
     */
    private void shareTribeInfo(CyTribeInfoBase tribeInfoBase) {
        sendTribeShare(tribeInfoBase);
    }

    protected void pickImage() {
        Intent dIntent;
        // Below API 19, any openable content of any MIME type can be chosen; from API 19 on, an
        // image is picked from the MediaStore external images.
        if (Build.VERSION.SDK_INT < 19) {
            dIntent = new Intent(Intent.ACTION_GET_CONTENT);
            dIntent.setType("*/*");
            dIntent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            dIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(dIntent, REQUEST_PICK_IMAGE);
    }

    //app更新
    private void checkForUpdate(final Context context) {
        // A null context skips the check entirely.
        if (context == null) return;
        try {
            // The version string is later parsed with Integer.parseInt; a non-numeric value throws
            // and is caught and logged below.
            final String currVersionCode = AppUtils.getAppVersion(context, true); //当前版本号
            //第一步,获取缓存的升级版本数据,当且仅当当前版本号小于缓存获取的版本号时,才进行对话框提示,否则进行网络请求.
            String cacheJson = AppUpdateManager.getCachedUpdate(context);
            if (!TextUtils.isEmpty(cacheJson)) {
                AppUpdateInfo cacheUpdateInfo = new Gson().fromJson(cacheJson, AppUpdateInfo.class);
                // Example: cached vcode 42 with current "40" shows the cached dialog and makes no
                // request; a cached vcode of 40 falls through to the network request.
                if (cacheUpdateInfo.vcode > Integer.parseInt(currVersionCode)) {
                    showUpdateDialog(cacheUpdateInfo);
                    return;//不需要再发起http请求
                }
            }

            //第二步,发起http请求,并把数据缓存在本地
            AppUpdateRequest request = new AppUpdateRequest();
            request.vcode = Integer.parseInt(currVersionCode);
            request.channel = AppUtils.getUmengChannel(context);
            //App下载地址统一地址
            ApiClient.getInstance().postAppUpdate(AppUtils.getAppDownloadUrl(), request).enqueue(new ApiCallback<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo info) {
                    // A non-null version means an update is offered; it is shown and then cached
                    // so the next check can skip the request.
                    if (info != null && info.version != null) {
                        showUpdateDialog(info);
                        AppUpdateManager.saveUpdate(context, info.logInfo());
                    } else {
                        AppUtils.showToast(context.getString(R.string.app_update_islatest));
                    }
                }

                @Override
                public void onResult(Result result) {
                    // Shows the server's description from the result as a toast.
                    AppUtils.showToast(result.des);
                }
            });

        } catch (Exception e) {
            // Only exceptions raised while this method runs are caught; the enqueued callbacks run
            // later, outside this try.
            AppLogger.logInfo("******APP下载检查更新**异常***");
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(AppUpdateInfo updateInfo) {
        if (updateInfo == null) return;
        // The popup is created once and reused for later updates.
        if (updateDialog == null) {
            updateDialog = new AppUpdatePopup(getContext());
        }
        // appUrl is set before show, so the listener downloads this update's URL.
        appUrl = updateInfo.appurl;
        updateDialog.setUpdateInfo(updateInfo.version, updateInfo.desc, downloadListener);
        // The popup is shown against the title bar view.
        updateDialog.show(titleBar);
    }

    /**
     * 发送--分享圈子
     *
     * @param share 分享对象
     */
    private void sendTribeShare(final CyTribeInfoBase share) {
        // Nothing is sent when the chat start parameter or its custom message is null, but the
        // share object is still created.
        if (shareMessage == null) {
            shareMessage = new ShareToHxMsgStart();
        }
        // Nothing is sent when getChatStartParam() or its custom message is null.
        if (getChatStartParam() != null && getChatStartParam().getCustomMsg() != null) {
            if (getChatStartParam().getCustomMsg().isFNameNull()) { //第一步，判断用户信息是否有改变，如有更新
                User user = AppPrefs.getUser();
                if (user != null) {
                    getChatStartParam().getCustomMsg().setFromIfEmpty(user.name, user.headImgUrl);
                }
            }
            //设置自定义消息
            shareMessage.setShare(share.getCoverImgUrl(), share.getName(), "这是我喜欢的圈子,现在分享给你,希望你也喜欢！", 5, share.getId());
            // Sender and receiver names and avatars are copied from the custom message after the
            // sender fields were filled above.
            shareMessage.updateShareInfo(getChatStartParam().getCustomMsg().getFName(), getChatStartParam().getCustomMsg().getFHeadurl(), getChatStartParam().getCustomMsg().getTName(), getChatStartParam().getCustomMsg().getTHeadurl());

            //第二步：发送消息
            final EMMessage message = EMMessage.createTxtSendMessage(shareMessage.getShareText(), toChatUsername);
            // 5 must match case 5 in onMessageBubbleClick(EMMessage), which posts "hxtribe".
            message.setAttribute("share_type", 5); //分享类型(音乐,歌单,主题,Feed,圈子)
            message.setAttribute("ext", shareMessage.getShareJson());
            // The message is always sent as a one-to-one chat.
            message.setChatType(EMMessage.ChatType.Chat);
            EMClient.getInstance().chatManager().sendMessage(message); //发送消息
            // Refreshes the list and selects the last row so the sent share is visible, then hides
            // the keyboard.
            messageList.refreshSelectLast();
            hideKeyboard();
        }
    }

    /**
     * 举报当前会话对象
     */
    @Override
    public void onComplain() {
        // The receiver gets toChatUsername and toChatNickname joined by "<>" and must split on that separator.
        EventBusHelper.post(new ShareTarget("hxcomplain", toChatUsername + "<>" + toChatNickname));
        // Logs an analytics event after posting the complaint target.
        AppUtils.logEvent(getContext(), "msg_complain_click");
    }


}
