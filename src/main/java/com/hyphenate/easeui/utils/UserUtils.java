/*
 * Looks up users through the profile provider registered with EaseUI and uses them to fill avatar
 * images and nickname text. The provider is read once, in the static initializer, so it has to be
 * registered on EaseUI before this class is first used. If it is absent, getUser returns null.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class UserUtils {
    
    static EaseUI.EaseUserProfileProvider userProvider;
    static {
        userProvider = EaseUI.getInstance().getUserProfileProvider();
    }

    /**
     * get EaseUser according username
     * @param username
     * @return
     */
    public static EaseUser getUser(String username){
        if(userProvider != null){
            return userProvider.getUser(username);
        }
        return null;
    }
    
    /**
     * set user avatar
     * @param username用户名
     */
    public static void loadAvatar(Context context, String username, ImageView imageView) {
        // An avatar string that parses as an integer is treated as a drawable resource id. Any
        // other string fails the parse and is loaded as a URL with disk caching and a default
        // placeholder. A missing user or avatar shows the default avatar.
        EaseUser user = getUser(username);
        if(user != null && user.getAvatar() != null){
            try {
                int avatarResId = Integer.parseInt(user.getAvatar());
                Glide.with(context).load(Integer.valueOf(avatarResId)).into(imageView);
            }catch (Exception e) {
                //not a resource id, load as url
            	Glide.with(context).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).into(imageView);
            }
        }else{
			Glide.with(context).load(Integer.valueOf(R.drawable.ease_default_avatar)).into(imageView);
		}
    }
    
    /**
     * set user's nickname
     */
    public static void setNickText(String username, TextView textView){
        // A null textView is ignored. When there is no user or no nickname, the raw username is
        // shown.
        if(textView != null){
            EaseUser user = getUser(username);
            if(user != null && user.getNick() != null){
                textView.setText(user.getNick());
            }else{
                textView.setText(username);
            }
        }
    }

}
