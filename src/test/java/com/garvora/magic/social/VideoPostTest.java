/*
 * Registers a content provider that serves a fixed cursor as the device's video index. It writes a
 * 4096-byte file to app storage and lists that file in the index. Then it walks the composer
 * through add more, the recorder's local video list, the preview and its finish button. After the
 * title is set and the feed is sent, the stored article's link entry must name an upload holding
 * the file's bytes. Tapping the feed's media view in the tribe list must then open the player on
 * that same URL. ROWS is static, so rows added in one test remain for later tests in the same JVM.
 */
package com.garvora.magic.social;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.hy_cy.activities.CyLocalVideoPlayActivity;
import com.garvora.magic.hy_cy.activities.CyPostFeedActivity;
import com.garvora.magic.hy_cy.activities.CyRecorderVideoActivity;
import com.garvora.magic.hy_cy.activities.CyVideoDetailPlayerActivity;
import com.garvora.magic.hy_cy.fragments.CyTribeFeedsFragment;
import com.garvora.magic.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A local video picked in the recorder's list, previewed, uploaded and posted in a feed that the tribe then lists and plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {

    /** Stand-in for the device's video index: one row per file put on the storage. */
    public static class Videos extends ContentProvider {
        /**
         * The column names follow MediaStore's video columns, so a reader that asks by name finds
         * them.
         */
        static final MatrixCursor ROWS = new MatrixCursor(new String[]{"_id", "_data", "duration", "_size"});
        @Override public boolean onCreate() { return true; }
        /**
         * The projection, selection, arguments and sort order are all ignored, and every row is
         * returned.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(ROWS.getColumnNames());
            // Rows are copied into a fresh cursor so that each caller gets its own position;
            // moveToPosition(-1) first rewinds ROWS so that the first moveToNext lands on row 0.
            for (ROWS.moveToPosition(-1); ROWS.moveToNext(); ) c.addRow(new Object[]{ROWS.getInt(0), ROWS.getString(1), ROWS.getInt(2), ROWS.getInt(3)});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Inserts, deletes and updates change nothing, so the index holds only the rows the test
         * adds.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void closeApp() {
        AppHost.closeApp();
    }

    @Test
    public void pickedLocalVideoIsUploadedAndPosted() throws Exception {
        MainActivity main = AppHost.startToMain();
        File video = new File(main.getExternalFilesDir(null), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // The row holds id 1, the file's path, a duration of 3000 ms and a size of 4096 bytes.
        Videos.ROWS.addRow(new Object[]{1, video.getAbsolutePath(), 3000, 4096});
        // "media" is the MediaStore authority, so queries made on MediaStore URIs reach this
        // provider.
        Robolectric.buildContentProvider(Videos.class).create("media");
        CyTribeFeedsFragment[] feeds = new CyTribeFeedsFragment[1];
        CyPostFeedActivity post = PostFeedTest.composeInTribe(main, feeds);
        post.findViewById(R.id.btnAddMore).performClick();
        AppHost.runFor(500);
        AppHost.clickText(post.getWindow().getDecorView(), post.getString(R.string.cy_feed_tv_add_more_video));
        CyRecorderVideoActivity rec = AppHost.followTo(post, CyRecorderVideoActivity.class);
        rec.findViewById(R.id.btnLocalVideo).performClick();
        AppHost.runFor(1500);
        RecyclerView list = rec.findViewById(R.id.rvLocalVideo);
        // This polls up to 30 times at 100 ms each, about 3 seconds, until the list has bound its
        // first row.
        for (int i = 0; i < 30 && list.findViewHolderForAdapterPosition(0) == null; i++) AppHost.runFor(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CyLocalVideoPlayActivity play = AppHost.followTo(rec, CyLocalVideoPlayActivity.class);
        play.findViewById(R.id.btnFinish).performClick();
        AppHost.runFor(3000);
        // Finishing the preview must close both the preview and the recorder, which brings the
        // composer back.
        assertTrue("the preview and the recorder close", play.isFinishing() && rec.isFinishing());
        String title = AppHost.unique("Clip ");
        EditText titleField = post.findViewById(R.id.etFeedTitle);
        // This asks the composer's scrolling parents to bring the title field into view before it
        // is typed into.
        titleField.requestRectangleOnScreen(new android.graphics.Rect(0, 0, titleField.getWidth(), titleField.getHeight()), true);
        assertTrue("the title field can be scrolled to", titleField.getHeight() > 0 && titleField.getGlobalVisibleRect(new android.graphics.Rect()));
        titleField.setText(title);
        post.findViewById(R.id.navBarBack).findViewById(R.id.tvMenuRight).performClick();
        AppHost.runFor(2500);
        JsonObject article = StubServer.state().findRecord("articles", "title", title);
        assertNotNull("the feed reached the server", article);
        JsonObject link = null;
        // The loop keeps the last content that has a link, and link stays null if none has one.
        for (JsonElement c : article.getAsJsonArray("contents")) if (c.getAsJsonObject().has("link")) link = c.getAsJsonObject().getAsJsonObject("link");
        assertNotNull("the feed holds the video", link);
        String url = link.get("video_url").getAsString();
        // The upload is looked up by the URL's last path segment, the part after the final slash.
        assertArrayEquals("the video went to the upload store", new byte[4096], StubServer.state().upload(url.substring(url.lastIndexOf('/') + 1)));
        View row = AppHost.awaitText(feeds[0].getView(), title);
        while (row.findViewById(R.id.viewCustom) == null) row = (View) row.getParent();
        row.findViewById(R.id.viewCustom).performClick();
        CyVideoDetailPlayerActivity player = AppHost.followTo(main, CyVideoDetailPlayerActivity.class);
        // The player receives the video's URL in the EXTRA_WEB_URL extra.
        assertEquals("the tribe's list plays the uploaded video", url, player.getIntent().getStringExtra("EXTRA_WEB_URL"));
    }
}
