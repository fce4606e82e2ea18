/*
 * Builds a bottom action menu for a comment with delete, complain and cancel rows, plus a confirm
 * dialog shown before a delete. setSelfMode picks whether delete or complain is visible and then
 * shows the menu. A delete tap goes through CommentMoreClickListener to showDeleteConfirm, which
 * closes the menu and opens the dialog. With a null context nothing is built, and setSelfMode and
 * dismiss then do nothing because they check popup.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.views.popup.ConfirmPopup;

public class CommentMorePopup{

    private Context context;
    private AnimatedPopup popup;
    /**
     * Created lazily on the first delete tap and reused after that.
     */
    private ConfirmPopup actionDialog;

    private View delView;
    private View complainView;

    public CommentMorePopup(Context context, View.OnClickListener delListener, View.OnClickListener complainListener) {
        if(context != null) {
            this.context = context;
            View moreView = LayoutInflater.from(context).inflate(R.layout.hy_cy_pop_comment_more_act, null);
            popup = new AnimatedPopup(moreView, R.id.pop_layout);

            //Del
            delView = moreView.findViewById(R.id.viewActDel);
            delView.setOnClickListener(CommentMoreClickListener.create(this,delListener));

            //Complain
            complainView = moreView.findViewById(R.id.viewActComplain);
            complainView.setOnClickListener(complainListener);

            //Cancel
            moreView.findViewById(R.id.btnCancel).setOnClickListener(CommentMoreCancelListener.create(this));
        }
    }

    final void showDeleteConfirm(View.OnClickListener listener, View view){
        popup.dismiss();
        showDeleteDialog(view, listener);
    }

    final void onCancelClick(View view){
        dismiss();
    }

    private void showDeleteDialog(View showView, View.OnClickListener delListener){
        // The title and listener are set only when the dialog is first created; later calls show
        // the same dialog at the new anchor.
        if(actionDialog == null) {
            actionDialog = new ConfirmPopup(context);
            actionDialog.show(context.getString(R.string.cy_feed_detail_comment_more_del_title),delListener);
        }
        actionDialog.showAt(showView);
    }

    public void setSelfMode(View view, boolean isSelf){
        if(popup != null) {
            // When isSelf is true, delete is shown and complain is hidden; when false, the reverse
            // holds, so exactly one of the two rows is visible.
            if(delView!=null) delView.setVisibility(isSelf ? View.VISIBLE:View.GONE);
            if(complainView!=null) complainView.setVisibility(isSelf ? View.GONE:View.VISIBLE);
            popup.showAtBottom(view);
        }
    }

    public void dismiss(){
        if(popup != null){
            popup.dismiss();
        }
    }


}
