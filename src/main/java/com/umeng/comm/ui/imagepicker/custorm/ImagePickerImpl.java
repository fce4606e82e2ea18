/*
 * Fallback picker with no real screen: opening only logs an error, and parsing always yields an
 * empty list, so callers see no picks.
 */
package com.umeng.comm.ui.imagepicker.custorm;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerImpl implements ImagePickerNew {

    @Override
    public void jumpToPickImagesPage(Activity activity, ArrayList<String> selectedImageList,
            int maxNum) {
        Log.e("", "### 没有设置图片 ImagePicker");
    }

    @Override
    public List<String> parsePickedImageList(Intent data) {
        return new ArrayList<String>(0);
    }

}
