// Stand-in for EaseUI's EaseConversationListFragment: the list of chat conversations from the in-memory chat
// stand-in, built in code, with an error row area and an empty view.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    protected View emptyView;
    protected final List<EMConversation> conversationList = new ArrayList<>();

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            post(false);
        }

        @Override
        public void onDisconnected(int error) {
            post(true);
        }

        private void post(final boolean disconnected) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (disconnected) onConnectionDisconnected();
                    else onConnectionConnected();
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // No search box is built here, while EaseUI's conversation list layout has one that
        // filters the list as the user types.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        errorItemContainer = new FrameLayout(context);
        errorItemContainer.setVisibility(View.GONE);
        FrameLayout body = new FrameLayout(context);
        conversationListView = new EaseConversationList(context);
        TextView empty = new TextView(context);
        empty.setText("No conversations");
        empty.setGravity(Gravity.CENTER);
        emptyView = empty;
        body.addView(conversationListView);
        body.addView(emptyView);
        root.addView(titleBar);
        root.addView(errorItemContainer);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
    }

    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Reloads the conversations. */
    public void refresh() {
        // The views are changed directly here, so refresh must run on the main thread; EaseUI's
        // refresh instead posts a message to a handler.
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        emptyView.setVisibility(conversationList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The conversations that have messages, newest first. */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (c.getLastMessage() != null) list.add(c);
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stub refreshes on every resume and has no onHiddenChanged, whereas EaseUI's fragment
        // skips this refresh while hidden and refreshes again once shown.
        if (conversationListView != null && emptyView != null) refresh();
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }
}
