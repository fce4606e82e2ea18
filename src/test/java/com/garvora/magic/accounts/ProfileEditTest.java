/*
 * Drives the profile edit screen end to end against the stub server. openEdit makes a fresh
 * account, logs in through the login screen and reaches the edit screen from the user zone's
 * avatar. It stores the activity and account id in fields that the tests and edit() read
 * afterwards. Each test acts on the edit screen's views and lets the main loop run for fixed times
 * so requests and callbacks finish. It then checks the server's user record, the saved user in
 * AppPrefs and the zone's header.
 */
package com.garvora.magic.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.UserEditNewFragment;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.stubserver.StubServer;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile from one's own user zone (my tab, user row, head): the server keeps the change and the zone shows it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * Set by openEdit, so every test calls openEdit before edit() or any use of these fields.
     */
    private MainActivity main;
    private String uid;

    @After
    public void end() {
        AppHost.reset();
    }

    /** Logs a new account in and opens the edit screen the way the user zone opens it; returns the zone. */
    private UserZoneTabFragment openEdit(String name) throws Exception {
        // A new phone for each call gives each test its own account, so the uid it later looks up
        // on the server belongs to this test.
        String phone = AppHost.newPhone();
        uid = AppHost.addAccount(name, phone, "pw");
        main = AppHost.startToMain();
        Accounts.submitLogin(Accounts.openLogin(main), phone, "pw");
        AppHost.tap(AppHost.openMyTab(main).getView(), R.id.viewUserInfo);
        AppHost.runFor(1500);
        UserZoneTabFragment zone = AppHost.shown(main, UserZoneTabFragment.class);
        // The avatar in the zone's header opens the edit screen. The zone is returned so a test
        // can later check that this same header shows the saved values.
        AppHost.tap(zone.getView().findViewById(R.id.viewHeader), R.id.ivHead);
        assertNotNull("the edit screen opens", AppHost.shown(main, UserEditNewFragment.class));
        return zone;
    }

    /**
     * Looked up again on every call, so code that runs after the photo picker returns still gets
     * the edit screen shown at that moment.
     */
    private View edit() {
        return AppHost.shown(main, UserEditNewFragment.class).getView();
    }

    @Test
    public void editedProfileIsKeptByServerAndShownInUserZone() throws Exception {
        UserZoneTabFragment zone = openEdit("Kim");
        View edit = edit();

        Accounts.type(edit, R.id.etNickname, "Kim Renamed");
        edit.findViewById(R.id.cbSex).performClick();
        edit.findViewById(R.id.tvBirthday).performClick();
        AppHost.runFor(300);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the server record below must
        // read 1990-05-17.
        AppHost.first(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runFor(300);
        Accounts.type(edit, R.id.etDesc, "singing in the rain");
        AppHost.tap(edit, R.id.tvMenuRight);
        AppHost.runFor(1500);

        JsonObject kept = StubServer.state().findRecord("users", "_id", uid);
        assertEquals("Kim Renamed", kept.get("name").getAsString());
        assertEquals("m", kept.get("sex").getAsString());
        // The birthday is kept as an ISO string at midnight UTC of the picked day.
        assertEquals("1990-05-17T00:00:00.000Z", kept.get("birthday").getAsString());
        assertEquals("singing in the rain", kept.get("desc").getAsString());
        assertEquals("Kim Renamed", AppPrefs.getUser().name);
        View header = zone.getView().findViewById(R.id.viewHeader);
        // The zone from openEdit is checked without being reopened, so its header must update in
        // place once the edit is saved.
        assertEquals("Kim Renamed", Accounts.text(header, R.id.tvUserName));
        assertEquals("singing in the rain", Accounts.text(header, R.id.tvUserDesc));
    }

    @Test
    public void pickedAvatarIsUploadedAndKept() throws Exception {
        openEdit("Max");
        // A real 64 by 64 PNG in the app's cache dir gives the picker result a file that exists
        // and can be uploaded.
        File face = new File(main.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        AppHost.tap(edit(), R.id.ivHead);
        // Tapping the avatar on the edit screen starts the photo picker for a result. The recorded
        // intent is then used to answer that same request.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(face.getPath());
        // Hands back the file path in the SELECTED_PHOTOS list. The 3000 ms run that follows is
        // longer than the other waits so that the upload can finish.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        AppHost.runFor(3000);
        AppHost.tap(edit(), R.id.tvMenuRight);
        AppHost.runFor(1500);

        String head = StubServer.state().findRecord("users", "_id", uid).get("headimgurl").getAsString();
        // The kept image URL must be the server root followed by the user id, and that same URL
        // must reach the saved user.
        assertTrue(head, head.startsWith(AppUtils.getRootUrl() + uid));
        assertEquals(head, AppPrefs.getUser().headImgUrl);
        // A real HTTP request to the stored URL shows that the stub server serves the uploaded
        // file with a nonzero length.
        HttpURLConnection stored = (HttpURLConnection) new URL(head).openConnection();
        assertEquals("the store serves the uploaded picture", 200, stored.getResponseCode());
        assertTrue(stored.getContentLength() > 0);
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        openEdit("Lea");
        View edit = edit();

        // Two spaces count as an empty name, so the save is expected to be refused with the
        // nickname hint as a toast.
        Accounts.type(edit, R.id.etNickname, "  ");
        AppHost.tap(edit, R.id.tvMenuRight);
        AppHost.runFor(1000);

        assertEquals(main.getString(R.string.nickname_hit), AppHost.lastToast());
        // The server still has the original name, so no update went through.
        assertEquals("Lea", StubServer.state().findRecord("users", "_id", uid).get("name").getAsString());
        assertNotNull("the edit screen stays", AppHost.shown(main, UserEditNewFragment.class));
    }
}
