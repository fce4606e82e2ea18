/*
 * List row for a BookInfo entry in one of three states: an unregistered entry with its phone
 * number and an invite button, a followed user with a disabled followed button, or an unfollowed
 * user with a follow button. Registered entries load a head image into the cover and remember
 * their id, which a tap on the cover uses to open UserZoneTabFragment.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.models.BookInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class BookListItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Set on each bindBook; null for unregistered entries, so openUserZone does nothing for them.
     */
    private String userId;

    public BookListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_list;
    }

    public void bindBook(BookInfo bookInfo) {
        tvTitle.setText(bookInfo.getBookName());
        // Re-enabled first because only the followed branch disables it, and a reused row may
        // still carry the disabled state.
        btnAction.setEnabled(true);
        if (bookInfo.isUnRegister()) {
            userId = null;
            ivCover.setVisibility(GONE);
            btnAction.setImageResource(R.drawable.btn_booklist_invite);
            tvDesc.setText(getResources().getString(R.string.tv_booklist_phone, bookInfo.getPhone()));
        } else if (bookInfo.isFollowed()) {
            userId = bookInfo.getId();
            ImageLoadHelper.loadHeadDefaultX120(bookInfo.getHeadImgUrl(), ivCover);
            ivCover.setVisibility(VISIBLE);
            btnAction.setEnabled(false);
            btnAction.setImageResource(R.drawable.btn_booklist_followed);
            tvDesc.setText(getResources().getString(R.string.tv_booklist_nick, bookInfo.getNickName()));
        } else {
            userId = bookInfo.getId();
            ImageLoadHelper.loadHeadDefaultX120(bookInfo.getHeadImgUrl(), ivCover);
            ivCover.setVisibility(VISIBLE);
            btnAction.setImageResource(R.drawable.btn_booklist_follow);
            tvDesc.setText(getResources().getString(R.string.tv_booklist_nick, bookInfo.getNickName()));
        }
        // The listener is replaced on each bind and reads userId at tap time, so it follows the
        // latest bound entry.
        ivCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserZone();
            }
        });
    }

    void openUserZone() {
        // An empty or null userId, as for unregistered entries, makes a tap a no-op.
        if (!TextUtils.isEmpty(userId)) {
            AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
        }
    }

}
