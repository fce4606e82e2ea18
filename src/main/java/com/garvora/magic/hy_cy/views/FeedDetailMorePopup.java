/*
 * Builds the bottom action menu for a feed detail, with pin to top, essence, delete, open tribe,
 * forward, share, complain and cancel rows. updateActionVisibility sets labels and row visibility
 * from the viewer's role and the feed's state, then shows the menu. Every row tap except cancel
 * comes to onClick, which dismisses the menu and calls the matching StateListener method. Delete
 * instead opens a confirm dialog, whose confirm calls onStateDelete. With a null context nothing
 * is built, and updateActionVisibility and dismiss then do nothing.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.listener.StateListener;
import com.garvora.magic.views.popup.ConfirmPopup;

public class FeedDetailMorePopup implements View.OnClickListener{

    private Context context;
    private AnimatedPopup popup;
    /**
     * Built on the first delete tap with its title and FeedDetailDeleteListener, then reused for
     * later taps.
     */
    private ConfirmPopup actionDialog;
    private StateListener listener;

    private View topView;
    private TextView topText;

    private View jjView;
    private TextView jjText;

    private View delView;
    private View complainView;

    public FeedDetailMorePopup(Context context) {
        if(context != null) {
            this.context = context;
            View moreView = LayoutInflater.from(context).inflate(R.layout.hy_cy_pop_feed_detail_more_act, null);
            popup = new AnimatedPopup(moreView, R.id.pop_layout);

            //Top
            topView = moreView.findViewById(R.id.viewActTop);
            topView.setOnClickListener(this);
            topText = (TextView) moreView.findViewById(R.id.tvItemTop);

            //Jj
            jjView = moreView.findViewById(R.id.viewActJj);
            jjView.setOnClickListener(this);
            jjText = (TextView) moreView.findViewById(R.id.tvItemJj);
            //Del
            delView = moreView.findViewById(R.id.viewActDel);
            delView.setOnClickListener(this);

            //OpenTribe
            moreView.findViewById(R.id.viewActOpenTribe).setOnClickListener(this);
            //Forward
            moreView.findViewById(R.id.viewActForward).setOnClickListener(this);
            //Share
            moreView.findViewById(R.id.viewActShare).setOnClickListener(this);
            //Complain
            complainView = moreView.findViewById(R.id.viewActComplain);
            complainView.setOnClickListener(this);

            //Cancel
            moreView.findViewById(R.id.btnCancel).setOnClickListener(FeedDetailCancelListener.create(this));

        }
    }

    final void onCancelClick(View view){
        dismiss();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    private void showDeleteConfirm(View showView){
        if (actionDialog == null){
            actionDialog = new ConfirmPopup(context);
            actionDialog.show(context.getString(R.string.cy_feed_detail_more_del_title), FeedDetailDeleteListener.create(this));
        }
        actionDialog.showAt(showView);
    }

    /**
     * Does nothing if no listener has been set.
     */
    final void onDeleteConfirmed(View v) {
        if(listener!=null){
            listener.onStateDelete();
        }
    }

    public void updateActionVisibility(View anchorView, boolean isBoss, boolean isManager, boolean isJj, boolean isTop){
        if(popup != null) {
            if (topView != null) {
                topText.setText(isTop ? R.string.cy_feed_detail_more_un_top : R.string.cy_feed_detail_more_top);
                // The top and essence rows are shown only to managers. Their labels switch to the
                // undo text when the feed is already pinned or marked.
                topView.setVisibility(isManager ? View.VISIBLE : View.GONE);
            }
            if (jjView != null) {
                jjText.setText(isJj ? R.string.cy_feed_detail_more_un_jj : R.string.cy_feed_detail_more_jj);
                jjView.setVisibility(isManager ? View.VISIBLE : View.GONE);
            }
            if (delView != null) {
                // For example, a boss who is not a manager sees delete but not top, essence or
                // complain. A viewer with neither role sees only complain among these four rows.
                delView.setVisibility((isBoss || isManager) ? View.VISIBLE : View.GONE);
            }
            if (complainView != null){
                complainView.setVisibility((!isBoss && !isManager) ? View.VISIBLE : View.GONE);
            }
            popup.showAtBottom(anchorView);
        }
    }

    public void dismiss(){
        if(popup != null){
            popup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before the switch, so it closes even when no listener is set.
        popup.dismiss();
        // With no listener set, no row does anything besides closing the menu, and delete does not
        // open its confirm dialog.
        if(listener != null) {
            switch (v.getId()) {
                case R.id.viewActOpenTribe:
                    listener.onStateOpenTribe();
                    break;
                case R.id.viewActJj:
                    listener.onStateEssence();
                    break;
                case R.id.viewActTop:
                    listener.onStateTop();
                    break;
                case R.id.viewActForward:
                    listener.onStateForward();
                    break;
                case R.id.viewActDel:
                    // The tapped row anchors the confirm dialog.
                    showDeleteConfirm(v);
                    break;
                case R.id.viewActShare:
                    listener.onStateShare();
                    break;
                case R.id.viewActComplain:
                    listener.onStateComplain();
                    break;
            }
        }
    }
}
