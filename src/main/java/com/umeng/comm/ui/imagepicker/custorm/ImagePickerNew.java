/*
 * Pluggable picker contract: one call starts picking with prior picks and a cap, the other reads
 * that screen's result Intent into paths.
 */
package com.umeng.comm.ui.imagepicker.custorm;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public interface ImagePickerNew {
    /**
     * 跳转到图片选择页面
     * 
     * @param maxNum 图片的最多可选择数目
     */
    public void jumpToPickImagesPage(Activity activity, ArrayList<String> pickedImages, int maxNum);

    /**
     * 解析图片选择页Activity的返回结果
     */
    public List<String> parsePickedImageList(Intent data);
}
