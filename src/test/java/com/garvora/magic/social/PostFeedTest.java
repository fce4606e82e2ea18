/*
 * Drives the feed composer end to end. Every test starts from composeInTribe, which signs a fresh
 * user in, opens tribe t1 directly as a fragment, joins it and follows the post button into the
 * composer activity. One test fills a title, picks a song through the picker's search and sends,
 * then checks the stored article and the tribe's list. Another sends with no media and expects a
 * refusal toast and no stored article. The last two check the body editor: an @ mention added
 * after a song row is deleted, and a backspace typed just after a word that holds an @.
 */
package com.garvora.magic.social;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.activities.CyPostFeedActivity;
import com.garvora.magic.hy_cy.fragments.CySelectAtUserFragment;
import com.garvora.magic.hy_cy.fragments.CySelectCustomSearchTabFragment;
import com.garvora.magic.hy_cy.fragments.CySelectCustomTabFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Posting a feed: a title, text and a song picked by search, sent to the tribe and shown in its list. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    /** Signs in, opens the tribe as its lists do, joins it and opens the composer from its post button. */
    static CyPostFeedActivity composeInTribe(MainActivity main, CyTribeFeedsFragment[] feedsOut) {
        AppHost.signIn(main, AppHost.unique("poster"));
        // The tribe page is opened straight from its info object rather than by tapping through
        // the tribe lists.
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), main, new CyTribeInfoBase("t1", "Folk Corner"));
        CyTribeFeedsFragment feeds = AppHost.awaitTop(main, CyTribeFeedsFragment.class);
        // Social.find scrolls the page's lists when needed, because the join button may not be in
        // the view tree at first.
        Social.find(feeds.getView(), R.id.btnTribeJoin).performClick();
        AppHost.runFor(1000);
        feeds.getView().findViewById(R.id.btnToPostFeed).performClick();
        // The method already returns the composer, so the tribe fragment goes back to the caller
        // through slot 0 of this one-element array.
        feedsOut[0] = feeds;
        return AppHost.followTo(main, CyPostFeedActivity.class);
    }

    @Test
    public void feedWithPickedSongIsPostedAndShownInTribe() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyTribeFeedsFragment[] feeds = new CyTribeFeedsFragment[1];
        CyPostFeedActivity post = composeInTribe(main, feeds);
        String title = AppHost.unique("Harbour night ");
        ((EditText) post.findViewById(R.id.etFeedTitle)).setText(title);

        addHarbourLights(post);

        // The composer's send action is the right-hand menu item inside the nav bar view.
        post.findViewById(R.id.navBarBack).findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(2000);
        JsonObject article = StubServer.state().findRecord("articles", "title", title);
        assertNotNull("the feed reached the server", article);
        // t1 is the tribe id that composeInTribe opened.
        assertEquals("t1", article.get("tribe").getAsString());
        // The song picked through the search must be stored on the article's music field as m2.
        assertEquals("m2", article.get("music").getAsString());
        // The tribe fragment captured before composing must now list the new title.
        AppHost.awaitText(feeds[0].getView(), title);
    }

    /** Adds the song "Harbour Lights" to the post, found through the song picker's search. */
    private static void addHarbourLights(CyPostFeedActivity post) {
        post.findViewById(R.id.btnAddMusic).performClick();
        AppHost.runFor(500);
        // The picker opens on its custom tab, and that tab's search button leads to the search
        // fragment.
        AppHost.awaitTop(post, CySelectCustomTabFragment.class).getView().findViewById(R.id.btnSearch).performClick();
        AppHost.runFor(500);
        CySelectCustomSearchTabFragment search = AppHost.awaitTop(post, CySelectCustomSearchTabFragment.class);
        ((EditText) search.getView().findViewById(R.id.etKeyWord)).setText("Harbour");
        // On the search fragment the right-hand menu item runs the search for the typed word.
        search.getView().findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(1500);
        // This waits until the result is listed, so the tap below finds a row to act on.
        AppHost.awaitText(search.getView(), "Harbour Lights");
        // findViewById returns the first btnAct in the tree, so this taps the first result row's
        // button.
        search.getView().findViewById(R.id.btnAct).performClick();
        AppHost.runFor(1000);
    }

    @Test
    public void feedWithoutSongOrVideoIsRefused() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyPostFeedActivity post = composeInTribe(main, new CyTribeFeedsFragment[1]);
        String title = AppHost.unique("Only words ");
        ((EditText) post.findViewById(R.id.etFeedTitle)).setText(title);
        post.findViewById(R.id.navBarBack).findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(1000);
        // The refusal shows as the empty-audio tip toast.
        assertEquals(post.getString(R.string.cy_feed_empty_audio_tips), AppHost.lastToast());
        // Nothing was stored under the title, so the refusal happened before any request.
        assertNull(StubServer.state().findRecord("articles", "title", title));
    }

    @Test
    public void mentionAfterRemovedSongKeepsTypedText() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyPostFeedActivity post = composeInTribe(main, new CyTribeFeedsFragment[1]);
        // Here the arguments are a name, a fresh phone and a raw password.
        String friend = StubServer.state().addUser("Ann Lee", AppHost.newPhone(), "x");
        // This records the signed-in user as following the new user, which is what the @ picker
        // below is expected to list.
        StubServer.state().relate("focus_user:" + AppPrefs.getUser().id, friend);
        RecyclerView editor = post.findViewById(R.id.id_edit_component);
        // Row 0 of the editor's list is the text item that the body is typed into.
        EditText body = AppHost.row(editor, 0).findViewById(R.id.id_item_text_component);
        body.requestFocus();
        body.setText("Words of my own");
        // The cursor goes to the end of the typed text, where a later insertion would land.
        body.setSelection(body.length());

        addHarbourLights(post);
        // After the song is added it sits at row 1, and this deletes it before the mention is
        // added.
        AppHost.tap(AppHost.row(editor, 1), R.id.btnItemDel);

        // The @ button is searched for from the window's root because it lies outside the editor's
        // list.
        AppHost.tap(post.getWindow().getDecorView(), R.id.btnAddAt);
        // Tapping the first row picks the only user that the signed-in user follows.
        AppHost.tapRow(AppHost.firstList(AppHost.awaitTop(post, CySelectAtUserFragment.class).getView()), 0);
        // texts joins the text shown in the editor's rows, so one contains check covers every row.
        String shown = AppHost.texts(editor);
        assertTrue(shown, shown.contains("Words of my own"));
        assertTrue(shown, shown.contains("@Ann Lee"));
    }

    @Test
    public void backspaceAfterAnAddressKeepsTheAddress() throws Exception {
        MainActivity main = AppHost.startToMain();
        CyPostFeedActivity post = composeInTribe(main, new CyTribeFeedsFragment[1]);
        EditText body = AppHost.row(post.findViewById(R.id.id_edit_component), 0).findViewById(R.id.id_item_text_component);
        body.requestFocus();
        body.setText("Mail ann@example.com today");
        // The cursor sits after the space that follows the address-like word: 5 characters for
        // "Mail ", 15 for the word and 1 for the space, so it is at index 21.
        body.setSelection("Mail ann@example.com ".length());
        // A down event and an up event together make one key press.
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        // Only the space before the cursor is removed, and the word with @ stays whole.
        assertEquals("Mail ann@example.comtoday", body.getText().toString());
    }
}
