/*
 * Opens tribe t1's feed list directly and follows its search button. It then runs two searches
 * through the right-hand menu button of the search fragment. A word that only a feed of another
 * tribe holds must bring back nothing, and a word from this tribe's own welcome feed must show
 * that feed.
 */
package com.garvora.magic.social;

import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedSearchFragment;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/** Searching a tribe's feeds: the tribe's own feed found by a word, another tribe's feed not. */
@RunWith(RobolectricTestRunner.class)
public class TribeSearchTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void searchFindsOnlyThisTribesFeeds() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), main, new CyTribeInfoBase("t1", "Folk Corner"));
        CyTribeFeedsFragment feeds = AppHost.awaitTop(main, CyTribeFeedsFragment.class);
        // Social.find scrolls the lists when the search button is not yet in the view tree.
        Social.find(feeds.getView(), R.id.tvMenuSearch).performClick();
        CyTribeFeedSearchFragment search = AppHost.awaitTop(main, CyTribeFeedSearchFragment.class);
        EditText word = (EditText) search.getView().findViewById(R.id.etKeyWord);
        word.setText("rules");
        search.getView().findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(1500);
        // withText returns null at once when nothing shows the text, whereas awaitText would wait
        // and then fail.
        assertNull("Rock Yard's feed is not in Folk Corner", AppHost.withText(search.getView(), "Rock Yard rules"));
        // The same field is reused, so the second search replaces the first one's results.
        word.setText("folk");
        search.getView().findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(1500);
        AppHost.awaitText(search.getView(), "Welcome to Folk Corner");
    }
}
