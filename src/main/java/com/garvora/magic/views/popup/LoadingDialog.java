/*
 * A modal loading dialog with a message and a spinning image. The constructor loads the rotation
 * animation with a linear interpolator; show starts it on the image before the dialog appears, and
 * dismiss clears it. The context must be an Activity because setSize casts it to read the display
 * size. The message setters change the text and then call show.
 */
package com.garvora.magic.views.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

/**
 * Desc:   加载 Dialog
 */

public class LoadingDialog extends Dialog {

    private Context context;

    private TextView messageText;
    private ImageView loadingImage;
    private Window dialogWindow;

    Animation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.P_CustomDialog);
        setContentView(R.layout.dlg_loading_old);
        this.context = context;
        messageText = findViewById(R.id.tv_msg);
        loadingImage = findViewById(R.id.iv_loading);

        dialogWindow = getWindow();
        // 设置 dialog 的宽高
        setSize(0, 0);
        setCanceledOnTouchOutside(false);

        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim);
        //匀速
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed.
        rotateAnimation.setInterpolator(lin);



    }

    /**
     * 设置 dialog 的宽高
     *
     * @param scaleH dialog 的高度为全屏的比例, 如果为0则不修改
     * @param scaleW dialog 的宽度为全屏的比例, 如果为0则不修改
     */
    public void setSize(double scaleH, double scaleW) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Example: on a display 1080 pixels wide, scaleW 0.8 gives lp.width 864, and the int cast
        // truncates any fraction.
        if (scaleW != 0) {
            lp.width = (int) (dm.widthPixels * scaleW);
        }
        if (scaleH != 0) {
            lp.height = (int) (dm.heightPixels * scaleH);
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    public void showMessageRes(int messageRes) {
        messageText.setText(messageRes);
        show();
    }

    public void showMessage(String message) {
        messageText.setText(message);
        show();
    }

    @Override
    public void show() {
        // Any exception from showing is swallowed, so callers get no signal when the dialog did
        // not appear.
        try {
            if (context != null) {
                if (rotateAnimation!=null) {
                    loadingImage.startAnimation(rotateAnimation);
                }
                super.show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismiss() {
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        super.dismiss();
    }

}
