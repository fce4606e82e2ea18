package com.garvora.magic.links;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.BookListFragment;
import com.garvora.magic.fragments.HomeSetFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Friends from the address book: the contacts on the device are matched by the server, and one is followed. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void contactsAreMatchedByTheServerAndOneIsFollowed() throws Exception {
        MainActivity main = AppHost.startToMain();
        String uid = Links.logIn(main);
        String friendPhone = "186" + String.format("%08d", System.nanoTime() % 100000000L);
        String friend = StubServer.state().addUser(AppHost.unique("Friend"), friendPhone, AppUtils.md5Lower("x1234567"));
        ContactsProvider contacts = ContactsProvider.install();
        contacts.addContact("Oldfriend", "+86 " + friendPhone.substring(0, 3) + " " + friendPhone.substring(3));
        contacts.addContact("Neighbour", "13900000001");
        contacts.addContact("Landline", "010-1234567");

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnBookList);
        BookListFragment book = AppHost.awaitTop(main, BookListFragment.class);
        AppHost.tap(book.getView(), R.id.btnBookEnable);
        AppHost.runFor(1500);

        RecyclerView list = book.getView().findViewById(R.id.rvList);
        assertEquals("three headers, one match, one unregistered; the landline is no mobile number", 5, list.getAdapter().getItemCount());
        int neighbour = list.getChildAdapterPosition(Links.row(list, "Neighbour"));
        View friendRow = Links.row(list, "Oldfriend");
        assertTrue("the matched contact comes before the unregistered one", list.getChildAdapterPosition(friendRow) < neighbour);

        friendRow.findViewById(R.id.btnAction).performClick();
        AppHost.runFor(1500);
        assertTrue(StubServer.state().related("focus_user:" + uid).contains(friend));
        assertEquals(main.getString(R.string.hy_focused), AppHost.lastToast());
    }
}
