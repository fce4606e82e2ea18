/*
 * Conversation list tab built on EaseUI's conversation list fragment. It adds a network-error row
 * whose text depends on whether any network is present. A tap opens ChatActivity with names and
 * avatars taken from the last message's "ext" payload. A long-press offers deletion through a
 * context menu: the conversation is deleted via EMClient, the list is refreshed, and an event is
 * posted so the unread count refreshes.
 */
package com.garvora.magic.hy_cy.fragments;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvora.hy_comm_libs.constants.NoticeRefreshEnum;
import com.garvora.hy_comm_libs.constants.NoticeRefreshInfo;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.huanxin.ui.ChatActivity;
import com.garvora.magic.models.User;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.ChatCustomMsg;
import com.hyphenate.easeui.domain.ChatStartParam;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class CyMsgCenterTabChatFragment extends EaseConversationListFragment {
	/**
	 * Assigned in initView and written in onConnectionDisconnected, so initView must run before
	 * any disconnect callback.
	 */
	private TextView networkErrorText;
	
	/**
	 * Adds a network error row into errorItemContainer and keeps its text view so onConnectionDisconnected() can change the message.
	 */
	@Override
	protected void initView() {
		super.initView(); 
		
		View errorView = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(errorView);
		networkErrorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
	}
	
	@Override
	protected void setUpView() {
		// The listener and context menu are set up before super.setUpView(), and the empty check runs
		// after it.
		hideTitleBar();
		//注册上下文菜单
		registerForContextMenu(conversationListView);
		
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
            	EMConversation conversation = CyMsgCenterTabChatFragment.this.conversationListView.getItem(position);

            	if(conversation!=null) {
                	String userId = conversation.conversationId();
                	// A conversation whose id is the current user's own id opens nothing.
                	if(!userId.equals(EMClient.getInstance().getCurrentUser())) {
                		//消息
                		EMMessage msg = conversation.getLastMessage();
            			AppLogger.logDebug("****2.6.0**消息*会话*初始*onItemClick*");
            			// The chat opens only when the last message has an ext map containing
            			// "ext", that value parses as ChatCustomMsg, and a user is stored in
            			// AppPrefs.
            			if(msg.ext() != null) {
                    		Object ext = msg.ext().get("ext");

                    		if(ext != null) {
								ChatCustomMsg customMsg = new Gson().fromJson(ext.toString(), ChatCustomMsg.class);
								User u = AppPrefs.getUser();

								if (u != null) {
									ChatStartParam params;
									// If the last message came from the conversation's id, the
									// other side sent it. Example: for conversation "u42" with the
									// last message from "u42", the F name and avatar head the chat
									// and the side flag is true. Otherwise the T fields are used
									// and the flag is false.
									if (msg.getFrom().equals(userId))//从服务器别人发来的
									{
										params = new ChatStartParam(userId, customMsg.getFName(), customMsg.getFHeadurl());
										params.setCustomMsg(customMsg.copyWithSide(true, u.name, u.headImgUrl));

									} else {
										params = new ChatStartParam(userId, customMsg.getTName(), customMsg.getTHeadurl());
										params.setCustomMsg(customMsg.copyWithSide(false, u.name, u.headImgUrl));
									}

									Intent intent = new Intent(getActivity(), ChatActivity.class);
									intent.putExtra("ext", params);
									intent.putExtra("userId", userId);

									startActivity(intent);
								}
							}
                		}
                	}
                }
            }
        });
		
		super.setUpView();
		
		// Visible only when conversationList is empty, hidden otherwise.
		emptyView.setVisibility(conversationList.size() < 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// With a network present, the failure is shown as the chat server being unreachable;
		// without one, the no-network message is shown.
		if (com.hyphenate.util.NetUtils.hasNetwork(getActivity())) {
			networkErrorText.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			networkErrorText.setText(R.string.the_current_network);
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    
	    // True only for the delete_message item. Any other item, delete_conversation included,
	    // gives false. The value is passed as deleteConversation's second argument, which says
	    // whether to delete the messages too.
	    final boolean deleteMessage = item.getItemId() == R.id.delete_message ? true : (item.getItemId() == R.id.delete_conversation ? false : false); 

	    final EMConversation  tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
	    
		if (tobeDeleteCons == null) {
			return true;
		}
		
		// Group chats also have their at-me record cleared, keyed by conversation id.
		if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
			com.hyphenate.easeui.model.EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
		}
		
        // A failing delete is only printed, and the list is refreshed anyway.
        try {
            // delete conversation
        	EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();

        //更新消息未读数
        EventBusHelper.post(new NoticeRefreshInfo(NoticeRefreshEnum.refresh_count));
		
		// Returning true marks the menu item as handled.
		return true;
	}
}
