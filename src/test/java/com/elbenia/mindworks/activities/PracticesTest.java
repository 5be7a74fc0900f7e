/*
 * Drives each practice screen end to end under Robolectric. Before every test, setUp prepares
 * AppHost's server and device. Most tests then sign in through AppHost.account and sync the
 * catalogue, tap views, and advance the main looper's clock so that audio, bells or timers reach
 * their ends. Each check finishes on the CompleteActivity that follows. The shared preferences
 * field lets figures() read the stored week summary after each session, and completed() checks the
 * completed screen and leaves it finishing. The offline test reads the sessions DataSource keeps,
 * and the reminder test follows an AlarmManager alarm through to its notification.
 */
package com.elbenia.mindworks.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import android.widget.VideoView;

import com.elbenia.mindworks.AppHost;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.util.Constants;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Daily cup, reminder, go solo, session complete and the playing of a content from their starts, against the
 * server replacement. The device's decoder is ShadowMediaPlayer with the media AppHost.device() registers;
 * playback ends by advancing the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticesTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the same server replacement,
        // application, preferences and device setup.
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AppHost.device();
    }

    /** A guided meditation opened as ContentAdapter opens it. */
    private DoMeditationActivity meditation(int id, String name) {
        // ActivityType 2 is the value ContentAdapter sends for guided meditation rows, as
        // CatalogueRulesTest checks.
        return (DoMeditationActivity) AppHost.start(new Intent(app, DoMeditationActivity.class).putExtra("id", id).putExtra("name", name).putExtra("ActivityType", 2));
    }

    private static void tap(Activity a, int id) {
        AppHost.click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        // Searches the whole decor view, so ids outside the content layout, such as the toolbar
        // title, are found too.
        return AppHost.text(a.getWindow().getDecorView(), id);
    }

    private static void idleFor(int seconds) {
        // Runs main looper work due within the given span of simulated time, which is how tracks,
        // bells and counters finish without real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The stored summary: daily cup, go solo and guided days this week, total days, sessions. */
    private String figures() {
        // Missing keys read back as -1 or -1.0, so an unwritten summary shows up instead of
        // matching zero. For example, one daily cup session gives "1.0 0.0 0.0 1 1".
        return prefs.getFloat("DailyCupWeekAttendance", -1) + " " + prefs.getFloat("GoSoloWeekAttendance", -1) + " "
                + prefs.getFloat("GuidedMeditationWeekAttendance", -1) + " " + prefs.getInt("NoOfTotalDays", -1) + " " + prefs.getInt("NoOfSessions", -1);
    }

    /** The completed screen's practice and time, with the back-to-Home button checked. */
    private static String completed(Activity complete) {
        assertEquals(CompleteActivity.class, complete.getClass());
        // The labels are read before Home is tapped, while the screen is still live. For the daily
        // cup the time part reads "null".
        String shown = text(complete, R.id.activity_complete_tv_activity_type) + ", " + text(complete, R.id.activity_complete_tv_time);
        tap(complete, R.id.activity_complete_btn_home);
        // The first screen started from the completed screen must be Home, and tapping Home must
        // also finish the completed screen.
        assertEquals("HomeActivity", AppHost.started(complete, 0));
        assertTrue(complete.isFinishing());
        return shown;
    }

    @Test
    public void dailyCupDownloadsPlaysSkipsAndAtItsEndPostsAndCompletes() throws Exception {
        AppHost.account(false);
        AppHost.syncCatalogue();
        // An older cup file is planted and recorded under DailyCupFileName, so the test can see
        // the opening screen delete it before it downloads the current one.
        File old = new File(AppHost.cupFile().getParentFile(), "DailyCup_2000-01-01.mp3");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        prefs.edit().putString("DailyCupFileName", old.getPath()).commit();

        DailyCupActivity cup = AppHost.start(DailyCupActivity.class);
        assertFalse(old.exists());
        assertEquals("\"Begin where you are.\nBreathe where you stand.\"", text(cup, R.id.activity_daily_cup_tv_thought));
        assertEquals("by Mira Solen", text(cup, R.id.activity_daily_cup_tv_thought_writer));
        assertEquals("Mira Solen", text(cup, R.id.activity_daily_cup_tv_trainer_name).trim());
        // Waits up to 8000 ms for the download flag to clear. The saved file must then have the
        // served tone.mp3's byte count, and its path must replace the old one in preferences.
        assertTrue(AppHost.idleUntil(() -> !cup.isDownloading, 8000));
        assertEquals(new File("stubs/backend/media/tone.mp3").length(), AppHost.cupFile().length());
        assertEquals(AppHost.cupFile().getPath(), prefs.getString("DailyCupFileName", ""));
        // Once the download is done, the ring sits at 100 and is hidden.
        CircularProgressBar ring = cup.findViewById(R.id.activity_daily_cup_circular_progress_bar_download);
        assertEquals(100, ring.getProgress(), 0);
        assertEquals(View.INVISIBLE, ring.getVisibility());
        assertEquals("00:30", text(cup, R.id.activity_daily_cup_tv_total_time));

        // The player is read from the activity's field so that its state and position can be
        // checked directly.
        MediaPlayer player = ReflectionHelpers.getField(cup, "mediaPlayer");
        tap(cup, R.id.activity_daily_cup_iv_play);
        assertTrue(player.isPlaying());
        tap(cup, R.id.activity_daily_cup_iv_play);
        assertFalse(player.isPlaying());
        int at = player.getCurrentPosition();
        // Each forward tap moves 10000 ms, so two give at + 20000. A third tap, which would reach
        // at + 30000 on this 30-second track, leaves the position unchanged.
        tap(cup, R.id.activity_daily_cup_iv_forward);
        tap(cup, R.id.activity_daily_cup_iv_forward);
        assertEquals(at + 20000, player.getCurrentPosition());
        tap(cup, R.id.activity_daily_cup_iv_forward);
        assertEquals(at + 20000, player.getCurrentPosition());
        // One rewind gives at + 10000; the two further rewinds end at 0 rather than below it.
        tap(cup, R.id.activity_daily_cup_iv_rewind);
        assertEquals(at + 10000, player.getCurrentPosition());
        tap(cup, R.id.activity_daily_cup_iv_rewind);
        tap(cup, R.id.activity_daily_cup_iv_rewind);
        assertEquals(0, player.getCurrentPosition());
        tap(cup, R.id.activity_daily_cup_iv_play);
        // 31 seconds take the 30-second track past its end. That opens the completed screen and
        // records one daily cup day and one session.
        idleFor(31);
        assertEquals("Daily cup, null", completed(AppHost.next(cup, 8000)));
        assertEquals("1.0 0.0 0.0 1 1", figures());

        // Learn more opens the trainer profile, passing trainer id 1 from the synced catalogue.
        tap(cup, R.id.activity_daily_cup_btn_learn_more);
        Intent trainer = shadowOf(cup).getNextStartedActivity();
        assertEquals(TrainerProfileActivity.class.getName(), trainer.getComponent().getClassName());
        assertEquals(1, trainer.getIntExtra("id", 0));
    }

    /** The app's one-second TimerTask, run here for the Timer thread so that minutes pass at once. */
    private static void tickUntil(GoSoloActivity solo, MediaPlayer bell) {
        ((Timer) ReflectionHelpers.getField(solo, "timer")).cancel();
        // The Timer is cancelled first so that its own thread runs no ticks alongside the ones run
        // here.
        TimerTask tick = ReflectionHelpers.getField(solo, "timerTask");
        // Idles the main looper after each tick and stops as soon as the closing bell plays, which
        // for the 5-minute length is after 300 ticks. The bound of 400 ends the loop if the bell
        // never rings.
        for (int i = 0; i < 400 && !bell.isPlaying(); i++) {
            tick.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void goSoloRingsCountsTheChosenLengthOrStopsOpenLengthThenPostsAndCompletes() throws Exception {
        AppHost.account(false);
        AppHost.syncCatalogue();
        // A controller is kept so that the screen can be torn down at the end and the wake lock
        // checked.
        ActivityController<GoSoloActivity> screen = Robolectric.buildActivity(GoSoloActivity.class).setup();
        GoSoloActivity solo = screen.get();
        MediaPlayer bell = ReflectionHelpers.getField(solo, "mediaPlayer");
        // Play before any length is chosen rings no bell.
        tap(solo, R.id.activity_go_solo_iv_play);
        assertFalse(bell.isPlaying());
        solo.findViewById(R.id.activity_go_solo_tv_5).performClick();
        assertEquals("05:00", text(solo, R.id.activity_go_solo_tv_total_time));
        tap(solo, R.id.activity_go_solo_iv_play);
        assertTrue(bell.isPlaying());
        tap(solo, R.id.activity_go_solo_iv_play); // paused while the bell rings: counting waits for play
        // After 3 seconds the opening bell has finished, and no timer exists while paused, so
        // counting has not begun.
        idleFor(3);
        assertFalse(bell.isPlaying());
        assertNull(ReflectionHelpers.getField(solo, "timer"));
        tap(solo, R.id.activity_go_solo_iv_play);
        solo.findViewById(R.id.activity_go_solo_tv_30).performClick(); // no change once counting
        tickUntil(solo, bell);
        assertEquals("05:00", text(solo, R.id.activity_go_solo_tv_current_time));
        // 5 minutes × 60 gives 300 on the progress bar, matching the 05:00 counted.
        assertEquals(300, ((ProgressBar) solo.findViewById(R.id.activity_go_solo_progress_bar)).getProgress());
        tap(solo, R.id.activity_go_solo_iv_stop); // the closing bell rings: the session ends with it
        idleFor(3);
        // isStartedOnce is reset to false after the session, so the same screen can start a second
        // one.
        assertFalse(ReflectionHelpers.<Boolean>getField(solo, "isStartedOnce"));
        assertEquals("Go solo meditation, Time: 05:00", completed(AppHost.next(solo, 5000)));
        // The session post completes in the background, so the stored count is polled for up to
        // 8000 ms.
        assertTrue(AppHost.idleUntil(() -> prefs.getInt("NoOfSessions", 0) == 1, 8000));
        assertEquals("0.0 1.0 0.0 1 1", figures());

        // The open length shows 00:00 as its total and counts upward instead.
        solo.findViewById(R.id.activity_go_solo_tv_open).performClick();
        assertEquals("00:00", text(solo, R.id.activity_go_solo_tv_total_time));
        tap(solo, R.id.activity_go_solo_iv_play);
        idleFor(3);
        // Comparing strings works because the label is fixed-width mm:ss, so "00:03" sorts after
        // "00:02".
        assertTrue(AppHost.idleUntil(() -> text(solo, R.id.activity_go_solo_tv_current_time).compareTo("00:02") >= 0, 5000));
        String counted = text(solo, R.id.activity_go_solo_tv_current_time);
        tap(solo, R.id.activity_go_solo_iv_stop);
        assertEquals("Go solo meditation, Time: " + counted, completed(AppHost.next(solo, 5000)));
        assertTrue(AppHost.idleUntil(() -> prefs.getInt("NoOfSessions", 0) == 2, 8000));
        // The second session raises the session count to 2, while total days stays at 1.
        assertEquals("0.0 1.0 0.0 1 2", figures());
        // Pause, stop and destroy must leave the latest wake lock released.
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void offlineTheSessionsAreStoredForLater() throws Exception {
        AppHost.account(false);
        AppHost.syncCatalogue();
        // An empty file already sits at the cup path, and null network info takes the device
        // offline, so the screen starts no download.
        AppHost.cupFile().getParentFile().mkdirs();
        assertTrue(AppHost.cupFile().createNewFile());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DailyCupActivity cup = AppHost.start(DailyCupActivity.class);
        assertFalse(cup.isDownloading);
        tap(cup, R.id.activity_daily_cup_iv_play);
        // Running the 30-second cup to its end stores it as the first offline session.
        idleFor(31);

        GoSoloActivity solo = AppHost.start(GoSoloActivity.class);
        solo.findViewById(R.id.activity_go_solo_tv_open).performClick();
        tap(solo, R.id.activity_go_solo_iv_play);
        idleFor(3);
        // Waits until the open-length counter has moved off 00:00, then reads the time it shows.
        assertTrue(AppHost.idleUntil(() -> !"00:00".equals(text(solo, R.id.activity_go_solo_tv_current_time)), 5000));
        String counted = text(solo, R.id.activity_go_solo_tv_current_time);
        tap(solo, R.id.activity_go_solo_iv_stop);
        // The completed screen still opens while offline.
        assertEquals("CompleteActivity", AppHost.started(solo, 0));

        DataSource stored = new DataSource(app);
        stored.open();
        // The stored rows come in order. The cup's 30 seconds appear as 00:00:30 for content 101,
        // then the go solo time with an hours part added, so 00:03 is kept as 00:00:03, for
        // content 165.
        assertEquals("[{\"totalTime\":\"00:00:30\",\"mindworkContents\":{\"id\":101}},{\"totalTime\":\"00:" + counted + "\",\"mindworkContents\":{\"id\":165}}]",
                stored.getOfflineStats().toString());
        stored.close();
    }

    @Test
    public void theReminderTimeSetsADailyAlarmWhoseNotificationOpensTheDailyCup() {
        DailyCupActivity cup = AppHost.start(DailyCupActivity.class);
        // The reminder screen is reached through the daily cup screen's reminder area.
        tap(cup, R.id.activity_daily_cup_relative_daily_reminder);
        ReminderActivity reminder = (ReminderActivity) AppHost.next(cup, 1000);
        View time = (View) reminder.findViewById(R.id.activity_reminder_tv_hours).getParent();
        // While the reminder switch is off, tapping the time shows no dialog.
        time.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        tap(reminder, R.id.activity_reminder_layout_switch);
        time.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.dialog_time_picker_time);
        // 19:05 on the picker must show as 07:05 PM in the 12-hour labels.
        picker.setCurrentHour(19);
        picker.setCurrentMinute(5);
        dialog.findViewById(R.id.dialog_time_picker_tv_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("07:05 PM", text(reminder, R.id.activity_reminder_tv_hours) + ":" + text(reminder, R.id.activity_reminder_tv_minutes)
                + " " + text(reminder, R.id.activity_reminder_tv_am_pm));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares minutes of the day: 19 × 60 + 5 = 1145.
        assertEquals(19 * 60 + 5, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Firing the alarm and idling posts the notification, whose content intent must open
        // DailyCupActivity.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DailyCupActivity.class.getName(), open.getComponent().getClassName());

        // A time already past today is first due tomorrow; the reopened screen's picker shows it, and off is kept.
        time.performClick();
        picker.setCurrentHour(0);
        picker.setCurrentMinute(0);
        dialog.findViewById(R.id.dialog_time_picker_tv_done).performClick();
        // Midnight has already passed for today, so the next trigger still lies after the current
        // time.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
        ReminderActivity again = AppHost.start(ReminderActivity.class);
        // The reopened screen's picker is read from its field to confirm that the stored 00:00 is
        // restored.
        TimePicker shown = ReflectionHelpers.getField(again, "timePicker");
        assertEquals(0, shown.getCurrentHour() * 60 + shown.getCurrentMinute());
        // Switching off stores false (the default of true makes a missing key fail) and removes
        // the scheduled alarm.
        tap(again, R.id.activity_reminder_layout_switch);
        assertFalse(prefs.getBoolean("IsReminderSet", true));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void anAudioContentPlaysInDoMeditationAndCompletes() throws Exception {
        AppHost.account(false);
        AppHost.syncCatalogue();
        DoMeditationActivity meditation = meditation(301, "Settling the body");
        // The duration label is read after one second of simulated time.
        idleFor(1);
        assertEquals("00:20", text(meditation, R.id.activity_do_meditation_tv_duration));
        tap(meditation, R.id.activity_do_meditation_iv_play);
        // 21 seconds take the 20-second audio past its end.
        idleFor(21);
        assertEquals("Guided meditations, Time: 00:20", completed(AppHost.next(meditation, 5000)));
        assertTrue(AppHost.idleUntil(() -> prefs.getInt("NoOfSessions", 0) == 1, 8000));
        // One guided session gives a guided week figure of 1.0, one day and one session.
        assertEquals("0.0 0.0 1.0 1 1", figures());
    }

    @Test
    public void aVideoContentPlaysInVideoPlayerAndDonePostsThePlayedTimeAndCompletes() throws Exception {
        AppHost.account(false);
        AppHost.syncCatalogue();
        DoMeditationActivity meditation = meditation(302, "Watching the breath");
        tap(meditation, R.id.activity_do_meditation_iv_play);
        // A video content opens VideoPlayerActivity instead of playing inside the meditation
        // screen.
        VideoPlayerActivity player = (VideoPlayerActivity) AppHost.next(meditation, 5000);
        VideoView video = player.findViewById(R.id.activity_video_player_video_view);
        ShadowVideoView shadow = shadowOf(video);
        // The video address is Constants.IMAGE_URL followed by the content's file name.
        assertEquals(Constants.IMAGE_URL + "clip.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("Watching the breath", text(player, R.id.toolbar_tv_title));
        // Calling the prepared listener by hand is what hides the loading spinner.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.activity_video_player_progress_bar).getVisibility());
        // 95000 ms is 1 minute 35 seconds, the 01:35 the completed screen shows after Done, so the
        // time posted is the player's position.
        video.seekTo(95000);
        tap(player, R.id.toolbar_tv_done);
        assertTrue(player.isFinishing());
        assertEquals("Guided meditations, Time: 01:35", completed(AppHost.next(player, 5000)));
        assertTrue(AppHost.idleUntil(() -> prefs.getInt("NoOfSessions", 0) == 1, 8000));
        assertEquals("0.0 0.0 1.0 1 1", figures());
    }
}
