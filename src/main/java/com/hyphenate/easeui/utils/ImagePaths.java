/*
 * Maps a remote image URL to a local file path in the SDK image directory by taking the text after
 * the last slash. Thumbnails get a th prefix, so a/b/x.jpg maps to the image directory plus
 * /x.jpg, or /thx.jpg for a thumbnail. A URL with no slash keeps its whole text, because
 * lastIndexOf returns -1.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class ImagePaths extends ImageUtils {
    public static String getImagePath(String remoteUrl){
        String imgName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() +"/"+ imgName;
        EMLog.d("msg", "image path:"+path);
        return path;
    }


    public static String getThumbImagePath(String thumbRemoteUrl){
        String thumbImgName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() +"/"+ "th" + thumbImgName;
        EMLog.d("msg", "thum image path:"+path);
        return path;
    }

}
