/*
 * Static helpers for the chat UI: network and storage checks, building a big-expression text
 * message, turning a message into a one-line preview, finding an initial letter for contact
 * sorting, mapping chat type codes, and loading avatars and covers through Glide. The methods are
 * independent of each other. getMessageDigest and getString need a Context whose resources hold
 * the referenced strings. The image helpers append fixed processing query strings to the given URL
 * and fall back to bundled default drawables when the URL is empty.
 */
package com.hyphenate.easeui.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * 检测网络是否可用
     * 
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context returns false instead of failing, and so does a device with no active
        // network.
        if(context!=null){
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) { // connected to the internet
                // Requires both availability and an established connection, so a network that is
                // still connecting counts as unavailable.
                return activeNetwork.isAvailable() && activeNetwork.isConnected();
            }
        }
        
        return false;
    }
    
    public static boolean isExternalStorageMounted() {
        // Compares against the mounted state only, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    
    
    /**
     * 把表情id转换为表情message
     * @param toUsername
     * @param expressionName
     * @param expressId
     * @return
     */
    public static EMMessage createExpressionMessage(String toUsername, String expressionName, String expressId) {
        // The body is the expression name in square brackets, so a name of smile gives [smile],
        // which is also what getMessageDigest shows for it.
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toUsername);
        // 增加自己特定的属性
        if(expressId != null){
            // The id attribute is left off when it is null, but the big-expression flag is set
            // every time.
            message.setAttribute("em_expression_id", expressId);
        }
        message.setAttribute("em_is_big_expression", true);
        return message;
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     * 
     * @param message
     * @param context
     * @return
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
        case LOCATION: // 位置消息
            // A received location formats the sender id into the string and returns at once, while
            // a sent one uses a fixed prefix.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                digest = getString(context, R.string.location_recv);
                digest = String.format(digest, message.getFrom());
                return digest;
            } else {
                digest = getString(context, R.string.location_prefix);
            }
            break;
        case IMAGE: // 图片消息
            digest = getString(context, R.string.picture);
            break;
        case VOICE:// 语音消息
            digest = getString(context, R.string.voice_prefix);
            break;
        case VIDEO: // 视频消息
            digest = getString(context, R.string.video);
            break;
        case TXT: // 文本消息
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            digest = txtBody.getMessage();
            //语音和视频通话
            if(message.getBooleanAttribute("is_voice_call", false)) {
            	digest = getString(context, R.string.voice_call) + digest;
            }else if(message.getBooleanAttribute("is_video_call", false)) {
            	digest = getString(context, R.string.video_call) + digest;
            }else if(message.getBooleanAttribute("em_is_big_expression", false)){
                // A big expression with an empty body falls back to the generic dynamic-expression
                // label.
                if (!TextUtils.isEmpty(txtBody.getMessage())) {
                    digest = txtBody.getMessage();
                } else
                    digest = getString(context, R.string.dynamic_expression);
            } else {
            	digest = txtBody.getMessage();
            }
            
            break;
        case FILE: // 普通文件消息
            digest = getString(context, R.string.file);
            break;
        default:
            // Unhandled types are logged and give an empty digest.
            EMLog.e(TAG, "error, unknow type");
            return "";
        }

        return digest;
    }

    /**
     * Resolves a string resource through the given context, which must be non-null.
     */
    static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取当前处于栈顶的activity的名字
     * 
     * @param context
     * @return
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = "";
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for at most one running task, whose top activity is the one in front. An empty
        // string is returned when the list is null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    public static void setUserInitial(EaseUser user){
        // Local helper that maps a name to one uppercase letter from A to Z, or to #. Empty names
        // and names that start with a digit give #. Otherwise the first character goes through
        // HanziToPinyin and the first letter of its target is used, so a target starting with b
        // gives B, while a result outside A to Z gives #.
        class InitialResolver {
            String resolve(String name) {
                String initial;

                if (TextUtils.isEmpty(name))
                    initial = "#";
                else if (Character.isDigit(name.toLowerCase().charAt(0)))
                    initial = "#";
                else {
                    ArrayList<HanziToPinyin.Token> result
                            = HanziToPinyin.getInstance().get(name.substring(0, 1));
                    if (result != null && result.size() > 0 && result.get(0).target.length() > 0) {
                        initial = result.get(0).target.substring(0, 1).toUpperCase();
                        char c = initial.charAt(0);
                        if (c < 'A' || c > 'Z')
                            initial = "#";
                    } else
                        initial = "#";
                }

                return initial;
            }
        }

        // The nickname takes priority. The username is used only when the nickname is empty, and #
        // is used when both are empty.
        if (!TextUtils.isEmpty(user.getNick())) {
            InitialResolver resolver = new InitialResolver();
            user.setInitialLetter(resolver.resolve(user.getNick()));
        } else if ("#".equals("#") && !TextUtils.isEmpty(user.getUsername())) {
            InitialResolver resolver = new InitialResolver();
            user.setInitialLetter(resolver.resolve(user.getUsername()));
        } else
            user.setInitialLetter("#");

    }

    /**
     * 1 maps to one-to-one chat and 2 to group chat. Every other value, including 0 and negatives,
     * maps to chat room.
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1)
            return EMConversation.EMConversationType.Chat;
        else if (chatType == 2)
            return EMConversation.EMConversationType.GroupChat;
        else
            return EMConversation.EMConversationType.ChatRoom;
    }

    /**
     * check the message is ignored for notification
     * @param message
     * @return
     */
    public static boolean isIgnoreNotification(EMMessage message){
        return message.getBooleanAttribute("em_ignore_notification", false);
    }

    /**
     * Does nothing when imageView is null. GIF URLs load as animated GIFs with no disk caching,
     * and other URLs are cached on disk. Both append the same fixed query and load through the
     * application context.
     */
    public static void loadAvatar(ImageView imageView, String avatarUrl){
        if(imageView != null){
            if(TextUtils.isEmpty(avatarUrl)){
                imageView.setImageResource(R.drawable.ease_default_avatar);
            } else if(avatarUrl.endsWith(".gif")){
                Glide.with(imageView.getContext().getApplicationContext())
                        .load(avatarUrl + "?imageView2/2/w/110").asGif().dontAnimate().placeholder(R.drawable.ease_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext().getApplicationContext())
                        .load(avatarUrl + "?imageView2/2/w/110").dontAnimate().placeholder(R.drawable.ease_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }
    }

    /**
     * imgCover is appended verbatim to coverUrl, so cover.jpg with the blur suffix becomes
     * cover.jpg?imageMogr2/blur/50x50.
     */
    private static void loadCover(ImageView imageView, String coverUrl, String imgCover) {
        if (imageView != null) {
            if(TextUtils.isEmpty(coverUrl)){
                imageView.setImageResource(R.drawable.img_cover_default);
            } else {
                Glide.with(imageView.getContext().getApplicationContext())
                        .load(coverUrl + imgCover).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_cover_default)
                        .into(imageView);
            }
        }
    }

    /**
     * Requires a non-null imageView. It decodes through asBitmap with fitCenter, so an animated
     * source shows as a still frame.
     */
    private static void loadCoverFromString(String coverUrl, ImageView imageView, String imgCover) {
        if(TextUtils.isEmpty(coverUrl)){
            imageView.setImageResource(R.drawable.img_cover_default);
        } else {
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(coverUrl + imgCover).asBitmap().fitCenter().placeholder(R.drawable.img_cover_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * The blur and cover variants differ only in the query suffix they pass to loadCover.
     */
    public static void blurImage(ImageView imageView, String cover) {
        loadCover(imageView, cover, "?imageMogr2/blur/50x50");
    }

    public static void loadCoverImage(ImageView imageView, String cover) {
        loadCover(imageView, cover, "?imageView2/2/h/200");
    }

    public static void blurImageFromString(ImageView imageView, String cover) {
        loadCoverFromString(cover, imageView, "?imageMogr2/blur/50x50");
    }
}
