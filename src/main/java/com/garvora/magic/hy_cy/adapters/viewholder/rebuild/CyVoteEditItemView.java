/*
 * An editable vote option row that writes whatever the user types straight back into its
 * CyVoteItemInfo. bindData numbers the hint from the position and shows a delete button only from
 * the third row on. It also swaps in a fresh text watcher for the new item. A delete click reaches
 * the listener set through setOnDelListener as the row's position, by way of onDelClick.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.listener.IndexListener;
import com.garvora.magic.hy_cy.models.CyVoteItemInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class CyVoteEditItemView extends BaseViewRelativeLayout {

    @BindView(R.id.etItemVote)
    EditText etItemVote;

    @BindView(R.id.btnItemVoteDel)
    ImageView btnItemVoteDel;

    private IndexListener delListener;

    public CyVoteEditItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_item_vote_edit;
    }

    public void bindData(CyVoteItemInfo voteItem,int position){
        // The hint gets position+1, so position 0 reads as option 1.
        etItemVote.setHint(getResources().getString(R.string.cy_select_vote_et_hit,position+1));
        // Positions 0 and 1 get no delete button. From position 2 on, the button is shown and
        // given a listener built for this view and its position.
        if(position<2){
            btnItemVoteDel.setVisibility(GONE);
        }else{
            btnItemVoteDel.setVisibility(VISIBLE);
            btnItemVoteDel.setOnClickListener(VoteEditClickListener.newListener(this,position));
        }

        // the watcher of the previous binding is kept in the tag so a reused view drops it
        if(etItemVote.getTag() instanceof TextWatcher){
            etItemVote.removeTextChangedListener((TextWatcher) etItemVote.getTag());
        }
        // setText runs after the old watcher is removed and before the new one is added. Filling
        // the field therefore writes into neither the previous item nor the new one.
        etItemVote.setText(voteItem.getContent());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, stores the current text in voteItem,
                // so the item always mirrors the field.
                if(TextUtils.isEmpty(s.toString())){
                    voteItem.setContent("");
                }else{
                    voteItem.setContent(s.toString());
                }
            }
        };
        etItemVote.addTextChangedListener(textWatcher);
        etItemVote.setTag(textWatcher);
    }


    void onDelClick(int position,View v){
        // With no listener set, a delete click does nothing.
        if(delListener!=null){
            delListener.onIndexSelected(position);
        }
    }

    public void setOnDelListener(IndexListener listener){
        this.delListener = listener;
    }

    // lets the delete button's click listener reach the private handler
    static void dispatchDelClick(CyVoteEditItemView view,int position,View v){
        view.onDelClick(position,v);
    }
}
