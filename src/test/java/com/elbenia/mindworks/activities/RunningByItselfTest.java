/*
 * Exercises the app's entry points that run without a screen, under Robolectric. setUp prepares
 * AppHost's server before each test. Each test then builds a service or sends a broadcast, idles
 * the main looper, and checks the effect through logs, notifications, preferences, the DataSource
 * table or a summary fetched back from the server. The offline upload test ties together the
 * DataSource rows, the NoOfSessions preference and the server's summary.
 */
package com.elbenia.mindworks.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.elbenia.mindworks.AppHost;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.fcm.MWFirebaseInstanceIDService;
import com.elbenia.mindworks.fcm.MWFirebaseMessagingService;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.User;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Token refresh, push messages, app start and offline upload: what the system sets off without a screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RunningByItselfTest {
    /**
     * JUnit makes a new instance for each test, so these fields are read afresh every time.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    @Test
    public void aRefreshedTokenReachesTheServer() throws Exception {
        AppHost.account(false);
        Robolectric.buildService(MWFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // Success is detected only through the "onSuccess" log line under that tag, polled for up
        // to 8000 ms.
        assertTrue(AppHost.idleUntil(() -> ShadowLog.getLogsForTag("MWFBInstanceIDService").stream().anyMatch(l -> l.msg.equals("onSuccess")), 8000));
    }

    @Test
    public void aDataMessageWithAContentRaisesANotificationOpeningHome() {
        MWFirebaseMessagingService service = Robolectric.buildService(MWFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Evening sit");
        data.put("message", "Starts in an hour");
        data.put("activity", "LiveEvents");
        // This first message carries no contentId.
        service.onMessageReceived(new RemoteMessage(data));
        data.put("contentId", "401");
        service.onMessageReceived(new RemoteMessage(data));
        data.put("contentId", "402");
        data.put("title", "Morning sit");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Three messages yield two notifications, so the message without a contentId raises none,
        // while those with 401 and 402 raise one each.
        assertEquals(2, shown.size());
        // The notification is picked by title, so the order of the list is not relied on.
        Notification n = shown.stream().filter(s -> "Evening sit".equals(s.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("Evening sit", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts in an hour", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The contentId string becomes the int extra "id", and the "activity" value travels as the
        // "Activity" extra.
        assertEquals(401, open.getIntExtra("id", 0));
        assertEquals("LiveEvents", open.getStringExtra("Activity"));
    }

    @Test
    public void theAppStartsTheServiceWhoseTaskRemovalClearsLastUpdatedAt() {
        // The service was started when the application started, so it is already queued before the
        // test starts anything.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        ServiceController<OnClearFromRecentService> service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // A value is stored first so the test can see onTaskRemoved overwrite it with an empty
        // string; the null default would show up if the key were removed instead.
        prefs.edit().putString("lastUpdatedAt", "2024-05-01T18:30:00.0+0000").commit();
        service.get().onTaskRemoved(new Intent());
        assertEquals("", prefs.getString("lastUpdatedAt", null));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aConnectionSendsTheStoredSessionsAndClearsThem() throws Exception {
        AppHost.account(false);
        DataSource db = new DataSource(app);
        db.open();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three rounds run with no network, then Wi-Fi, then mobile. Each round inserts one 01:30
        // row for content 101 and broadcasts a connectivity change. Offline, the row stays and
        // there are 0 sessions. Wi-Fi sends both rows, giving 2 sessions. Mobile sends the new
        // one, giving 3.
        int[] networks = {-1, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        int[] left = {1, 0, 0}, sessions = {0, 2, 3};
        for (int i = 0; i < networks.length; i++) {
            db.insertOfflineStats("01:30", 101);
            shadowOf(connectivity).setActiveNetworkInfo(networks[i] < 0 ? null
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networks[i], 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            int n = sessions[i];
            // When no session is expected the condition already holds, so the short 500 ms bound
            // only limits the wait; the asserts after it decide the outcome.
            AppHost.idleUntil(() -> prefs.getInt("NoOfSessions", 0) == n, n == 0 ? 500 : 8000);
            assertEquals(left[i], db.getOfflineStats().length());
            assertEquals(n, prefs.getInt("NoOfSessions", 0));
        }
        db.close();
        // The summary is fetched back from the server with the current time zone offset as its
        // query.
        User summary = AppHost.ask(Request.Method.GET, null, MWUtil.prepareUrl(API.URL_GET_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset())).getUser();
        assertEquals(3, summary.getNoOfSessions());
        // 3 × 01:30 gives 00:04:30.
        assertEquals("00:04:30", summary.getTotalTime());
        // Content 101 is the one PracticesTest stores for the daily cup; its three uploads count
        // as one attendance day.
        assertEquals(1, summary.getDailyCupWeekAttendance());
    }
}
