/*
 * Drives the upload screen end to end under Robolectric: each test writes an audio file and a PNG
 * cover to external storage, signs in and opens the upload screen from the Me tab. It then answers
 * the audio and photo pickers through pick, which needs the matching tap to have started a picker
 * first. After submit, the toast text and the count of the user's "cloud:" relations on StubServer
 * show whether the upload went through. The first test then opens the history list and the row's
 * menu; the second checks the refusals for a missing file and a missing name.
 */
package com.garvora.magic.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.UploadMusicFragment;
import com.garvora.magic.fragments.UploadMusicHistoryFragment;
import com.garvora.magic.models.Music;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uploading a song of one's own from the settings: an audio file and a cover picked in the pickers, a
 * name and a singer typed; both files go to the upload store and the server lists the song in the
 * user's upload history, where the song's "more" opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadOfferTest {

    /**
     * Runs after each test only; there is no matching setup, so each test starts the app itself
     * and leaves closing it and signing out to this teardown.
     */
    @After
    public void closeApp() {
        AppHost.closeApp();
        AppPrefs.logout();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownSongIsUploadedAndInHistory() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        // The result of mkdirs is not checked, so a folder that cannot be made shows up only when
        // the FileOutputStream below fails to open.
        dir.mkdirs();
        File song = new File(dir, "own.wav");
        try (FileOutputStream out = new FileOutputStream(song)) {
            // The picker later gets only this file's absolute path, so the file must be fully
            // written before the screen reads it.
            out.write(MediaStoreProvider.wav(20000));
        }
        File cover = new File(dir, "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = AppHost.startToMain();
        String uid = FilesHost.signIn(main);

        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(main.findViewById(R.id.btnSetUpload).getRootView(), R.id.btnSetUpload);
        UploadMusicFragment upload = AppHost.awaitTop(main, UploadMusicFragment.class);
        AppHost.tap(upload.getView(), R.id.viewAvSelect);
        // The tap on the audio area must come first: pick takes the next activity started for a
        // result, and without one the request is null and pick fails.
        pick(main, "paths", song);
        AppHost.tap(upload.getView(), R.id.ivUploadPic);
        pick(main, "SELECTED_PHOTOS", cover);
        ((EditText) upload.getView().findViewById(R.id.etUploadMusicName)).setText("My Own Song");
        ((EditText) upload.getView().findViewById(R.id.etUploadMusicSinger)).setText("Me");
        // The check box is tapped before submit; the second test taps it once before its first
        // submit and leaves it that way for its second.
        AppHost.tap(upload.getView(), R.id.cbUploadCheck);
        AppHost.tap(upload.getView(), R.id.btnUploadSub);
        // Five seconds of run time lets both file uploads and the server call finish before the
        // toast is read.
        AppHost.runFor(5000);
        assertEquals(main.getString(R.string.upload_music_ok_tips), AppHost.lastToast());
        // Exactly one relation under "cloud:" plus the user id means one song was recorded for
        // this user, not one per uploaded file.
        assertEquals(1, StubServer.state().related("cloud:" + uid).size());

        AppHost.tap(upload.getView(), R.id.btnMenuRight);
        UploadMusicHistoryFragment history = AppHost.awaitTop(main, UploadMusicHistoryFragment.class);
        AppHost.runFor(1000);
        // Reads the Music model behind the first list row, not the row's text.
        assertEquals("My Own Song", FilesHost.<Music>item(AppHost.firstList(history.getView()), 0).name);

        // the uploaded song's "more" opens its menu
        View more = AppHost.row(AppHost.firstList(history.getView()), 0).findViewById(R.id.btnMore);
        // assertTappable comes before performClick because performClick fires even on a hidden or
        // disabled view.
        AppHost.assertTappable(more);
        more.performClick();
        AppHost.runFor(500);
        assertEquals("My Own Song", ((TextView) AppHost.inPopup(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void songWithoutNameIsRefusedWithTheAppsMessage() throws Exception {
        // This test writes to the storage root, not to a Music folder, so it needs no mkdirs.
        File song = new File(Environment.getExternalStorageDirectory(), "own.wav");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(MediaStoreProvider.wav(20000));
        }
        File cover = new File(Environment.getExternalStorageDirectory(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = AppHost.startToMain();
        String uid = FilesHost.signIn(main);
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(main.findViewById(R.id.btnSetUpload).getRootView(), R.id.btnSetUpload);
        UploadMusicFragment upload = AppHost.awaitTop(main, UploadMusicFragment.class);
        AppHost.tap(upload.getView(), R.id.cbUploadCheck);
        AppHost.tap(upload.getView(), R.id.btnUploadSub);
        // Submitting with nothing picked is refused with the empty-audio message, before any name
        // is checked.
        assertEquals(main.getString(R.string.upload_music_empty_av_tips), AppHost.lastToast());

        AppHost.tap(upload.getView(), R.id.viewAvSelect);
        pick(main, "paths", song);
        AppHost.tap(upload.getView(), R.id.ivUploadPic);
        pick(main, "SELECTED_PHOTOS", cover);
        ((EditText) upload.getView().findViewById(R.id.etUploadMusicSinger)).setText("Me");
        AppHost.tap(upload.getView(), R.id.btnUploadSub);
        // With audio, cover and singer set but no name typed, the name message appears and the
        // server count stays 0.
        assertEquals(main.getString(R.string.upload_music_empty_name_tips), AppHost.lastToast());
        assertEquals(0, StubServer.state().related("cloud:" + uid).size());
    }

    /** Answers the picker that the screen started with this file, as the user's pick does. */
    private static void pick(MainActivity main, String key, File file) {
        // The request's intent is handed back to receiveResult so the result is matched to the
        // picker the screen started.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The path travels as a one-element string list under the key each picker uses: "paths"
        // for audio, "SELECTED_PHOTOS" for the cover.
        Intent data = new Intent().putStringArrayListExtra(key, new ArrayList<>(Collections.singletonList(file.getAbsolutePath())));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, data);
        // Half a second lets the screen handle the result before the next tap.
        AppHost.runFor(500);
    }
}
