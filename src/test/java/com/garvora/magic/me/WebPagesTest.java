package com.garvora.magic.me;

import android.os.Environment;
import android.webkit.WebView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.WebPicDetailActivity;
import com.garvora.magic.fragments.WebFragment;
import com.garvora.magic.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture tapped in a web page opens the picture page, which a tap closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WebPagesTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void pictureInAWebPageOpensThePicturePage() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.openLink("garvora://subject/site/folk-week.html");
        WebView page = AppHost.first(AppHost.shown(main, WebFragment.class).getView(), WebView.class);
        assertNotNull("the subject page shows a web view", page);

        String picture = "media/img/folk-week.png";
        // True means the app handles the URL itself instead of the WebView loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "garvora://img/" + picture));
        WebPicDetailActivity pic = AppHost.followTo(main, WebPicDetailActivity.class);
        assertEquals(picture, pic.getIntent().getStringExtra("extra_image_urls"));
        AppHost.tap(pic.getWindow().getDecorView(), R.id.rlPic);
        // A tap anywhere on the picture closes the page.
        assertTrue(pic.isFinishing());
    }

    @Test
    public void pictureThatCannotBeSavedIsNotReportedSaved() throws Exception {
        MainActivity main = AppHost.startToMain();
        AppHost.openLink("garvora://subject/site/folk-week.html");
        WebView page = AppHost.first(AppHost.shown(main, WebFragment.class).getView(), WebView.class);
        // A file named like the pictures' folder keeps the copy from being made; any file the server serves does as the picture.
        new File(Environment.getExternalStorageDirectory(), "garvora").createNewFile();
        // The full server URL follows the prefix, so the picture page fetches a real file from the
        // server.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "garvora://img/" + StubServer.baseUrl() + "media/audio/m1.wav");
        WebPicDetailActivity pic = AppHost.followTo(main, WebPicDetailActivity.class);
        AppHost.tap(pic.getWindow().getDecorView(), R.id.tvSavePic);
        // Saving downloads first, so time is given before the error toast is read.
        AppHost.runFor(3000);
        assertEquals(main.getString(R.string.save_picture_error), AppHost.lastToast());
    }
}
