package com.garvora.magic.social;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.huanxin.ui.ChatActivity;
import com.garvora.magic.huanxin.ui.ChatFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Chat: from a user's zone the chat screen opens, and a typed message lands in the conversation (chat SDK stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void messageTypedInChatLandsInConversation() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.signIn(main, AppHost.unique("talker"));
        String otherName = AppHost.unique("friend");
        String other = StubServer.state().addUser(otherName, "", AppUtils.md5Lower("x"));
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), main, other);
        UserZoneTabFragment zone = AppHost.awaitTop(main, UserZoneTabFragment.class);
        AppHost.awaitText(zone.getView(), otherName);
        Social.find(zone.getView(), R.id.btnOpenChat).performClick();
        ChatActivity chat = AppHost.followTo(main, ChatActivity.class);
        ChatFragment fragment = null;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) if (f instanceof ChatFragment) fragment = (ChatFragment) f;
        assertNotNull("the chat screen shows", fragment);
        EditText input = findEdit(fragment.getView());
        input.setText("hello there");
        AppHost.clickText(fragment.getView(), "Send");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(other);
        assertNotNull(conversation);
        assertEquals("hello there", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        AppHost.awaitText(fragment.getView(), "hello there");
    }

    private static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
