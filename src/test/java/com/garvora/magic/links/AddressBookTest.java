/*
 * Tests the address-book friend finder: ContactsProvider is installed as the device's contacts,
 * the app sends their numbers for matching against StubServer accounts, and BookListFragment shows
 * sections of matched and unregistered contacts. Without an installed provider the screen shows
 * its disabled tip; with only a non-mobile number it shows the empty tip.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Friends from the address book: the contacts on the device are matched by the server, and one is followed; an unreadable or empty book says so. */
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
        // Builds an 11-digit number from the clock so runs do not collide: if nanoTime % 100000000
        // is 1234, %08d gives "00001234" and the phone is "18600001234".
        String friendPhone = "186" + String.format("%08d", System.nanoTime() % 100000000L);
        String friend = StubServer.state().addUser(AppHost.unique("Friend"), friendPhone, AppUtils.md5Lower("x1234567"));
        ContactsProvider contacts = ContactsProvider.install();
        // In that example the contact stores "+86 186 00001234", so a match needs the app to drop
        // the country code and the space.
        contacts.addContact("Oldfriend", "+86 " + friendPhone.substring(0, 3) + " " + friendPhone.substring(3));
        contacts.addContact("Neighbour", "13900000001");
        contacts.addContact("Landline", "010-1234567");

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnBookList);
        BookListFragment book = AppHost.awaitTop(main, BookListFragment.class);
        // The provider is installed before the screen opens, so the contacts are readable and the
        // disabled tip stays hidden.
        assertFalse("contacts readable: no disabled tip", book.getView().findViewById(R.id.viewBookDisable).isShown());
        AppHost.tap(book.getView(), R.id.btnBookEnable);
        AppHost.runFor(1500);
        assertFalse("enabled: the enable prompt goes", book.getView().findViewById(R.id.btnBookEnable).isShown());

        RecyclerView list = book.getView().findViewById(R.id.rvList);
        assertEquals("three headers, one match, one unregistered; the landline is no mobile number", 5, list.getAdapter().getItemCount());
        // Links.row lays the list out tall enough for every row, so positions are found even for
        // rows below a normal screen.
        int neighbour = list.getChildAdapterPosition(Links.row(list, "Neighbour"));
        View friendRow = Links.row(list, "Oldfriend");
        // The follow section header is located by its string; its action button must be hidden.
        assertFalse("a section header has no action", Links.row(list, main.getString(R.string.tv_booklist_follow)).findViewById(R.id.btnAction).isShown());
        assertTrue("the matched contact comes before the unregistered one", list.getChildAdapterPosition(friendRow) < neighbour);

        friendRow.findViewById(R.id.btnAction).performClick();
        AppHost.runFor(1500);
        // The follow is checked on the server's "focus_user:" relation of the signed-in user,
        // which must now hold the friend's id.
        assertTrue(StubServer.state().related("focus_user:" + uid).contains(friend));
        assertEquals(main.getString(R.string.hy_focused), AppHost.lastToast());
    }

    @Test
    public void unreadableAndEmptyAddressBooksSaySo() throws Exception {
        MainActivity main = AppHost.startToMain();
        Links.logIn(main);
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnBookList);
        View book = AppHost.awaitTop(main, BookListFragment.class).getView();
        // No ContactsProvider is installed in this part, so the screen reports it cannot read
        // contacts and offers no enable button.
        assertShownText(book, R.id.viewBookDisable);
        assertFalse(book.findViewById(R.id.btnBookEnable).isShown());

        // Going back and opening the list again makes a new fragment, which reads the provider
        // installed on the next line.
        main.onBackPressed();
        ContactsProvider.install().addContact("Landline", "010-1234567");
        AppHost.tap(AppHost.shown(main, HomeSetFragment.class).getView(), R.id.btnBookList);
        book = AppHost.awaitTop(main, BookListFragment.class).getView();
        AppHost.tap(book, R.id.btnBookEnable);
        AppHost.runFor(1500);
        // The landline is the only contact and not a mobile number, so nothing is left to match
        // and the empty tip shows.
        assertShownText(book, R.id.tvEmptyTips);
        assertFalse(book.findViewById(R.id.viewBookDisable).isShown());
    }

    private static void assertShownText(View root, int id) {
        TextView v = root.findViewById(id);
        // Both conditions must hold: a hidden view with text, or a shown view with no text, fails.
        assertTrue(v.isShown() && v.getText().length() > 0);
    }
}
