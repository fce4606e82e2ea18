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

import java.util.List;

import static org.junit.Assert.assertEquals;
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
        assertTrue(body, body.contains(text) && body.contains(me) && body.contains("mail@example.org"));
        assertEquals(main.getString(R.string.hy_feedback_ok), AppHost.lastToast());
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
        assertEquals(questions.length, qa.getAdapter().getItemCount());
        assertTrue(MeSteps.rows(qa).contains(questions[0]));

        AppHost.tap(meTab, R.id.btnOpenMore);
        AppHost.tap(AppHost.shown(main, SetMoreFragment.class).getView(), R.id.btnAbout);
        TextView version = AppHost.shown(main, AboutFragment.class).getView().findViewById(R.id.tvVersionName);
        assertEquals("v1.0", version.getText().toString());
    }
}
