/*
 * Opens PhotoSelectorActivity for a result, passing the selection cap and the paths already
 * picked. It then turns the returned list of PhotoModel objects into a list of original image
 * paths. parsePickedImageList expects the Intent delivered to onActivityResult for
 * PICK_IMAGE_REQ_CODE.
 */
package com.umeng.comm.ui.imagepicker.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.ui.imagepicker.PhotoSelectorActivity;
import com.umeng.comm.ui.imagepicker.custorm.ImagePickerNew;
import com.umeng.comm.ui.imagepicker.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的图片选择页面
 */
public class DefaultImagePickerNew implements ImagePickerNew {
    /**
     * 跳转到图片选择页面
     */
    @Override
    public void jumpToPickImagesPage(Activity activity, ArrayList<String> selectedImageList,
            int maxNum) {
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        // The cap is sent under the literal key "key_max", so the receiving screen must read that
        // exact string.
        intent.putExtra("key_max", maxNum);
        intent.putStringArrayListExtra(Constants.PICKED_IMAGES, selectedImageList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The outcome returns to this activity's onActivityResult with PICK_IMAGE_REQ_CODE.
        activity.startActivityForResult(intent, Constants.PICK_IMAGE_REQ_CODE);
    }

    /**
     * 解析onActivityResult返回的结果
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<String> parsePickedImageList(Intent data) {
        List<String> mDataList = new ArrayList<String>();
        // Results are read under FEED_IMAGES, a different key from the PICKED_IMAGES key used to
        // send the earlier picks.
        List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable(
                Constants.FEED_IMAGES);
        // Order is kept: photos A and B come back as A's path, then B's.
        for (PhotoModel photo: photos) {
            mDataList.add(photo.getOriginalPath());
        }
        return mDataList;
    }
}
