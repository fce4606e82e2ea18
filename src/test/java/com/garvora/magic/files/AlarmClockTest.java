/*
 * Drives the alarm clock through the app's screens, with Robolectric's shadow alarm manager, media
 * player and service records. The main test sets 07:30 and checks the scheduled trigger time, sets
 * every day as repeat, and picks a ring from the server that is then downloaded. It then fires the
 * alarm: the ring screen opens, the ring service built from the app's start intent plays, a new
 * alarm is queued, and moving the pager stops the service. A second test fires an alarm without
 * repeat and expects it switched off with nothing queued. A third saves a ring file that is not
 * sound and expects the bundled ring to play.
 */
package com.garvora.magic.files;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garvora.magic.AlarmClockRingService;
import com.garvora.magic.AppHost;
import com.garvora.magic.R;
import com.garvora.magic.activities.AlarmClockRingStartActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.AlarmClockFragment;
import com.garvora.magic.fragments.AlarmClockRepeatFragment;
import com.garvora.magic.fragments.AlarmClockRingFragment;
import com.garvora.magic.mvp.ui.adapters.viewholders.AlarmClockRepeatItemView;
import com.garvora.magic.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm clock: a time, every day as repeat and a ring downloaded from the server are set on the
 * alarm screen and the alarm is scheduled; when it fires the ring screen shows and the ring service
 * plays the downloaded song, a swipe stops it, and the repeating alarm is scheduled again.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {

    @After
    public void closeApp() {
        AppHost.closeApp();
        // setDefault(null) restores the system's own zone, so GMT+8 set by a test does not carry
        // into the next.
        TimeZone.setDefault(null);
    }

    @Test
    public void alarmIsSetScheduledRingsStopsAndRepeats() throws Exception {
        // With the zone pinned, the Calendar read below uses the same zone the app scheduled in,
        // so a 7:30 alarm reads back as hour 7, minute 30.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        MainActivity main = AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        AlarmClockFragment clock = openAlarmClock(main);
        setTime(clock, 7, 30);
        assertEquals("07:30", ((TextView) clock.getView().findViewById(R.id.tvTime)).getText().toString());
        // peekNextScheduledAlarm leaves the alarm queued, so it can still be fired later.
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertNotNull("the alarm is scheduled", first);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(first.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        setRepeatAll(main, clock, true);
        assertEquals(main.getString(R.string.alarm_clock_repeat_all),
                ((TextView) clock.getView().findViewById(R.id.tvAlarmClockRepeat)).getText().toString());

        AppHost.tap(clock.getView(), R.id.btnAlarmClockRing);
        AlarmClockRingFragment ring = AppHost.awaitTop(main, AlarmClockRingFragment.class);
        AppHost.runFor(1000);
        RecyclerView rings = ring.getView().findViewById(R.id.rvList);
        // Row 1 is the second ring in the list; btnOk confirms it, and three seconds are given for
        // its file to come from the server.
        AppHost.tapRow(rings, 1);
        AppHost.tap(ring.getView(), R.id.btnOk);
        AppHost.runFor(3000);
        AppHost.awaitTop(main, AlarmClockFragment.class);
        // The saved ring has the form name,path,flag, as in the third test's "Ring," + path +
        // ",1", so element 1 is the file path.
        String ringPath = AppPrefs.getAlarmRing().split(",")[1];
        assertTrue("the ring was downloaded to " + ringPath, new File(ringPath).length() > 44);

        // Firing sends the alarm's pending intent, as if its time had come.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppHost.runFor(1000);
        AlarmClockRingStartActivity screen = AppHost.followTo(main, AlarmClockRingStartActivity.class);
        // Robolectric only records the start, so the service is built and started by hand from
        // that intent to run its code.
        Intent start = nextRingStart(app);
        ServiceController<AlarmClockRingService> ringing = Robolectric.buildService(AlarmClockRingService.class, start).create().startCommand(0, 1);
        AppHost.runFor(500);
        MediaPlayer player = player(ringing.get());
        assertTrue("the ring plays", player.isPlaying());
        // With every day set as repeat, firing must leave a next alarm queued.
        assertNotNull("the repeating alarm is scheduled again", alarms.peekNextScheduledAlarm());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(0);
        AppHost.runFor(300);
        assertTrue("the ring screen closes", screen.isFinishing());
        // The shadow application records stopService calls; the next one must name the ring
        // service.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(AlarmClockRingService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void alarmWithoutRepeatTurnsItselfOffAfterRinging() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        MainActivity main = AppHost.startToMain();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        AlarmClockFragment clock = openAlarmClock(main);
        setTime(clock, 6, 15);
        setRepeatAll(main, clock, false);
        assertEquals(main.getString(R.string.alarm_clock_repeat_no),
                ((TextView) clock.getView().findViewById(R.id.tvAlarmClockRepeat)).getText().toString());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppHost.runFor(1000);
        assertFalse("the alarm is switched off", AppPrefs.isAlarmSwitch());
        assertEquals(View.VISIBLE, clock.getView().findViewById(R.id.ivClockOff).getVisibility());
        // Without repeat, nothing is left queued after firing.
        assertNull("nothing is scheduled again", alarms.peekNextScheduledAlarm());
    }

    @Test
    public void savedRingThatCannotBePlayedRingsTheBundledSound() throws Exception {
        AppHost.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        File ring = new File(app.getFilesDir(), "ring.mp3");
        try (FileOutputStream out = new FileOutputStream(ring)) {
            // The file holds plain text, so it cannot be decoded as sound.
            out.write("not a sound".getBytes("UTF-8"));
        }
        AppPrefs.setAlarmRing("Ring," + ring.getPath() + ",1");
        // the device plays the app's bundled ring; the saved file is no sound it can decode
        final DataSource bundled = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.miao1);
        // Only the bundled raw resource gets media info (1000 ms long, no delay); any other source
        // gets null, so only the bundled ring can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> bundled.equals(source) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);

        // The intent carries no extras, so the ring can only come from what the service reads
        // itself, here the setting saved above.
        ServiceController<AlarmClockRingService> ringing = Robolectric.buildService(AlarmClockRingService.class,
                new Intent(app, AlarmClockRingService.class)).create().startCommand(0, 1);
        AppHost.runFor(500);
        assertTrue("the alarm rings", player(ringing.get()).isPlaying());
    }

    private static AlarmClockFragment openAlarmClock(MainActivity main) {
        AppHost.tap(main.getWindow().getDecorView(), R.id.rbHomeTabMy);
        AppHost.tap(main.findViewById(R.id.btnAlarmClockRing).getRootView(), R.id.btnAlarmClockRing);
        return AppHost.awaitTop(main, AlarmClockFragment.class);
    }

    /** Picks the time in the alarm screen's time picker. */
    private static void setTime(AlarmClockFragment clock, int hour, int minute) {
        AppHost.tap(clock.getView(), R.id.tvTime);
        // The time picker is the latest dialog Robolectric saw; its TimePicker is found by
        // searching the dialog's views.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(minute);
        // Pressing the positive button saves the time; the wait lets the app schedule the alarm
        // before it is checked.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runFor(1000);
    }

    /** Checks every day (or none) on the repeat screen and confirms. */
    private static void setRepeatAll(MainActivity main, AlarmClockFragment clock, boolean all) {
        AppHost.tap(clock.getView(), R.id.btnAlarmClockRepeat);
        AlarmClockRepeatFragment repeat = AppHost.awaitTop(main, AlarmClockRepeatFragment.class);
        RecyclerView days = repeat.getView().findViewById(R.id.rvList);
        for (int p = 0; p < days.getAdapter().getItemCount(); p++) {
            AlarmClockRepeatItemView day = (AlarmClockRepeatItemView) AppHost.row(days, p);
            // Only rows whose checkbox differs from the wanted state are clicked, so every row
            // ends in that state, whatever state it started in.
            if (day.getCbCheck().isChecked() != all) day.performClick();
        }
        AppHost.tap(repeat.getView(), R.id.btnOk);
    }

    private static Intent nextRingStart(Application app) {
        // getNextStartedService takes recorded starts off the queue in order, so intents that do
        // not match are dropped for good.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // Only a ring-service intent without EXTRA_PATH counts; one that carries a path is
            // passed over.
            if (AlarmClockRingService.class.getName().equals(i.getComponent().getClassName())
                    && i.getStringExtra(AlarmClockRingService.EXTRA_PATH) == null) {
                return i;
            }
        }
        // Running out of recorded starts means the fired alarm never started the ring service.
        throw new AssertionError("the ring service was not started");
    }

    private static MediaPlayer player(AlarmClockRingService service) throws Exception {
        // The player is a private field of the service, so it is read by reflection.
        Field f = AlarmClockRingService.class.getDeclaredField("player");
        f.setAccessible(true);
        return (MediaPlayer) f.get(service);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first: the view itself is checked before its children, and the first match in
        // child order wins; null when nothing under v matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
