package com.garvora.magic.me;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.activities.WebPicDetailActivity;
import com.garvora.magic.fragments.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture tapped in a web page opens the picture page, which a tap closes. */
@RunWith(RobolectricTestRunner.class)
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
        WebView page = find(AppHost.shown(main, WebFragment.class).getView());
        assertNotNull("the subject page shows a web view", page);

        String picture = "media/img/folk-week.png";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "garvora://img/" + picture));
        WebPicDetailActivity pic = AppHost.followTo(main, WebPicDetailActivity.class);
        assertEquals(picture, pic.getIntent().getStringExtra("extra_image_urls"));
        pic.findViewById(R.id.rlPic).performClick();
        assertTrue(pic.isFinishing());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
