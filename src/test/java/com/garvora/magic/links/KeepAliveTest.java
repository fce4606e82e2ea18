/*
 * Checks the background services: after MainActivity is reached, the services it started are read
 * from the shadow application's queue, then KeepLocalService and KeepRemoteService are run by hand
 * and their log lines show each connected to the other. provide registers each keeper's binder for
 * bindService in advance, so the binds get answered. Finally the remote connection is dropped and
 * the local keeper must start the remote one again. The queue is read in order, so each
 * getNextStartedService check relies on the earlier reads having drained it.
 */
package com.garvora.magic.links;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.garvora.magic.AppHost;
import com.garvora.magic.manager.KeepLocalService;
import com.garvora.magic.manager.KeepRemoteService;
import com.garvora.magic.services.HyPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staying alive in the background: the player service and the keeper pair start and bind each other as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Before
    @After
    public void reset() {
        AppHost.reset();
    }

    @Test
    public void theMainScreenStartsThePlayerAndTheKeeperPairThatRestartsItsPartner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        AppHost.startServer();
        AppHost.provideBoundServices();
        // the partners answer the binds with their binders, as the system does once they run
        provide(KeepRemoteService.class);
        provide(KeepLocalService.class);
        AppHost.followTo(AppHost.launch(), com.garvora.magic.activities.MainActivity.class);
        AppHost.runFor(1000);
        List<String> started = new ArrayList<>();
        // Drains every started service into class names; only membership is checked, not the order
        // of starts.
        for (Intent i; (i = shadow.getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(HyPlayerService.class.getName()));
        assertTrue(started.toString(), started.contains(KeepLocalService.class.getName()));

        // the system runs the keeper that the main screen started
        KeepLocalService local = Robolectric.buildService(KeepLocalService.class).create().startCommand(0, 1).get();
        // The local keeper's start command must start the remote one; this reads the first start
        // queued after the drain.
        assertEquals(KeepRemoteService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(KeepRemoteService.class).create().startCommand(0, 1);
        AppHost.runFor(200);
        assertTrue(logs("KeepLocalService").contains("连接KeepRemoteService服务成功"));
        assertTrue(logs("KeepRemoteService").contains("连接KeepLocalService服务成功"));

        // the remote process dies: the keeper starts and binds it again
        ServiceConnection toRemote = shadow.getBoundServiceConnections().get(0);
        // Calling onServiceDisconnected by hand plays the remote process dying.
        toRemote.onServiceDisconnected(new ComponentName(app, KeepRemoteService.class));
        assertEquals(KeepRemoteService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        // The same connection object must still be among the bound connections after the
        // disconnect.
        assertTrue(shadow.getBoundServiceConnections().contains(toRemote));
    }

    private static void provide(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        // service.onBind gives the real binder, which the shadow hands to any bind made with an
        // equal intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // Collects only the message texts for the tag, in log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }
}
