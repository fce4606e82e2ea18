/*
 * Backs a RecyclerView rich-text editor whose rows are EditItem objects: getItemViewType passes
 * each item's type to onCreateViewHolder, which picks a holder class, and onBindViewHolder casts
 * the item to the matching subclass to fill the row. Text rows write every edit back into their
 * item and keep @mentions in step with the shared atUsers list: they colour mentions on bind, move
 * the cursor past them on click and cut a whole mention when its trailing space is deleted. Other
 * rows display their item and report delete taps to the EditorActionListener from setListener,
 * just as text rows report focus to it.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.VoteShowAdapter;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class EditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself; text edits call setContent on its items and addItem appends
     * to it. Null until setItems or addItem.
     */
    private List<EditItem> items;
    private final LayoutInflater inflater;
    private EditorActionListener listener;
    /**
     * Kept by reference, so removeAtUser deletes from the caller's list when a mention is
     * backspaced away.
     */
    private List<CyAtUser> atUsers;
    /**
     * Only assigned in TextHolder.bind, when an empty text row at position 0 is the only item;
     * setFocus acts on it.
     */
    private EditText focusedEditText;

    EditorAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setItems(List<EditItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(EditItem item) {
        // Creates the list lazily, so addItem works without an earlier setItems.
        if (this.items == null) {
            items = new ArrayList<EditItem>();
        }
        // The old size is the new item's index: with 3 items, the item lands at 3 and
        // notifyItemInserted(3) is sent.
        int size = items.size();
        items.add(item);
        notifyItemInserted(size);
    }

    // 设置@人员列表
    void setAtUsers(List<CyAtUser> nameList) {
        this.atUsers = nameList;
    }

    // 返回@人员列表
    List<CyAtUser> getAtUsers() {
        return atUsers;
    }

    // 判断是否有@人员
    boolean hasAtUsers() {
        return atUsers != null && atUsers.size() > 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 9 and 10 share LinkHolder; any type not listed leaves holder null and falls back
        // to a text row below.
        switch (viewType) {
            case 1:
                holder = new TextHolder(inflater.inflate(R.layout.hy_cy_item_editor_text, parent, false));
                break;
            case 3:
                holder = new MusicHolder(inflater.inflate(R.layout.hy_cy_item_editor_music, parent, false));
                break;
            case 2:
                holder = new PicHolder(inflater.inflate(R.layout.hy_cy_item_editor_image, parent, false));
                break;
            case 9:
            case 10:
                holder = new LinkHolder(inflater.inflate(R.layout.hy_cy_item_editor_link, parent, false));
                break;
            case 11:
                holder = new VoteHolder(inflater.inflate(R.layout.hy_cy_item_editor_vote, parent, false));
                break;
            case 12:
                holder = new VoiceHolder(inflater.inflate(R.layout.hy_cy_item_editor_voice, parent, false));
                break;
            case 4:
                holder = new PlaylistHolder(inflater.inflate(R.layout.hy_cy_item_editor_playlist, parent, false));
                break;
        }
        // The fallback text row is then bound with the item's getContent(), whatever its subclass.
        if (holder == null) {
            holder = new TextHolder(inflater.inflate(R.layout.hy_cy_item_editor_text, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on the item's getType() having chosen this holder class in
        // onCreateViewHolder; an item of another subclass would throw ClassCastException.
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(items.get(position).getContent());
        } else if (holder instanceof PicHolder) {
            ((PicHolder) holder).bind((EditItemPic) items.get(position));
        } else if (holder instanceof MusicHolder) {
            ((MusicHolder) holder).bind((EditItemMusic) items.get(position));
        } else if (holder instanceof PlaylistHolder) {
            ((PlaylistHolder) holder).bind((EditItemPlaylist) items.get(position));
        } else if (holder instanceof LinkHolder) {
            ((LinkHolder) holder).bind((EditItemLink) items.get(position));
        } else if (holder instanceof VoteHolder) {
            ((VoteHolder) holder).bind((EditItemVote) items.get(position));
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).bind((EditItemVoice) items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is passed straight through as the view type, so each EditItem decides
        // its own layout.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView does not ask for positions before a
        // list is set.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * Text row; its listeners are attached once in the constructor and survive rebinds, so they
     * look up the row through getAdapterPosition() when they fire.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        private EditText editText;

        TextHolder(View itemView) {
            super(itemView);
            this.editText = (EditText) itemView.findViewById(R.id.id_item_text_component);

            // 文字编辑部分的消息处理
            // 焦点跟踪
            editText.setOnFocusChangeListener(TextFocusListener.of(this));

            // 监听文字编辑的变化，保存内容到对应的编辑项
            // 如果退格删除了 @xxx 后面的空格，则整体删除 @xxx 并删除对应的 CyAtUser
            editText.addTextChangedListener(new EditTextWatcher());

            // 对亮度显示的“@xxx“设置响应，当点击其中的文字时，光标跳过这个特殊的字符串
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipAtUserName();
                }
            });
        }

        /**
         * Reports only gaining focus, with the live position and this row's EditText; listener is
         * called directly, so setListener must come before any text row gains focus.
         */
        final void onFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                listener.onEditFocused(getAdapterPosition(), this.editText);
            }
        }

        // 内容绑定
        public void bind(String content) {
            // No spans are needed when the content is empty or nobody is mentioned.
            if (TextUtils.isEmpty(content) || !hasAtUsers()) {
                // 设置文本
                this.editText.setText(content);
            } else {
                // 高亮显示
                SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
                for (CyAtUser atUser : atUsers) {
                    // Only the first occurrence of each getAtInfo() plus a space is coloured, and
                    // the span includes that space: a 4-character getAtInfo() found at 3 is
                    // coloured from 3 up to 8.
                    int startPos = content.indexOf(atUser.getAtInfo() + " ");
                    if (startPos != -1) {
                        spannableString.setSpan(
                                new ForegroundColorSpan(AppUtils.getColor(context, R.color.color1)),
                                startPos,
                                startPos + (atUser.getAtInfo() + " ").length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // setText runs EditTextWatcher too, whose afterTextChanged writes this text back
                // into the item at getAdapterPosition().
                this.editText.setText(spannableString);
            }

            // 位置为 0 且内容文本为空时显示输入提示，否则显示另一种提示
            if (getAdapterPosition() == 0 && this.editText.getText().length() == 0) {
                this.editText.setHint(R.string.cy_feed_et_content_hit);
                // 仅有这一项时让其获得焦点
                if (items.size() == 1) {
                    focusedEditText = editText;
                    setFocus(true);
                }
            } else {
                this.editText.setHint(R.string.cy_feed_et_content_empty_hit);
            }
        }

        /**
         * Removes only the first user whose name field equals userName; no match or a null list
         * changes nothing.
         */
        private void removeAtUser(String userName) {
            if (atUsers != null) {
                int index = -1;
                for (int i = 0; i < atUsers.size(); i++) {
                    if (atUsers.get(i).name.equals(userName)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    atUsers.remove(index);
                }
            }
        }

        // 光标跳过@xxx 区域
        // 先检测区域范围，如果有，则进行判断；否则直接return
        // 有的情况下，判断当前鼠标位置是在某个 @xxx区域内，如果是，则调整到区域的结束位置
        private void skipAtUserName() {
            // 仅处理非空内容
            if (editText == null || atUsers == null || TextUtils.isEmpty(editText.getText())) return;
            //正在编辑的内容
            String edtString = editText.getText().toString();
            // 当前的光标位置
            int curPos = editText.getSelectionStart();
            // Position 0 is never moved.
            if (curPos > 0) {
                // 查找上次的位置
                int index = 0;
                // Names are searched in atUsers order, each from the end of the previous match, so
                // a name placed earlier in the text than the previous user's match is missed; a
                // miss leaves index at -1, which indexOf treats as 0 for the next name.
                for (CyAtUser atUser : atUsers) {
                    index = edtString.indexOf(atUser.name, index);
                    // Example: name Tom at index 4 in "hi @Tom ok" with the cursor anywhere from 4
                    // to 7 moves the cursor to 8, one past the character after the name.
                    if (index != -1) {
                        // 查找成功，找到了位置
                        if (curPos >= index && curPos <= index + atUser.name.length()) {
                            // 光标在该区域内，移到区域之后
                            editText.setSelection(index + atUser.name.length() + 1);
                        }
                        index = index + atUser.name.length(); // 获取用户名的下一个index
                    }
                }
            }
        }

        /**
         * 检测@符号情况
         */
        class EditTextWatcher implements TextWatcher {

            /**
             * Start of the @ in a mention whose trailing space is being deleted; -1 means no cut
             * is pending.
             */
            private int atStart = -1;
            /**
             * Length of the @ and the name, without the space.
             */
            private int atLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count == 1) { // 退格删除时候，仅仅在有空格的情况下考虑退格删除
                    String delChar = s.toString().substring(start, start + 1);
                    // 检查退格删除的情况
                    if (" ".equals(delChar)) {
                        // 从光标前一个（即start）字符开始向前查找'@'符号,找到后，且@xxx 为已@的用户时，作为一个删除区域
                        int at = s.toString().lastIndexOf("@", start);
                        // The text between the @ and the deleted space must be a known name:
                        // deleting the space at 7 in "hi @Tom ok" checks "Tom" and, if found, sets
                        // atStart 3 and atLength 4.
                        if (at != -1 && CyAtUser.hasName(atUsers, s.toString().substring(at + 1, start))) {
                            atStart = at;
                            atLength = start - atStart; // @删除的区域长度
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果有需要特别删除的地方进行字符串的删除
                if (atStart != -1) {
                    // Continuing the example, the text is now "hi @Tomok": "Tom" at 4 to 7 leaves
                    // atUsers, 3 to 7 is cut to give "hi ok", and the cursor goes to 3.
                    int pos = atStart; // 需要删除的@ 位置在atStart里，先赋值
                    // Cleared before replace() because changing the text here runs this watcher
                    // again, and a still-set atStart would cut a second time.
                    atStart = -1; // 重置 @的位置
                    // 将对应的@ 的用户名从atUsers中删除
                    removeAtUser(editText.getText().toString().substring(pos + 1, pos + atLength));
                    // 删除所需要删除的字符
                    editText.getText().replace(pos, pos + atLength, "");
                    // 最后移动光标到删除位置
                    editText.setSelection(pos);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A holder with no valid position, such as RecyclerView.NO_POSITION (-1), saves
                // nothing.
                int pos = getAdapterPosition();
                if (pos < 0 || pos > items.size() - 1) return;
                // `s`实际上就是`editText.getText()`
                String current = editText.getText().toString();
                // Every change is saved, including the setText in bind and the mention cut in
                // onTextChanged.
                items.get(pos).setContent(current);
                // 当有@ 的时候，特殊处理
                if (current.contains("@")) { // 适配@ 操作的,把光标移动到末尾
                    // Any text that contains @ has its cursor put at the end after each change,
                    // wherever the edit was made.
                    editText.setSelection(current.length());
                }
            }
        }
    }

    /**
     * Image row: shows the item's getContent() as the picture and reports taps on its delete
     * button.
     */
    class PicHolder extends RecyclerView.ViewHolder {

        ImageView picView;

        private PicHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.ivItemPic);
            itemView.findViewById(R.id.btnItemDel).setOnClickListener(PicDeleteListener.of(this));
        }

        /**
         * Sends the live adapter position, which follows earlier inserts and removals, rather than
         * a position fixed at bind time; without a listener the tap does nothing.
         */
        final void onDeleteClicked(View delete) {
            if (listener != null) listener.delete(getAdapterPosition());
        }

        public void bind(EditItemPic pic) {
            ImageLoadHelper.loadCoverDefault(pic.getContent(), picView);
        }
    }

    /**
     * Song row: name, singers and cover come from the item's getMusic().
     */
    class MusicHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView titleView;
        TextView descView;

        private MusicHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivCover);
            titleView = itemView.findViewById(R.id.tvItemTitle);
            descView = itemView.findViewById(R.id.tvItemDesc);
            itemView.findViewById(R.id.btnItemDel).setOnClickListener(MusicDeleteListener.of(this));
        }

        /**
         * Same delete reporting as PicHolder.
         */
        final void onDeleteClicked(View delete) {
            if (listener != null) listener.delete(getAdapterPosition());
        }

        public void bind(EditItemMusic music) {
            // A null getMusic() leaves the views with whatever the holder's previous bind set.
            if (music.getMusic() != null) {
                titleView.setText(music.getMusic().getName());
                descView.setText(music.getMusic().getAllSinger());
                ImageLoadHelper.loadCircleX120Plain(music.getMusic().getCoverImgurl(), cover);
            }
        }
    }

    /**
     * Playlist row, laid out like the song row with a playlist icon left of the title.
     */
    class PlaylistHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView titleView;
        TextView descView;

        private PlaylistHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.ivCover);
            titleView = itemView.findViewById(R.id.tvItemTitle);
            descView = itemView.findViewById(R.id.tvItemDesc);
            itemView.findViewById(R.id.btnItemDel).setOnClickListener(PlaylistDeleteListener.of(this));
        }

        void onDeleteClicked(View delete) {
            if (listener != null) {
                listener.delete(getAdapterPosition());
            }
        }

        public void bind(EditItemPlaylist playlist) {
            // A null getPlaylist() likewise leaves the previous bind's views.
            if (playlist.getPlaylist() != null) {
                titleView.setText(playlist.getPlaylist().getName());
                descView.setText(playlist.getPlaylist().getCreator());
                titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_ic_playlist, 0, 0, 0);
                ImageLoadHelper.loadCircleX120Plain(playlist.getPlaylist().getCoverImgurl(), cover);
            }
        }
    }

    /**
     * Called by the shared PlayClickListener for every video play button; its body is empty, so
     * taps have no effect.
     */
    static void onPlayClicked(View play) {
        // 点击播放暂不做处理
    }

    /**
     * Link row with three content areas, of which bind shows one according to the item's parse
     * state.
     */
    class LinkHolder extends RecyclerView.ViewHolder {
        ImageView videoCover;
        ImageView articleCover;
        TextView linkTitle;
        TextView articleTitle;
        TextView articleDesc;
        View videoContent;
        View linkContent;
        View articleContent;

        private LinkHolder(View itemView) {
            super(itemView);
            videoCover = itemView.findViewById(R.id.ivVideoCover);
            articleCover = itemView.findViewById(R.id.ivArticleCover);
            // 内容区域
            videoContent = itemView.findViewById(R.id.viewVideoContent);
            linkContent = itemView.findViewById(R.id.viewLinkContent);
            articleContent = itemView.findViewById(R.id.viewArticleContent);
            // 内容
            linkTitle = itemView.findViewById(R.id.tvLinkTitle);
            articleTitle = itemView.findViewById(R.id.tvArticleTitle);
            articleDesc = itemView.findViewById(R.id.tvArticleDesc);

            itemView.findViewById(R.id.btnItemDel).setOnClickListener(LinkDeleteListener.of(this));
            // One shared listener instance serves every play button, since it holds no holder.
            itemView.findViewById(R.id.btnVideoPlay).setOnClickListener(PlayClickListener.get());
        }

        final void onDeleteClicked(View delete) {
            if (listener != null) listener.delete(getAdapterPosition());
        }


        public void bind(EditItemLink link) {
            // 不同的状态
            switch (link.getParseState()) {
                case -1: // 链接
                    this.linkTitle.setText(link.getContent());
                    showContent(true, false);
                    break;

                case 0: // 解析 中
                    this.linkTitle.setText(R.string.cy_select_link_parse);
                    showContent(true, false);
                    break;

                case 1: // 视频 解析完成
                    // Special links load their video cover from getContent(), others from
                    // getCoverImgUrl().
                    if (link.isSpecialLink()) {
                        ImageLoadHelper.loadCoverDefault(link.getContent(), videoCover);
                    } else {
                        ImageLoadHelper.loadThumbX350(link.getCoverImgUrl(), videoCover);
                    }
                    showContent(false, true);
                    break;

                case 2: // 文章解析完成
                    ImageLoadHelper.loadCircleX120Plain(link.getCoverImgUrl(), articleCover);
                    this.articleTitle.setText(link.getTitle());
                    this.articleDesc.setText(link.getSubtitle());
                    showContent(false, false);
                    break;
            }
        }

        /**
         * isLink wins over isVideo, and false for both shows the article area; each call leaves
         * exactly one of the three visible.
         */
        private void showContent(boolean isLink, boolean isVideo) {
            if (isLink) {
                // 仅仅链接
                this.linkContent.setVisibility(View.VISIBLE);
                this.videoContent.setVisibility(View.GONE);
                this.articleContent.setVisibility(View.GONE);

            } else if (isVideo) {
                this.videoContent.setVisibility(View.VISIBLE);
                this.linkContent.setVisibility(View.GONE);
                this.articleContent.setVisibility(View.GONE);

            } else {
                this.articleContent.setVisibility(View.VISIBLE);
                this.videoContent.setVisibility(View.GONE);
                this.linkContent.setVisibility(View.GONE);
            }
        }
    }

    class VoteHolder extends RecyclerView.ViewHolder {
        VoteShowAdapter voteAdapter;
        RecyclerView voteList;

        private VoteHolder(View itemView) {
            super(itemView);
            voteList = itemView.findViewById(R.id.rvItemVote);
            itemView.findViewById(R.id.btnItemDel).setOnClickListener(VoteDeleteListener.of(this));

            // The inner list and its adapter are made once per holder; bind only replaces the vote
            // items shown.
            voteAdapter = new VoteShowAdapter();
            voteList.setLayoutManager(new LinearLayoutManager(context));
            voteList.setAdapter(voteAdapter);
        }

        final void onDeleteClicked(View delete) {
            if (listener != null) listener.delete(getAdapterPosition());
        }

        public void bind(EditItemVote vote) {
            voteAdapter.replaceItems(vote.getVote().getItems());
        }
    }

    class VoiceHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        private VoiceHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            itemView.findViewById(R.id.btnItemDel).setOnClickListener(VoiceDeleteListener.of(this));
        }

        final void onDeleteClicked(View delete) {
            if (listener != null) listener.delete(getAdapterPosition());
        }

        public void bind(EditItemVoice voice) {
            titleView.setText(voice.getVoice().getShowTime());
        }
    }

    /**
     * Callbacks for row actions: delete receives the position of a non-text row whose delete
     * button was tapped, and onEditFocused receives the position and EditText of a text row that
     * gained focus.
     */
    interface EditorActionListener {
        void delete(int pos);

        void onEditFocused(int pos, EditText editText);
    }

    public void setListener(EditorActionListener listener) {
        this.listener = listener;
    }

    /**
     * Requests or clears focus on the EditText stored by TextHolder.bind; does nothing until such
     * a row has been bound.
     */
    public void setFocus(boolean focus) {

        if (focusedEditText != null) {
            if (focus) {
                focusedEditText.requestFocus();
            } else {
                focusedEditText.clearFocus();
            }
        }
    }
}
