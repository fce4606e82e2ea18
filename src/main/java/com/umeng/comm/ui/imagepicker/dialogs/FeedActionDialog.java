/*
 * Action sheet for one feed offering copy, delete, report feed and report user. The actions run
 * through a FeedDetailActivityPresenter that the constructor creates and attaches to the context.
 * The visibility of the report and delete options is adjusted in several places, each checking the
 * logged-in user against the feed's creator. setFeedItem and initViewClickListeners toggle only
 * the report option. onAttachedToWindow applies the final rule when the dialog is shown,
 * overriding those earlier settings.
 */
package com.umeng.comm.ui.imagepicker.dialogs;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.imagepicker.mvpview.MvpFeedDetailActivityView;
import com.umeng.comm.ui.imagepicker.presenter.impl.FeedDetailActivityPresenter;

/**
 * Feed更多操作对话框。显示内容包括举报
 */
public class FeedActionDialog extends ActionDialog {

    /**
     * presenter
     */
    FeedDetailActivityPresenter mPresenter;

    /**
     * Constructor
     */
    public FeedActionDialog(Context context) {
        super(context);
        // The presenter must exist before setFeedItem, which forwards the feed to it.
        mPresenter = new FeedDetailActivityPresenter();
        mPresenter.attach(context);
    }


    public void attachView(MvpFeedDetailActivityView mvpView) {
        mPresenter.setActivityView(mvpView);
    }

    /**
     * Only the id is set; other fields, such as the text that gets copied and the creator that the
     * checks compare, keep FeedItem's defaults.
     */
    public void setFeedId(String feedId) {
        mFeedItem = new FeedItem();
        mFeedItem.id = feedId;
        setFeedItem(mFeedItem);
    }

    @Override
    protected void initViewClickListeners() {
        super.initViewClickListeners();
        // With no feed, or with a feed written by the logged-in user, report is hidden here;
        // onAttachedToWindow reapplies its own rule later.
        if (mFeedItem == null
                || CommConfig.getConfig().loginedUser.id.equals(mFeedItem.creator.id)) {
            // 不能举报自己
            mReportView.setVisibility(View.GONE);
        }
        // 复制内容
        mCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard();
                dismiss();
            }
        });

        // 删除
        mDeleteView.setOnClickListener(new Listeners.LoginOnViewClickListener() {
            // Both callbacks dismiss the sheet, so it is closed before the presenter shows its
            // delete confirmation.
            @Override
            protected void onStart(View v) {
                dismiss();
            }

            @Override
            protected void doAfterLogin(View v) {
                dismiss();
                mPresenter.showDeleteConfirmDialog();
            }
        });
    }

    private void changeBackground() {}

    /**
     * 显示对话框时,改变"举报"和"删除"两个按钮的选项
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs when the window attaches, so visibility reflects the feed set at show time.
        // Report-user follows only isReportable.
        if (!isReportable()) {
            // 不用举报
            mReportView.setVisibility(View.GONE);
            mReportUser.setVisibility(View.GONE);
        }
        // The delete check settles report-feed last. Another user's feed below
        // PERMISSION_CODE_DELETE shows report and hides delete. One's own feed, or any feed with
        // that permission, shows delete and hides report, whatever isReportable returned.
        if (!isDeleteable()) {
            // 不能删除
            mDeleteView.setVisibility(View.GONE);
            // 不能删除, 就可以举报
            mReportView.setVisibility(View.VISIBLE);
        } else {
            // 可以删除就不能举报feed
            mDeleteView.setVisibility(View.VISIBLE);
            mReportView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置当前对话框相关的FeedItem
     */
    public void setFeedItem(FeedItem feedItem) {
        mFeedItem = feedItem;
        mPresenter.setFeedItem(mFeedItem);
        // A missing creator counts as someone else's feed, so report stays visible.
        if (mFeedItem.creator != null
                && CommConfig.getConfig().loginedUser.id.equals(mFeedItem.creator.id)) {
            // 不能举报自己
            mReportView.setVisibility(View.GONE);
        } else {
            mReportView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当前对话框是否可举报, 规则,自己发的feed无法举报
     */
    private boolean isReportable() {
        CommUser loginedUser = CommConfig.getConfig().loginedUser;
        // The feed is reportable unless both a user and a feed are present and that user is the
        // creator.
        return loginedUser == null || mFeedItem == null
                || !loginedUser.id.equals(mFeedItem.creator.id);
    }

    /**
     * 复制feed内容
     */
    @SuppressLint("NewApi")
    private void copyToClipboard() {
        // HONEYCOMB and later use the content clipboard with a labelled plain-text clip; older
        // releases use the text clipboard. The toast shows in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipData clip = ClipData.newPlainText("feed_text", mFeedItem.text);
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(mFeedItem.text);
        }
        ToastMsg.showShortMsgByResName("umeng_comm_copy_ok");
    }

    /**
     * 当前对话框是否可删除，规则 1. 自己发的feed可以删除 2. Feed的权限控制
     */
    private boolean isDeleteable() {
        CommUser loginedUser = CommConfig.getConfig().loginedUser;
        // Either condition enables delete: the user is the creator, or the permission is at or
        // above PERMISSION_CODE_DELETE. With no feed, both are false.
        boolean isCreator = mFeedItem != null && loginedUser.id.equals(mFeedItem.creator.id);
        boolean hasPermssion = mFeedItem != null
                && mFeedItem.permission >= Constants.PERMISSION_CODE_DELETE;
        return isCreator || hasPermssion;
    }

    /**
     * 举报一个Feed
     */
    @Override
    protected void report() {
        String userId = CommConfig.getConfig().loginedUser.id;
        // The check is repeated on the click itself: a self-report shows a toast and returns
        // before the presenter's confirmation.
        if (mFeedItem.creator.id.equals(userId)) {
            ToastMsg.showShortMsgByResName("umeng_comm_do_not_spam_yourself_content");
            return;
        }
        mPresenter.showReportConfirmDialog();
    }

    @Override
    protected void reportUser() {
        mPresenter.showReportUserConfirmDialog();
    }
}
