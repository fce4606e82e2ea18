/*
 * Rich editor that keeps a post as an ordered list of EditItem blocks shown in a RecyclerView,
 * seeded with one empty text block. The adapter reports the focused text box (cursorIndex,
 * lastEditText) and asks for deletions through the listener set in init. Insert methods read that
 * focus state: with a non-blank focused box they split its text at the caret around the new
 * content, otherwise they add after cursorIndex. Block inserts then move cursorIndex, clear
 * lastEditText and pass the list back to the adapter. A still tap on the list refocuses the last
 * text box.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.R;
import com.garvora.magic.hy_cy.listener.EditItemListener;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class XCRichEditor extends RelativeLayout {

    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EditorAdapter adapter;
    /**
     * getRichData returns this list itself, so callers see later edits and can alter them.
     */
    private List<EditItem> items; // 所有编辑项
    /**
     * -1 means no text box has reported focus yet; insertItemAtCursor then skips the seeded text
     * block at 0.
     */
    private int cursorIndex = -1; // 当前焦点索引, 初始光标位置无索引
    /**
     * Block inserts and setItems clear this. Until a box is focused again, inserts go after
     * cursorIndex without splitting, and a tap on the list refocuses nothing.
     */
    private EditText lastEditText;
    /**
     * Matches the type EditItem(String) gives text blocks.
     */
    private int textType = 1; // 文本类型
    /**
     * Touch-down position, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private View.OnClickListener touchCallback;
    /**
     * Told about vote or voice blocks just before the delete callback removes them.
     */
    private EditItemListener itemDelListener;

    public XCRichEditor(Context context) {
        this(context, null);
    }

    public XCRichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRichEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The adapter listener is set before the adapter is attached, and the list is seeded with one
     * empty text block so the editor opens with a box to type in.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        rootView = View.inflate(this.context, R.layout.hy_cy_layout_rich_editor, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_edit_component);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this.context);
        adapter = new EditorAdapter(this.context);
        adapter.setListener(new EditorAdapter.EditorActionListener() {
            @Override
            public void onEditFocused(int index, EditText editText) {
                // 记录光标位置以及EditText
                lastEditText = editText;
                cursorIndex = index;
            }

            @Override
            public void delete(int index) {
                // Deleting index 3 sets cursorIndex to 2. Index 0 is removed only when it is also
                // the last adapter position; otherwise neither branch runs and only cursorIndex
                // changes, to -1.
                cursorIndex = index - 1; // 移除后光标向前移动即可
                if (index == adapter.getItemCount() - 1) { // 尾部
                    // In both branches the listener gets the vote or voice item before it leaves
                    // the list.
                    if(items.get(index).isVoiceOrVote()&& itemDelListener != null) {
                        itemDelListener.onEditItem(items.get(index));
                    }
                    items.remove(index); // 删除指定位置的item

                    adapter.notifyItemRemoved(index);
                } else if(index > 0){ // 中间或头部
                    // 1. 删除空的文本组件，避免出现连续两个文本组件
                    if(index < items.size()-1 && items.get(index+1).getType() == textType &&
                            items.get(index + 1).getContent().length() == 0) {
                        items.remove(index + 1);
                        adapter.notifyItemRemoved(index + 1);
                    }
                    // 2. 移除语音或投票项时通知监听器
                    if(items.get(index).isVoiceOrVote()&& itemDelListener != null) {
                        itemDelListener.onEditItem(items.get(index));
                    }

                    items.remove(index); // 删除指定位置的item

                    adapter.notifyItemRemoved(index);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(new EditItem(""));
        adapter.setItems(items);
        // Returns false, so the RecyclerView still handles scrolling and child touches itself.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                AppLogger.logDebug("***************3.0.1*****XCRichEditor***setOnTouchListener**action**"+event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        AppLogger.logInfo("******3.0.1*****XCRichEditor***setOnTouchListener**ACTION_UP***x*"+(event.getX() - downX)+"****y*"+(event.getY() - downY));
                        // A zero change on either axis counts as a tap: down at (10, 20) and up at
                        // (15, 20) gives a y change of 0 and passes.
                        if (event.getX() - downX == 0 || event.getY() - downY == 0 ) {
                            downX=downY=0;
                            // Acts only after some text box has been focused: it refocuses that
                            // box, asks AppUtils.showSoftInputDelayed for the keyboard, then runs
                            // touchCallback.
                            if (lastEditText != null) {
                                lastEditText.requestFocus();
                                AppUtils.showSoftInputDelayed(lastEditText.getContext(), lastEditText);
                                if (touchCallback != null) {
                                    touchCallback.onClick(v);
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 在光标处插入Item
     */
    public void insertItem(EditItem item) {
        insertItemAtCursor(item);
    }

    public void insertAtUser(String nickname) {
        insertMentionText(nickname);
    }

    /**
     * 在光标处插入多个Item
     */
    public void insertItems(List<EditItem> items) {
        insertItemsAtCursor(items);
    }

    /**
     * 插入多个Item，必要时拆分文本框
     */
    private void insertItemsAtCursor(List<EditItem> insertItems) {
        // Without usable focus, each block is followed by a new empty text block after
        // cursorIndex. Example: cursorIndex 0 in [T] with [A, B] gives [T, A, "", B, ""] and
        // cursorIndex 4. With cursorIndex -1 the first block lands at position 0, before the
        // seeded text. An empty list inserts nothing but still refreshes.
        int index = cursorIndex;
        if (insertItems.isEmpty() ||
                cursorIndex < 0 ||
                lastEditText == null ||
                TextUtils.isEmpty(lastEditText.getText().toString().trim())) {
            // 无光标位置, 直接插入
            for (int i = 0; i < insertItems.size(); i++) {
                index++;
                items.add(index, insertItems.get(i));
                index++;
                items.add(index, new EditItem(""));
            }
        } else {
            // 有光标位置, 拆分文本框
            String editStr = lastEditText.getText().toString(); // 原始内容
            int curOffset = lastEditText.getSelectionStart(); // 光标位置
            String textBeforeCursor = editStr.substring(0, curOffset); // 光标前面的文本
            String textAfterCursor = editStr.substring(curOffset); // 光标后面的文本

            // The focused block becomes its text before the caret, and the text after the caret
            // follows only the last block. Example: "hello" with caret 2 and [A, B] gives ["he",
            // A, "", B, "llo"].
            items.remove(index);
            items.add(index, new EditItem(textBeforeCursor));

            for (int i = 0; i < insertItems.size(); i++) {
                index++;
                items.add(index, insertItems.get(i));

                if (i == insertItems.size() - 1 && !TextUtils.isEmpty(textAfterCursor)) {
                    index++;
                    items.add(index, new EditItem(textAfterCursor));
                } else {
                    index++;
                    items.add(index, new EditItem(""));
                }
            }
        }
        // cursorIndex ends on the text block after the last insert, so the next insert without
        // fresh focus goes after it.
        cursorIndex = index;
        lastEditText = null;

        adapter.setItems(items);
        scrollToCursor();
    }

    /**
     * 替换全部编辑项
     */
    public void setItems(List<EditItem> newItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Refills the existing list, so a list obtained earlier from getRichData still matches the
        // editor. cursorIndex becomes the last position, or -1 when newItems is empty.
        items.clear();
        items.addAll (newItems);
        cursorIndex = items.size() - 1; // 焦点定位到最后一项
        lastEditText = null;

        adapter.setItems(items);
        scrollToCursor();
    }


    private void insertItemAtCursor(EditItem insertItem) {
        // Without usable focus, -1 is first raised to 0 so the seeded text stays on top. Example:
        // [T] with cursorIndex -1 or 0 becomes [T, X, ""] with cursorIndex 2.
        int index = cursorIndex;
        if (cursorIndex < 0 ||
                lastEditText == null ||
                TextUtils.isEmpty(lastEditText.getText().toString().trim())) {

            // 无焦点时跳过首个文本项
            if (cursorIndex == -1) {
                index++;
            }
            // 无光标位置, 直接插入
            items.add(++index, insertItem);
            items.add(++index, new EditItem(""));
        } else {
            // 有光标位置, 拆分文本框
            String editStr = lastEditText.getText().toString(); // 原始内容
            // Splitting "hello" with caret 2 gives ["he", X, "llo"]; with caret 5 it gives
            // ["hello", X, ""]. cursorIndex ends on that last text block.
            int curOffset = lastEditText.getSelectionStart(); // 光标位置
            String textBeforeCursor = editStr.substring(0, curOffset); // 光标前面的文本
            String textAfterCursor = editStr.substring(curOffset); // 光标后面的文本

            // 分割当前的文本编辑框，并插入组件 EditItem 到当前焦点文本编辑框的下方
            items.remove(index);
            items.add(index, new EditItem(textBeforeCursor));
            items.add(++index, insertItem);

            if (!TextUtils.isEmpty(textAfterCursor)) {
                items.add(++index, new EditItem(textAfterCursor));
            } else {
                items.add(++index, new EditItem(""));
            }
        }
        cursorIndex = index;
        lastEditText = null;

        adapter.setItems(items);
        scrollToCursor();
    }

    /**
     * 插入@用户信息
     */
    private void insertMentionText(String nickname) {
        // The mention goes into text rather than into a new block, and cursorIndex is left
        // unchanged.
        int index = cursorIndex;
        if (cursorIndex < 0 ||
                lastEditText == null ||
                TextUtils.isEmpty(lastEditText.getText().toString().trim())) {
            // 无光标位置, 替换当前空文本项内容, 否则在其后插入
            if (index < 0) {
                index = 0;
            }
            String content = new StringBuffer().append("@").append(nickname).append(" ").toString();
            // A blank text block at index (whitespace counts as blank) is replaced by "@name ".
            // Otherwise the mention becomes a new text block after it, or at the end when index
            // equals the list size.
            if (index < items.size() && items.get(index).getType() == textType
                    && items.get(index).getContent().trim().length() == 0) {
                items.remove(index);
                items.add(index, new EditItem(content));
            } else {
                if (index < items.size()) {
                    index++;
                }
                items.add(index, new EditItem(content));
                adapter.setItems(items);
            }
        } else {
            // 有光标位置, 拆分文本框
            String editStr = lastEditText.getText().toString(); // 原始内容
            int curOffset = lastEditText.getSelectionStart(); // 光标位置
            String textBeforeCursor = editStr.substring(0, curOffset); // 光标前面的文本
            String textAfterCursor = editStr.substring(curOffset); // 光标后面的文本

            // 在光标处插入@昵称
            items.remove(index);
            // "hi there" with caret 3 and name Amy becomes "hi @Amy there" at the same position.
            StringBuffer withMention = new StringBuffer();
            withMention.append(textBeforeCursor)
                    .append("@")
                    .append(nickname)
                    .append(" ")
                    .append(textAfterCursor);
            items.add(index, new EditItem(withMention.toString()));
        }

        // lastEditText keeps its value but loses focus.
        adapter.notifyItemChanged(index, items.get(index));
        if (lastEditText != null) {
            lastEditText.clearFocus();
        }
    }

    /**
     * 更新链接资源到编辑项
     */
    public void updateLinkItem(EditItem linkRes) {
        // 寻找链接Item索引
        int linkIndex = -1;
        // Only the first block that passes isLink is found, so a type 10 block without http in its
        // content is skipped.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isLink()) {
                linkIndex = i;
                break;
            }
        }
        if (linkIndex == -1) {
            // With no link yet, the link and an empty text block go after cursorIndex, as in a
            // block insert.
            int index = cursorIndex;
            // 未找到链接项, 在光标后插入

            items.add(++index, linkRes);
            items.add(++index, new EditItem(""));

            cursorIndex = index;
            lastEditText = null;
            adapter.setItems(items);
            scrollToCursor();
        } else {
            // Replaces the link in place; cursorIndex and lastEditText are not changed.
            items.remove(linkIndex);
            items.add(linkIndex, linkRes);
            adapter.notifyItemChanged(linkIndex);
        }
    }


    public List<EditItem> getRichData() {
        return this.items;
    }

    private void scrollToCursor() {
        recyclerView.smoothScrollToPosition(cursorIndex);
    }

    /**
     * 禁止编辑
     */
    public void disableEditing() {
        if (adapter != null) {
            adapter.setFocus(false);
        }
    }

    /**
     * 恢复编辑状态
     */
    public void enableEditing() {
        if (adapter != null) {
            adapter.setFocus(true);
        }
    }

    /**
     * 设置At用户值
     */
    public void setAtUsers(List<CyAtUser> users) {
        if (adapter != null) {
            adapter.setAtUsers(users);
        }
    }

    /**
     * 获取At用户列表
     */
    public List<CyAtUser> getAtUsers() {
        return adapter == null ? null : adapter.getAtUsers();
    }

    /**
     * 获取上次获得焦点的EditText
     */
    public EditText getLastEditText() {
        // Null until a text box is focused, and again after any block insert or setItems.
        return this.lastEditText;
    }

    /**
     * 监听单击后recycleview是否被点击
     */
    public void setRecyclerViewTouchCallBack(View.OnClickListener touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * 语音或投票项删除时的回调
     */
    public void setRichItemDelListener(EditItemListener itemDelListener) {
        this.itemDelListener = itemDelListener;
    }
}
