/*
 * Three Me-tab pages are tested. Feedback refuses an empty send and, once filled, sends one report
 * with the text, user and contact, then closes. The Q&A list holds one row per entry of the
 * questions array, and About shows "v1.0". On a 360 by 640 dp screen, checkBar then checks the
 * title bar of feedback and about, including the right menu each should or shouldn't show.
 */
package com.garvora.magic.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.AboutFragment;
import com.garvora.magic.fragments.FeedBackFragment;
import com.garvora.magic.fragments.QaFragment;
import com.garvora.magic.fragments.SetMoreFragment;
import com.garvora.magic.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, questions and answers, and the about page, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void feedbackIsRefusedEmptyAndReachesTheServerWithTheUser() throws Exception {
        MainActivity main = AppHost.startToMain();
        String phone = AppHost.newPhone();
        String me = AppHost.addAccount("Feedback User", phone, "secret1");
        View meTab = MeSteps.logInFromMeTab(main, phone);
        // Reports are counted before sending, so the check is one more than this, not an absolute
        // number.
        int before = StubServer.state().reportsOf("feedback").size();

        AppHost.tap(meTab, R.id.btnFeedBack);
        FeedBackFragment feedback = AppHost.shown(main, FeedBackFragment.class);
        View page = feedback.getView();
        AppHost.tap(page, R.id.btnSend);
        assertEquals(main.getString(R.string.hy_feedback_empty), AppHost.lastToast());
        assertEquals(before, StubServer.state().reportsOf("feedback").size());

        String text = "Songs skip on wifi " + phone;
        ((EditText) page.findViewById(R.id.etFeedBack)).setText(text);
        ((EditText) page.findViewById(R.id.etContacts)).setText("mail@example.org");
        AppHost.tap(page, R.id.btnSend);
        AppHost.runFor(1000);
        List<JsonObject> sent = StubServer.state().reportsOf("feedback");
        assertEquals(before + 1, sent.size());
        String body = sent.get(sent.size() - 1).get("body").getAsString();
        // The body must carry the typed text, the account id returned by addAccount, and the
        // contact address.
        assertTrue(body, body.contains(text) && body.contains(me) && body.contains("mail@example.org"));
        assertEquals(main.getString(R.string.hy_feedback_ok), AppHost.lastToast());
        // isAdded being false shows the fragment was removed after a successful send.
        assertTrue("the page closes", !feedback.isAdded());
    }

    @Test
    public void questionsAndAboutShowTheirContent() throws Exception {
        MainActivity main = AppHost.startToMain();
        View meTab = AppHost.openMyTab(main).getView();

        AppHost.tap(meTab, R.id.btnFeedBack);
        AppHost.tap(AppHost.shown(main, FeedBackFragment.class).getView(), R.id.btnQa);
        RecyclerView qa = AppHost.shown(main, QaFragment.class).getView().findViewById(R.id.recycler_view);
        String[] questions = main.getResources().getStringArray(R.array.questions);
        // The adapter's item count must equal the length of the questions array, so every question
        // gets exactly one row.
        assertEquals(questions.length, qa.getAdapter().getItemCount());
        assertTrue(MeSteps.rows(qa).contains(questions[0]));

        AppHost.tap(meTab, R.id.btnOpenMore);
        AppHost.tap(AppHost.shown(main, SetMoreFragment.class).getView(), R.id.btnAbout);
        TextView version = AppHost.shown(main, AboutFragment.class).getView().findViewById(R.id.tvVersionName);
        // The version text is compared exactly, prefix included.
        assertEquals("v1.0", version.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void titleBarIsOneRowWithBackTitleAndOnlyTheMenuItsScreenSets() throws Exception {
        MainActivity main = AppHost.startToMain();
        View meTab = AppHost.openMyTab(main).getView();

        AppHost.tap(meTab, R.id.btnFeedBack);
        FeedBackFragment feedback = AppHost.shown(main, FeedBackFragment.class);
        View bar = checkBar(feedback.getView(), main.getString(R.string.hy_feedback));
        // isShown is false when the view or any ancestor is not visible, so a hidden right menu
        // passes however it is hidden.
        assertFalse("no right menu on feedback", bar.findViewById(R.id.tvMenuRight).isShown());
        AppHost.tap(bar, R.id.tvMenuLeft);
        assertFalse("back leaves feedback", feedback.isAdded());

        AppHost.tap(meTab, R.id.btnOpenMore);
        AppHost.tap(AppHost.shown(main, SetMoreFragment.class).getView(), R.id.btnAbout);
        AboutFragment about = AppHost.shown(main, AboutFragment.class);
        TextView right = checkBar(about.getView(), main.getString(R.string.hy_about)).findViewById(R.id.tvMenuRight);
        AppHost.assertReachable("about's right menu", right);
        assertEquals(main.getString(R.string.hy_helpinfo), right.getText().toString());
        // The tap is made inside navBarBack so that the back control of that bar is the one
        // clicked.
        AppHost.tap(about.getView().findViewById(R.id.navBarBack), R.id.tvMenuLeft);
        assertFalse("back leaves about", about.isAdded());
    }

    /** The page's title bar: at most 56dp high, the back control at its start, the title shown, no placeholder words. */
    private static View checkBar(View page, String title) {
        View bar = page.findViewById(R.id.navBarBack);
        View other = page.findViewById(R.id.nav_bar);
        // A second bar, nav_bar, may exist only if it shows no height.
        assertTrue("one title bar", other == null || AppHost.shownDp(other) == 0);
        int dp = AppHost.shownDp(bar);
        // The shown height must be above 0 and at most 56 dp; a bar of 0 dp counts as absent.
        assertTrue("bar " + dp + "dp", dp > 0 && dp <= 56);
        View back = bar.findViewById(R.id.tvMenuLeft);
        AppHost.assertReachable("back", back);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // The back control's left edge in window pixels must lie in the first quarter of the bar:
        // a 1080 px wide bar needs it below 270.
        assertTrue("back at the start: " + at[0], at[0] < bar.getWidth() / 4);
        AppHost.assertReachable("title", bar.findViewById(R.id.tvTitle));
        assertEquals(title, ((TextView) bar.findViewById(R.id.tvTitle)).getText().toString());
        String shown = AppHost.texts(page).toLowerCase();
        // (?s) lets the dot match line breaks, so the placeholder words are found anywhere in the
        // page's joined texts, which are lowercased first.
        assertFalse(shown, shown.matches("(?s).*(left menu|right menu|menu left|menu right).*"));
        return bar;
    }
}
