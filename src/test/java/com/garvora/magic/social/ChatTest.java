package com.garvora.magic.social;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.UmengToHyFragmentActivity;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.fragments.ComplainFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.huanxin.ui.ChatActivity;
import com.garvora.magic.huanxin.ui.ChatFragment;
import com.garvora.magic.hy_cy.fragments.CyMsgCenterTabFragment;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Chat (chat SDK stand-in): a message typed on the chat screen opened from a user's zone reaches that user, who reads
 * it in the message centre's chat tab after signing in on the device and answers; the title bar reports the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void messageTypedInChatReachesTheOtherAccount() throws Exception {
        MainActivity main = AppHost.startToMain();
        String myName = AppHost.unique("talker");
        String myPhone = AppHost.newPhone();
        AppHost.addAccount(myName, myPhone, "pw123456");
        String otherName = AppHost.unique("friend");
        String otherPhone = AppHost.newPhone();
        String other = AppHost.addAccount(otherName, otherPhone, "pw123456");
        signInAs(main, myPhone);

        AppUtils.startFragmentWithId(new UserZoneTabFragment(), main, other);
        UserZoneTabFragment zone = AppHost.awaitTop(main, UserZoneTabFragment.class);
        AppHost.awaitText(zone.getView(), otherName);
        Social.find(zone.getView(), R.id.btnOpenChat).performClick();
        ChatFragment chat = send(AppHost.followTo(main, ChatActivity.class), "hello there");
        AppHost.clickText(chat.getView(), "Report");
        UmengToHyFragmentActivity complain = AppHost.followTo(main, UmengToHyFragmentActivity.class);
        assertNotNull("the complain screen shows", AppHost.shown(complain, ComplainFragment.class));
        AppHost.awaitText(complain.getWindow().getDecorView(), main.getString(R.string.cy_feed_detail_more_complain));

        signInAs(main, otherPhone);
        assertEquals("1", ((TextView) main.findViewById(R.id.ivMsgNotice)).getText().toString());
        ListView conversations = chatTab(main, myName + " (1)\nhello there");
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        send(AppHost.followTo(main, ChatActivity.class), "hi back");

        signInAs(main, myPhone);
        chatTab(main, otherName + " (1)\nhi back");
    }

    /**
     * Signs out on the settings screen (when signed in), then in with this phone on the login screen; the main screen
     * is paused while the login screen shows and resumed when it closes, as the system does.
     */
    private static void signInAs(MainActivity main, String phone) {
        if (AppPrefs.getUser() != null) AppHost.logoutFromSettings(main);
        EventBusHelper.post(new LoginStateAction());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        AppHost.logIn(main, phone, "pw123456");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.runFor(1500);
    }

    /** Types the text on the chat screen and sends it; the sent message shows, not failed. */
    private static ChatFragment send(ChatActivity activity, String text) {
        ChatFragment chat = AppHost.shown(activity, ChatFragment.class);
        assertNotNull("the chat screen shows", chat);
        findEdit(chat.getView()).setText(text);
        AppHost.clickText(chat.getView(), "Send");
        AppHost.runFor(500);
        assertEquals(text, AppHost.awaitText(chat.getView(), text).getText().toString());
        return chat;
    }

    /** Opens the chat tab of the message centre from the home's message button; it shows this row. */
    private static ListView chatTab(MainActivity main, String row) {
        main.findViewById(R.id.btnHomeMsg).performClick();
        AppHost.runFor(1000);
        CyMsgCenterTabFragment centre = AppHost.awaitTop(main, CyMsgCenterTabFragment.class);
        ((ViewPager) centre.getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        AppHost.runFor(500);
        return (ListView) AppHost.awaitText(centre.getView(), row).getParent();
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
