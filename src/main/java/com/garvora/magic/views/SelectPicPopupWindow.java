/*
 * Builds a full-screen popup from the ppw_selectpic layout, with camera, gallery and cancel
 * buttons, and shows it at the bottom, in the center or under an anchor view. The camera and
 * gallery buttons share one listener passed in by the caller, which must tell them apart by the
 * clicked view. Cancel dismisses the window, and so does a touch released above the pop_layout
 * panel.
 */
package com.garvora.magic.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garvora.magic.R;

public class SelectPicPopupWindow extends PopupWindow {

    private Activity activity;
    private View contentView;
    private Button cameraButton, galleryButton, cancelButton;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.ppw_selectpic, null);

        cameraButton = (Button) contentView.findViewById(R.id.btnCamera);
        galleryButton = (Button) contentView.findViewById(R.id.btnGallery);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cameraButton.setOnClickListener(itemsOnClick);
        galleryButton.setOnClickListener(itemsOnClick);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup window receives key input while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popAnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 点击内容区域上方时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is the panel's top edge in contentView coordinates. Because the window
                // fills the screen, a touch whose y is above it lands on the dimmed area. Example:
                // with the panel top at 1200, a finger lifted at y 800 dismisses the window and
                // one lifted at 1300 does not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch event, including ACTION_DOWN, so the ACTION_UP that follows
                // is still delivered to this listener.
                return true;
            }
        });
    }

    private void resetState() {
    }

    // 显示在底部
    public void showAtBottom(View parent) {
        resetState();
        // 显示SelectPicPopupWindow
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        update();
    }

    // 显示在中间
    public void showAtCenter(View parent) {
        resetState();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
    }
    // 显示在某个view的下面
    public void showDropDown(View anchorView){
        resetState();
        showAsDropDown(anchorView, 0, 0);
        update();
    }

    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque), and
     * writes the changed attributes back so they take effect.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
