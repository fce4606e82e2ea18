package com.hyphenate.easeui.utils;

import com.hyphenate.util.e;
import com.hyphenate.util.j;
import com.hyphenate.util.l;

public class ImagePaths extends j {
    public static String getImagePath(String remoteUrl){
        String imgName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = l.a().b() +"/"+ imgName;
        e.a("msg", "image path:"+path);
        return path;
    }


    public static String getThumbImagePath(String thumbRemoteUrl){
        String thumbImgName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = l.a().b() +"/"+ "th" + thumbImgName;
        e.a("msg", "thum image path:"+path);
        return path;
    }

}
