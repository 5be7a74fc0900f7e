/*
 * Robolectric tests that drive HomeActivity and the screens it opens, checking views, started
 * activities, dialogs, toasts and database rows against figures the server returns. setUp resets
 * AppHost's server and device and clears the static HomeActivity.userDB. Each test then records an
 * account and sessions through AppHost.ask and builds Home with home(), which blocks until loading
 * ends. Tests that need stored content call sync() next, so the storing service has filled the
 * database before links or menus open it. State carries between steps through the default
 * SharedPreferences, the static userDB and Robolectric's shadow queues of started activities,
 * services and dialogs.
 */
package com.elbenia.mindworks.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.elbenia.mindworks.AppHost;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.fragments.SummaryFragment;
import com.elbenia.mindworks.util.API;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.CourseChapter;
import com.elbenia.mindworks.vos.EventChapter;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home's summary, catalogue sync, rating, menu and deep links, from Home as a signed-up user reaches it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the app reads, so flags written here, such as authToken or
     * isSubscribedUser, steer Home directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        // The server is reset before the device, and userDB is static, so clearing it stops one
        // test's catalogue from leaking into the next and lets waits on it see a fresh value.
        AppHost.server();
        AppHost.device();
        HomeActivity.userDB = null;
        prefs.edit().putBoolean("IsRestarted", true).commit(); // as Splash leaves it on a launch
    }

    /**
     * Posts one finished session with a fixed total time of 00:01:30 for the given content id. It
     * returns the user in the answer, whose totals already include this session.
     */
    private static User session(int contentId) throws Exception {
        JSONObject s = new JSONObject().put("totalTime", "00:01:30").put("mindworkContents", new JSONObject().put("id", contentId));
        return AppHost.ask(Request.Method.POST, s, MWUtil.prepareUrl(API.URL_SAVE_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset())).getUser();
    }

    /**
     * Reads the current summary without adding a session; the rating test uses it to see whether
     * the server still offers a review.
     */
    private static User summary() {
        return AppHost.ask(Request.Method.GET, null, MWUtil.prepareUrl(API.URL_GET_MEDITATION_SUMMARY + "?timeZone=" + MWUtil.getCurrentTimezoneOffset())).getUser();
    }

    /**
     * True while any ProgressDialog Home has shown is still on screen, which is how the tests tell
     * a request is still running.
     */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    private ActivityController<HomeActivity> home(Intent intent) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent.setClass(app, HomeActivity.class)).setup();
        // setup() runs create, start and resume. The wait then ends once no progress dialog is
        // left and either the review user has arrived or the network is off, because offline no
        // answer can come.
        assertTrue(AppHost.idleUntil(() -> !loading() && (home.get().appReviewUser != null || !MWUtil.isNetworkAvailable(app)), 8000));
        return home;
    }

    /** Runs the storing service once Home has started it, as the system would, until it is done. */
    private void sync() {
        // A one-element array, so the lambda can keep the intent it read.
        Intent[] started = {null};
        // getNextStartedService removes each intent it returns, so services started before the
        // storing one are read and discarded until the wanted one appears.
        assertTrue(AppHost.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getComponent().getClassName().equals(MindworkDBBackgroundService.class.getName()), 8000));
        AppHost.storeCatalogue();
    }

    @Test
    public void summaryShowsTheServersFiguresAndEachPageOpensItsPractice() throws Exception {
        AppHost.account(true);
        session(101);
        session(301);
        // Only the last answer is kept, because its totals already count all three sessions.
        User figures = session(165);
        HomeActivity home = home(new Intent()).get();
        View root = home.getWindow().getDecorView();
        assertEquals(figures.getNoOfSessions() + "", AppHost.text(root, R.id.activity_home_tv_total_session_count));
        assertEquals(figures.getNoOfTotalDays() + "", AppHost.text(root, R.id.activity_home_tv_total_streak_count));
        assertEquals(figures.getTotalTime(), AppHost.text(root, R.id.activity_home_tv_total_time));
        ListView latest = home.findViewById(R.id.activity_home_list_view_upcoming);
        // The latest list holds exactly two entries, the live event first and the mind talk
        // second.
        assertEquals(2, latest.getAdapter().getCount());
        assertEquals(figures.getLiveEvent().getVideoAudioTitle(), ((MediaContent) latest.getAdapter().getItem(0)).getVideoAudioTitle());
        assertEquals(figures.getMindTalk().getVideoAudioTitle(), ((MediaContent) latest.getAdapter().getItem(1)).getVideoAudioTitle());
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").stream().anyMatch(l -> l.msg.startsWith("responseData: ")));

        // userDB is filled after the summary arrives, so the pages are paged through only once it
        // is set.
        assertTrue(AppHost.idleUntil(() -> HomeActivity.userDB != null, 8000));
        ViewPager pager = home.findViewById(R.id.activity_home_view_pager);
        int[] week = {figures.getDailyCupWeekAttendance(), figures.getGuidedMeditationWeekAttendance(), figures.getGoSoloWeekAttendance()};
        String[] practices = {"DailyCupActivity", "GuidedMeditationActivity", "GoSoloActivity"};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // A condition that is never true just runs the main looper for 300 so the pager can
            // create the page's fragment.
            AppHost.idleUntil(() -> false, 300);
            // The fragment manager can hold several pages at once, so the one for this page is
            // picked by its POSITION argument.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f.getArguments().getInt(SummaryFragment.POSITION) == page) {
                    assertEquals(week[page] + "", AppHost.text(f.getView(), R.id.fragment_summary_tv_count));
                    f.getView().performClick();
                    assertEquals(practices[page], AppHost.started(home, 0));
                    week[page] = -1;
                }
        }
        assertArrayEquals(new int[]{-1, -1, -1}, week);
        // With counts that are not negative, a product of 1 means each practice's week attendance
        // is exactly one.
        assertEquals(1, figures.getDailyCupWeekAttendance() * figures.getGuidedMeditationWeekAttendance() * figures.getGoSoloWeekAttendance());
        // Opening a practice from a page also finishes Home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void catalogueSyncFillsEveryTableAndOfflineHomeShowsTheStoredSummary() throws Exception {
        AppHost.account(true);
        session(302);
        ActivityController<HomeActivity> home = home(new Intent());
        sync();
        // After sync() the static userDB holds the whole catalogue Home received, which is what
        // the tables are compared with.
        User catalogue = HomeActivity.userDB;
        DataSource db = new DataSource(app);
        db.open();
        TreeSet<Integer> ids = new TreeSet<>(), stored = new TreeSet<>();
        List<MediaContent> contents = new ArrayList<>(catalogue.getListDailyCups());
        contents.addAll(catalogue.getListMindTalks());
        for (GuidedMeditationChapter c : catalogue.getListGuidedMeditationChapter()) contents.addAll(c.getListGuidedMeditationContents());
        for (CourseChapter c : catalogue.getListCoursesAndClassesEvents()) contents.addAll(c.getCourseContents());
        for (EventChapter c : catalogue.getListLiveEventsChapters()) contents.addAll(c.getListEventContents());
        for (MediaContent c : contents) ids.add(c.getId());
        // Every row of mindworks_content is read without a selection, and none of them may be
        // locked for this account.
        for (MediaContent c : db.getSavedMediaContents("mindworks_content", null, null)) {
            stored.add(c.getId());
            assertFalse(c.isLocked());
        }
        // Both sides are sets, so duplicate ids across chapters count once, and the stored ids
        // must equal the catalogue's exactly.
        assertEquals(ids, stored);
        assertEquals(catalogue.getListTeachers().size(), db.getTeachersList().size());
        assertEquals(catalogue.getListGuidedMeditationChapter().size(), db.getGuidedMeditationList().size());
        assertEquals(catalogue.getListCoursesAndClassesEvents().size(), db.getCourseChapter().size());
        assertEquals(catalogue.getListLiveEventsChapters().size(), db.getLiveEventsList().size());
        assertEquals(catalogue.getListMindTalkFilters().size(), db.getMindtalkFiltersList().size());
        // Content 201 must be stored with exactly one mind-talk filter link.
        assertEquals(1, db.getMindtalkContentFiltersList(201).size());
        db.close();

        home.newIntent(new Intent(app, HomeActivity.class).putExtra("id", 301));
        // peekNextStartedService leaves the intent queued, so only the service's start is awaited
        // here, and then the progress dialog must close before Home is torn down.
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 8000));
        assertTrue(AppHost.idleUntil(() -> !loading(), 8000));
        home.pause().stop().destroy();

        // With no active network isNetworkAvailable is false, so the new Home works from the
        // database and home() waits only for its dialogs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View root = home(new Intent()).get().getWindow().getDecorView();
        assertEquals(app.getString(R.string.update_data_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The stored summary comes from the single session(302): one session of 00:01:30.
        assertEquals("1", AppHost.text(root, R.id.activity_home_tv_total_session_count));
        assertEquals("00:01:30", AppHost.text(root, R.id.activity_home_tv_total_time));

        catalogue.setListMindTalkFilters(null); // an answer without filters: storing fails once the tables are emptied
        HomeActivity.userDB = catalogue;
        // Removing the flag lets the wait below tell when the service has written its outcome
        // again.
        prefs.edit().remove("IsDataLoaded").commit();
        // Flags 0 and start id 1, as a plain start would pass them.
        Robolectric.buildService(MindworkDBBackgroundService.class).create().startCommand(0, 1);
        assertTrue(AppHost.idleUntil(() -> prefs.contains("IsDataLoaded"), 8000));
        // getBoolean defaults to true here, so the check passes only if both flags were written as
        // false.
        assertFalse(prefs.getBoolean("IsDataLoaded", true) || prefs.getBoolean("isPreviewLoaded", true));
    }

    @Test
    public void ratingLeadsToTheStoreOrToTheFeedbackTheServerKeeps() throws Exception {
        AppHost.account(false);
        for (int id : new int[]{101, 100, 301}) session(id);
        for (String way : new String[]{"store", "", "Lovely app"}) {
            // Both rating flags are cleared each round, so every round starts from the same state
            // and shows the rating dialog again.
            prefs.edit().remove("rateApp").remove("isAppPopUpFirstTime").commit();
            ShadowToast.reset();
            HomeActivity home = home(new Intent()).get();
            Dialog rate = ShadowDialog.getLatestDialog();
            rate.findViewById(way.equals("store") ? R.id.app_rate_okaysure_id : R.id.app_rate_nothanks_id).performClick();
            if (way.equals("store")) {
                ShadowDialog.getLatestDialog().findViewById(R.id.okaysure_id).performClick();
                // Agreeing twice opens the store page for this package instead of sending
                // feedback.
                assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
                continue;
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.feedback_okaysure_id).performClick();
            Dialog feedback = ShadowDialog.getLatestDialog();
            ((EditText) feedback.findViewById(R.id.feedback_edt)).setText(way);
            feedback.findViewById(R.id.no_yes_tv).performClick();
            assertTrue(AppHost.idleUntil(() -> !loading(), 8000));
            // Empty text only shows a toast and sends nothing, while real text is sent without a
            // toast.
            assertEquals(way.isEmpty() ? "Please enter some text" : null, ShadowToast.getTextOfLatestToast());
            // The empty round comes before the one with text, so the server still offers a review
            // (true) then, and stops (false) once feedback is kept.
            assertEquals(way.isEmpty() ? "true" : "false", summary().getShowAppReview());
            assertFalse(rate.isShowing() || feedback.isShowing());
        }
    }

    @Test
    public void menuOpensEveryDestinationFromEachScreenWithIt() throws Exception {
        // Login details for the same account, with the MD5 of its password, used to sign back in
        // after each logout.
        JSONObject login = new JSONObject().put("emailId", AppHost.account(true).getEmailId()).put("password", MWUtil.encryptToMD5("secret1"));
        home(new Intent());
        sync();
        // items and screens are parallel: menu item i must open screens[i], and the last item logs
        // out to OnBoardActivity.
        int[] items = {R.id.menu_summary, R.id.menu_daily_cup, R.id.menu_guided, R.id.menu_go_solo, R.id.menu_live_events,
                R.id.menu_mind_talks, R.id.menu_trainers, R.id.menu_classes, R.id.menu_about, R.id.menu_logout};
        Class<?>[] screens = {HomeActivity.class, DailyCupActivity.class, GuidedMeditationActivity.class, GoSoloActivity.class,
                LiveEventChapterListActivity.class, MindTalksListActivity.class, MindTrainersActivity.class,
                ClassesAndCoursesActivity.class, AboutActivity.class, OnBoardActivity.class};
        List<Intent> hosts = new ArrayList<>();
        // Every screen but OnBoardActivity hosts the menu, plus three that need extras to open.
        for (int i = 0; i < screens.length - 1; i++) hosts.add(new Intent(app, screens[i]));
        hosts.add(new Intent(app, DoMeditationActivity.class).putExtra("id", 301));
        hosts.add(new Intent(app, TrainerProfileActivity.class).putExtra("id", 1).putExtra("name", "Mira"));
        hosts.add(new Intent(app, MeditationListActivity.class).putExtra("id", 11).putExtra("name", "First steps"));
        for (Intent host : hosts) {
            Activity screen = AppHost.start(host);
            AppHost.idleUntil(() -> false, 300);
            while (shadowOf(screen).getNextStartedActivity() != null) ;
            View menu = screen.findViewById(R.id.menu_view);
            for (int i = 0; i < items.length; i++) {
                screen.findViewById(R.id.toolbar_iv_menu).performClick();
                assertEquals(View.VISIBLE, menu.getVisibility());
                screen.findViewById(items[i]).performClick();
                assertEquals(View.GONE, menu.getVisibility());
                // Logout goes through the server, so its screen is awaited for up to 8000; the
                // others are read at once.
                String next = AppHost.started(screen, screens[i] == OnBoardActivity.class ? 8000 : 0);
                String message = host.getComponent().getShortClassName() + " item " + i;
                // The item for the host's own screen starts nothing.
                assertEquals(message, screens[i] == screen.getClass() ? null : screens[i].getSimpleName(), next);
            }
            assertEquals("", prefs.getString("authToken", ""));
            // Logout cleared the token, so a fresh one is stored before the next host, which
            // otherwise would not be signed in.
            prefs.edit().putString("authToken", AppHost.ask(Request.Method.POST, new JSONObject().put("user", login), API.URL_USER_LOGIN).getUser().getAuthToken()).commit();
        }
    }

    @Test
    public void deepLinksOpenTheirPagesAndStoredContents() throws Exception {
        AppHost.account(true);
        home(new Intent());
        sync();
        String[][] links = {{"meditationSummary", "HomeActivity"}, {"goSoloMeditation", "GoSoloActivity"}, {"classesAndCourses", "OnBoardActivity"},
                {"mindTrainers", "MindTrainersActivity"}, {"dailyCupComtemplation", "DailyCupActivity"}, {"about", "AboutActivity"},
                {"mindTalks", "MindTalksListActivity"}, {"challengesAndEvents", "LiveEventChapterListActivity"},
                {"guidedMeditations", "GuidedMeditationActivity"}, {"joinMindworks", "AboutActivity"}, {"301", "DoMeditationActivity"}, {"999", null}};
        for (String[] link : links) {
            HomeActivity home = home(new Intent(Intent.ACTION_VIEW, Uri.parse("Mindworks://" + link[0]))).get();
            // Peeked before started() takes it, so the intent's extras can still be checked.
            Intent next = shadowOf(home).peekNextStartedActivity();
            assertEquals(link[0], link[1], AppHost.started(home, 0));
            // A second read must be empty, so each link starts at most one screen.
            assertNull(link[0], AppHost.started(home, 0));
            // Only the content link carries an id (301); the page links carry none.
            if (next != null) assertEquals(link[0].equals("301") ? 301 : -1, next.getIntExtra("id", -1));
        }
        // With the subscribed flag false, joinMindworks leads to subscribing instead of About, and
        // Home finishes.
        prefs.edit().putBoolean("isSubscribedUser", false).commit();
        HomeActivity home = home(new Intent(Intent.ACTION_VIEW, Uri.parse("Mindworks://joinMindworks"))).get();
        assertEquals("SubscribeActivity", AppHost.started(home, 0));
        assertTrue(home.isFinishing());
        // Before file access is granted the database is not open, so a content link only asks for access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = home(new Intent(Intent.ACTION_VIEW, Uri.parse("Mindworks://301"))).get();
        // The only screen started is the permission request, and nothing follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
