/*
 * Full-screen menu that jumps to one of six feed pages. Each option dismisses the dialog and posts
 * a PageSwitchEvent with its page value through the event bus helper; whichever subscriber
 * receives it performs the page change. The constructor sets the layout and window first, then
 * looks up and wires the views. show and dismiss both apply the same window animation style before
 * delegating.
 */
package com.umeng.comm.ui.imagepicker.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.UmengPageOpenEnum;
import com.garvora.magic.constants.PageSwitchEvent;
import com.umeng.comm.core.utils.ResFinder;

public class FindActionDialog extends Dialog {
    public View mNearbyView;
    public View mHotView;
    public View mFocusView;
    public View mRecommendView;
    public View mUserRecommendView;
    public View mTopicRecommendView;
    Context mContext;

    /**
     * initDialog must run first, because initViewClickListeners finds the views inside the content
     * view that initDialog sets.
     */
    public FindActionDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initDialog();
        initViewClickListeners();
    }

    public FindActionDialog(Context context) {
        // Uses the full-screen action dialog style as the default theme.
        this(context, ResFinder.getStyle("umeng_comm_action_dialog_fullscreen"));
    }

    /**
     * Assigned only in show and dismiss, from the dialog's own window.
     */
    protected Window window = null;

    @Override
    public void show() {
        // The animation style is set right before showing, and again before dismissing, so both
        // the enter and exit transitions use it.
        window = getWindow();
        window.setWindowAnimations(ResFinder.getStyle("dialogWindowAnim"));
        super.show();
    }

    @Override
    public void dismiss() {
        window = getWindow();
        window.setWindowAnimations(ResFinder.getStyle("dialogWindowAnim"));
        super.dismiss();
    }

    /**
     * 设置当前dialog的样式
     */
    private void initDialog() {
        setContentView(ResFinder.getLayout("umeng_comm_find_dialog_layout"));

        // 点击空白部分可以关闭dialog
        setCanceledOnTouchOutside(true);

        Window w = getWindow();
        // The window fills the screen, so taps on its empty area land on the root container rather
        // than outside the window.
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL;
        w.setAttributes(lp);
    }

    protected void initViewClickListeners() {
        // Because the root covers the whole window, tapping anywhere that is not an option
        // dismisses the dialog.
        View moreUnit = findViewById(ResFinder.getId("umeng_more_dialog_ll"));
        moreUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mNearbyView = findViewById(ResFinder.getId("find_more_nearby_tv"));
        mHotView = findViewById(ResFinder.getId("find_more_hot_tv"));
        mFocusView = findViewById(ResFinder.getId("find_more_focus_tv"));
        mRecommendView = findViewById(ResFinder.getId("find_more_recommend_tv"));
        mUserRecommendView = findViewById(ResFinder.getId("find_more_user_recommend_tv"));
        mTopicRecommendView = findViewById(ResFinder.getId("find_more_topic_recommend_tv"));

        mNearbyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before posting means the dialog is already closing when subscribers
                // react; the other five options keep this order with their own page value.
                dismiss();
                EventBusHelper.post(new PageSwitchEvent(UmengPageOpenEnum.NEARBY_PAGE));
            }
        });

        mHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBusHelper.post(new PageSwitchEvent(UmengPageOpenEnum.HOT_PAGE));
            }
        });

        mFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBusHelper.post(new PageSwitchEvent(UmengPageOpenEnum.FOCUS_PAGE));
            }
        });

        mRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBusHelper.post(new PageSwitchEvent(UmengPageOpenEnum.RECOMMEND_PAGE));
            }
        });

        mUserRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBusHelper.post(new PageSwitchEvent(UmengPageOpenEnum.USER_RECOMMEND_PAGE));
            }
        });
        mTopicRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBusHelper.post(new PageSwitchEvent(UmengPageOpenEnum.TOPIC_RECOMMEND_PAGE));
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
