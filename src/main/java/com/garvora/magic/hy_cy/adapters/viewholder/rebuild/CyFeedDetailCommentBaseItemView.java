/*
 * A comment row in a feed's detail list. bindComment stores the comment, its listeners and its
 * list position, then fills the author name, time, avatar, author badge, optional picture and like
 * count. The tap handlers use that stored state, and most of them return early until bindComment
 * has run. Replying and opening the comment menu need a logged-in user from AppPrefs; otherwise
 * they post LoginStateAction. When a user is present they report to the FeedCommentListener with
 * the stored position. Liking flips a per-comment flag kept in AppPrefs and reports to the
 * ResultMessageListener.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.hy_cy.listener.FeedCommentListener;
import com.garvora.magic.hy_cy.listener.ResultMessageListener;
import com.garvora.magic.hy_cy.models.CyFeedCommentBase;
import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;
import com.garvora.magic.hy_cy.models.CySimpleUser;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.ImageLoadHelper;

public class CyFeedDetailCommentBaseItemView extends BaseViewLinearLayout {


    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvItemAuthor)
    TextView tvItemAuthor;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvItemNum)
    protected TextView tvItemNum;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDesc)
    protected TextView tvDesc;
    @BindView(R.id.ivCommentPic)
    ImageView ivCommentPic;
    @BindView(R.id.tvThumb)
    protected TextView tvThumb;

    /**
     * Set by bindComment and read by the tap handlers; null until the first bind.
     */
    private CyFeedCommentBase comment;
    private FeedCommentListener actionListener;
    private StringCallbackB urlHandler;
    private ResultMessageListener likeListener;
    /**
     * Row position passed back to the FeedCommentListener so the caller knows which row acted.
     */
    private int position;

    public CyFeedDetailCommentBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_fd_comment_base;
    }

    public void bindComment(final CyFeedCommentBase comment, FeedCommentListener actionListener, StringCallbackB urlHandler,
                            ResultMessageListener likeListener, int pos){
        this.position = pos;
        this.comment = comment;
        this.actionListener = actionListener;
        this.urlHandler = urlHandler;
        this.likeListener = likeListener;

        tvTitle.setText(comment.getUserName());
        tvDate.setText(comment.getShowTime());
        ImageLoadHelper.loadHeadDefaultX120(comment.getUserHeadImgUrl(), ivCover);
        setAuthorVisible(comment.isAuthor());
        if (comment.isDel()){
            tvThumb.setVisibility(GONE);
            ivCommentPic.setVisibility(GONE);
        }else {
            if (comment.hiddenCommentPic()) {
                ivCommentPic.setVisibility(GONE);
            } else {
                ImageLoadHelper.loadCircleX230(comment.getCommentPic(), ivCommentPic);
                ivCommentPic.setVisibility(VISIBLE);
            }
            tvThumb.setVisibility(VISIBLE);
            tvThumb.setText(String.valueOf(comment.getUp()));
            // The unliked icon is set first and replaced only if AppPrefs records this comment id
            // as liked, so a reused row never keeps the previous comment's icon.
            tvThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_ic_like_un, 0, 0, 0);
            if (AppPrefs.isThumbed(comment.getId())) {
                tvThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_ic_liked, 0, 0, 0);
            }
        }

    }

    /**
     * isComm is passed through unchanged to onReplyAction. The reply target is built from this
     * comment's id, the logged-in user as sender and the comment's author as recipient.
     */
    protected void replyToComment(boolean isComm){
        if (comment==null||comment.getUser()==null||actionListener==null) return;
        // A null user means nobody is logged in, so a LoginStateAction is posted on the event bus
        // instead of replying.
        User user = AppPrefs.getUser();
        if (user==null){
            EventBusHelper.post(new LoginStateAction());
        } else {
            actionListener.onReplyAction(position
                    ,isComm
                    ,new CyFeedCommentReplyAct(comment.getId()
                    ,new CySimpleUser(user.id,user.name,user.headImgUrl,user.type,user.sex,user.getHeadToolUrl())
                    ,comment.getUser()));
        }
    }

    protected void openCommentMenu(){
        if (comment==null||comment.getUser()==null||actionListener==null) return;
        User user = AppPrefs.getUser();
        if (user==null){
            EventBusHelper.post(new LoginStateAction());
        } else {
            actionListener.onOpenCommentMenu(position,comment.getId(),comment.getUserId(),user.id);
        }
    }

    /**
     * Both a handler and a non-null value are needed. onHeadClick passes the comment's user id
     * here, so the handler receives that id as its text.
     */
    protected void openUrl(String url) {
        if (urlHandler != null && url != null) {
            urlHandler.onText(url);
        }
    }

    public void setAuthorVisible(boolean visible){
        if (tvItemAuthor!=null){
            tvItemAuthor.setVisibility(visible?VISIBLE:GONE);
        }
    }

    @OnClick(R.id.tvThumb)
    void onThumbClick(){
        // Worked case: for a comment not yet liked, isChecked is false, so setChangeUp(true) runs
        // and the liked icon is shown. The count comes from getUp() after that change. Then true
        // is stored in AppPrefs, and false, the state before the tap, is reported to likeListener.
        if (comment==null||likeListener==null) return;
        boolean isChecked = AppPrefs.isThumbed(comment.getId());
        int id = R.drawable.cy_ic_like_un;
        if (isChecked) {
            comment.setChangeUp(false);
        } else {
            comment.setChangeUp(true);
            id = R.drawable.cy_ic_liked;
        }
        tvThumb.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        tvThumb.setText(String.valueOf( comment.getUp()));
        AppPrefs.setThumbed(comment.getId(), !isChecked);
        likeListener.onResultMessage(isChecked,comment.getId());
    }

    //=============== onClicks =======

    @OnClick(R.id.ivCover)
    void onHeadClick(){
        if (comment != null) {
            openUrl(comment.getUserId());
        }
    }

    @OnClick(R.id.tvTitle)
    void onTitleClick(){
        onHeadClick();
    }

    @OnClick(R.id.ivCommentPic)
    void onCommentPicClick(){
        if (actionListener!=null){
            actionListener.onCommentPicClick(comment.getCommentPic());
        }
    }

}
