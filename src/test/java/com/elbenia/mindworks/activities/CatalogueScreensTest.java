/*
 * Drives each catalogue screen against the server replacement's catalogue, stored locally through
 * AppHost.syncCatalogue the way Home stores it. Each test starts one screen directly and waits for
 * its list adapter. It reads row texts by building rows through that adapter and follows each tap
 * with AppHost.next to the screen that opens. The expected titles, counts and orders are those of
 * the served catalogue, so they change with that data. sync(true) first creates a subscribed
 * account; is_Preview is set true before every test.
 */
package com.elbenia.mindworks.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elbenia.mindworks.AppHost;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.util.MWUtil;
import com.elbenia.mindworks.vos.EventChapter;
import com.elbenia.mindworks.vos.MediaContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Guided meditations, mind talks, trainers, live events, classes and courses and About from each screen's start, on the catalogue the server replacement serves, stored as Home has it stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueScreensTest {
    /**
     * The app's default shared preferences, the same store the screens read.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The mind talks test shows what this flag does: with it true, tapping a locked content
        // opens SubscribeActivity; with it false, the same tap opens onboarding.
        prefs.edit().putBoolean("is_Preview", true).commit();
    }

    /** The catalogue stored as Home has it stored; a subscriber first signs up and subscribes. */
    private void sync(boolean subscriber) throws Exception {
        // The account has to exist before the sync, so the stored catalogue reflects a subscriber.
        if (subscriber) AppHost.account(true);
        AppHost.syncCatalogue();
        // The default is the opposite of the expected value, so the assertion fails when the key
        // was never written, whichever case is tested.
        assertEquals(subscriber, prefs.getBoolean("isSubscribedUser", !subscriber));
    }

    private static ListView list(Activity a, int id) {
        ListView list = a.findViewById(id);
        // The adapter is set after the screen loads its data, so this polls for up to five seconds
        // before any row is read.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null, 5000));
        return list;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row each call. The tests read and
        // click these detached rows rather than the ones laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItemViewType(i) >= 0) texts.add(AppHost.text(row(list, i), textId));
        return texts;
    }

    private static Activity tapContent(Activity a, ListView list, int position) {
        // Clicks the row's details area, not the row item, because that area is the view under
        // test. It then waits up to five seconds for the screen that opens.
        row(list, position).findViewById(R.id.row_media_content_relative_content_details).performClick();
        return AppHost.next(a, 5000);
    }

    private static String title(Activity a) {
        // Returns null when the toolbar title is hidden.
        return AppHost.text(a.getWindow().getDecorView(), R.id.toolbar_tv_title);
    }

    @Test
    public void guidedMeditationsOpenAChapterThenAMeditation() throws Exception {
        sync(true);
        Activity chapters = AppHost.start(GuidedMeditationActivity.class);
        ListView list = list(chapters, R.id.activity_mind_trainers_list_view_trainers);
        // One chapter, whose count cell reads 2 in the next assertion.
        assertEquals(Arrays.asList("First steps"), texts(list, R.id.row_guided_meditation_tv_name));
        assertEquals(Arrays.asList("2"), texts(list, R.id.row_guided_meditation_tv_count));
        list.performItemClick(row(list, 0), 0, 0);
        Activity meditations = AppHost.next(chapters, 5000);
        assertTrue(meditations instanceof MeditationListActivity);
        assertEquals("First steps", title(meditations));
        list = list(meditations, R.id.activity_mind_trainers_list_view_trainers);
        assertEquals(Arrays.asList("Settling the body", "Watching the breath"), texts(list, R.id.row_media_content_tv_title));
        // Position 1 is the second meditation, so the opened screen must carry that meditation's
        // title and description.
        Activity meditation = tapContent(meditations, list, 1);
        assertTrue(meditation instanceof DoMeditationActivity);
        assertEquals("Watching the breath", title(meditation));
        assertEquals("Follow the breath with your eyes open.", AppHost.text(meditation.getWindow().getDecorView(), R.id.activity_do_meditation_tv_description));
    }

    private MindTalksListActivity filter(String name) {
        // Each call starts a new MindTalksListActivity, so every filter is checked from the filter
        // list rather than from the previous filter's state.
        MindTalksListActivity talks = AppHost.start(MindTalksListActivity.class);
        ListView list = list(talks, R.id.activity_mind_talks_list_listView);
        // A name missing from the filter list gives -1, and row(-1) then fails.
        int position = texts(list, R.id.row_filter_tv_name).indexOf(name);
        list.performItemClick(row(list, position), position, 0);
        return talks;
    }

    /** The header's title, then the rows' titles, of the filter opened on the screen. */
    private static List<String> shown(MindTalksListActivity talks) {
        ListView list = talks.findViewById(R.id.activity_mind_talks_list_listView);
        List<String> titles = new ArrayList<>();
        // Position 0 is the list's single header, as asserted later in the mind talks test. Its
        // title counts only while the header is visible, so a filter with a hidden header yields
        // its rows alone.
        View header = row(list, 0);
        if (header.getVisibility() == View.VISIBLE) titles.add(AppHost.text(header, R.id.header_mindtalks_view_tv_meditation_title));
        titles.addAll(texts(list, R.id.row_media_content_tv_title));
        return titles;
    }

    @Test
    public void mindTalksFilterWithCountsAndRouteByLockSubscriptionAndPreview() throws Exception {
        sync(false);
        ListView filters = list(AppHost.start(MindTalksListActivity.class), R.id.activity_mind_talks_list_listView);
        assertEquals(Arrays.asList("All", "New", "Popular", "Featured", "Stress"), texts(filters, R.id.row_filter_tv_name));
        // One count per filter, in the same order as the names above. Stress holds 2 of the 3
        // talks, and Featured holds 1.
        assertEquals(Arrays.asList("3", "3", "3", "1", "2"), texts(filters, R.id.row_filter_tv_count));

        MindTalksListActivity all = filter("All");
        // The All filter keeps the screen's own title string, while the other filters below show
        // their own name as the title.
        assertEquals(all.getString(R.string.mind_talks), title(all));
        assertEquals(Arrays.asList("The long view", "Why we worry", "Rest is work"), shown(all));
        // New lists the same three talks as All, in reverse order.
        assertEquals(Arrays.asList("Rest is work", "Why we worry", "The long view"), shown(filter("New")));
        MindTalksListActivity popular = filter("Popular");
        assertEquals("Popular", title(popular));
        assertEquals(Arrays.asList("Rest is work", "Why we worry", "The long view"), shown(popular));
        MindTalksListActivity stress = filter("Stress");
        assertEquals("Stress", title(stress));
        assertEquals(Arrays.asList("Rest is work", "Why we worry"), shown(stress));

        MindTalksListActivity featured = filter("Featured");
        View header = row(featured.findViewById(R.id.activity_mind_talks_list_listView), 0);
        // Featured has one talk, and it shows in the header, whose trainer name and meditation
        // area are checked next.
        assertEquals(Arrays.asList("Why we worry"), shown(featured));
        // The trailing space is part of the rendered trainer name, and the trainers test expects
        // it the same way.
        assertEquals("Mira Solen ", AppHost.text(header, R.id.header_mindtalks_view_tv_trainer_name));
        header.findViewById(R.id.header_mindtalks_view_relative_meditation).performClick();
        Activity talk = AppHost.next(featured, 5000);
        assertEquals(DoMeditationActivity.class, talk.getClass());
        assertEquals("Why we worry", title(talk));

        MindTalksListActivity fresh = filter("New");
        ListView list = fresh.findViewById(R.id.activity_mind_talks_list_listView);
        list.performItemClick(row(list, 2), 2, 0); // a content row, not a filter
        // The click on a content row above must not add or replace headers, so exactly one header
        // remains.
        assertEquals(1, list.getHeaderViewsCount());
        // The user is not subscribed (sync(false)) and is_Preview is still true. Tapping the talk
        // at position 2, the second content row after the header, must therefore start
        // SubscribeActivity for a result, not the talk.
        row(list, 2).findViewById(R.id.row_media_content_relative_content_details).performClick();
        ShadowActivity.IntentForResult subscribe = shadowOf(fresh).getNextStartedActivityForResult();
        assertEquals(SubscribeActivity.class.getName(), subscribe.intent.getComponent().getClassName());
        assertEquals(9187, subscribe.requestCode);

        // Only the flag changes, so the same tap now leads to onboarding, opened on its last page
        // (index 4).
        prefs.edit().putBoolean("is_Preview", false).commit();
        Activity onBoard = tapContent(fresh, list, 2);
        assertEquals(OnBoardActivity.class, onBoard.getClass());
        assertEquals(4, ((ViewPager) onBoard.findViewById(R.id.activity_onboard_view_pager)).getCurrentItem());
    }

    @Test
    public void mindTrainersOpenAProfileWithTheTrainersContents() throws Exception {
        sync(false);
        Activity trainers = AppHost.start(MindTrainersActivity.class);
        ListView list = list(trainers, R.id.activity_mind_trainers_list_view_trainers);
        // Trainer names as rendered, each with a trailing space. Position 1 below is the second
        // trainer.
        assertEquals(Arrays.asList("Mira Solen ", "Tomas Reyna "), texts(list, R.id.row_teacher_tv_title));
        list.performItemClick(row(list, 1), 1, 0);
        Activity profile = AppHost.next(trainers, 5000);
        assertEquals(TrainerProfileActivity.class, profile.getClass());
        assertEquals("Tomas Reyna ", title(profile));
        assertEquals("Tomas guides short daily practices for busy people.", AppHost.text(profile.getWindow().getDecorView(), R.id.activity_trainer_profile_tv_about));
        List<String> contents = texts(list(profile, R.id.activity_trainer_profile_list_view_contents), R.id.row_media_content_tv_title);
        // The first three contents are compared as a set, so their order is not checked. The last
        // two must come in the order given.
        assertEquals(new HashSet<>(Arrays.asList("One breath", "Single-tasking", "Day of silence")), new HashSet<>(contents.subList(0, 3)));
        assertEquals(Arrays.asList("Rest is work", "Settling the body"), contents.subList(3, 5));
    }

    /**
     * Fetches the catalogue from the server on each call, so it sees counts changed on the server
     * side. It returns -1 when no live event has that id.
     */
    private int popularity(int id) {
        for (EventChapter chapter : AppHost.catalogue().getListLiveEventsChapters())
            for (MediaContent event : chapter.getListEventContents()) if (event.getId() == id) return event.getPopularityCount();
        return -1;
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void liveEventsShowDetailsThatFoldShareAndRegister() throws Exception {
        sync(true);
        Activity events = AppHost.start(LiveEventChapterListActivity.class);
        ListView list = list(events, R.id.activity_mind_trainers_list_view_trainers);
        assertEquals(Arrays.asList("Retreats"), texts(list, R.id.row_live_events_tv_name));
        assertEquals(Arrays.asList("2"), texts(list, R.id.row_live_events_tv_count));
        // Tapping the chapter swaps the same list over to the chapter's events, so the next
        // assertions read it from the same ListView.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("Retreats", title(events));
        assertEquals(Arrays.asList("Evening sit", "Day of silence"), texts(list, R.id.row_media_content_tv_title));
        // The expected time goes through the app's own UTC-to-local conversion, so the assertion
        // holds in any time zone the tests run in.
        String time = MWUtil.convertUtcToLocal(((MediaContent) list.getAdapter().getItem(0)).getLiveEventTime(), MWUtil.FORMAT_LOCAL_EVENT);
        assertEquals(time, AppHost.text(row(list, 0), R.id.row_media_content_tv_time));

        Activity details = tapContent(events, list, 0);
        View screen = details.getWindow().getDecorView();
        assertEquals(EventDetailsActivity.class, details.getClass());
        assertEquals("Evening sit", AppHost.text(screen, R.id.activity_live_event_details_tv_title));
        assertEquals(time, AppHost.text(screen, R.id.activity_live_event_details_tv_time));
        TextView about = screen.findViewById(R.id.activity_live_event_details_tv_short_bio);
        // The description is folded only after layout, so this waits up to three seconds for the
        // read-more suffix to appear.
        assertTrue(AppHost.idleUntil(() -> about.getText().toString().endsWith("...read more"), 3000));
        Spanned folded = (Spanned) about.getText();
        // Clicking the first ClickableSpan in the folded text unfolds it to the full description.
        folded.getSpans(0, folded.length(), ClickableSpan.class)[0].onClick(about);
        String description = "A live group sit, open to all. Bring a cushion and arrive five minutes early so we can start together in silence.";
        assertEquals(description, about.getText().toString());

        screen.findViewById(R.id.activity_live_event_details_layout_share).performClick();
        // Idles the looper for 200 ms, so the share chooser has been started by the time it is
        // read.
        AppHost.idleUntil(() -> false, 200);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a newline, the full description, a newline, and the event
        // link that registration also loads.
        assertEquals("Evening sit\n" + description + "\nhttps://media-staging.example/event/401", share.getStringExtra(Intent.EXTRA_TEXT));

        // The server-side count is read before registering, so the wait below can require exactly
        // one more view.
        int views = popularity(401);
        screen.findViewById(R.id.activity_live_event_details_layout_registration).performClick();
        Activity register = AppHost.next(details, 5000);
        assertEquals(RegisterEventActivity.class, register.getClass());
        assertEquals("https://media-staging.example/event/401", shadowOf((android.webkit.WebView) register.findViewById(R.id.activity_register_event_web_view)).getLastLoadedUrl());
        // The increment is made at the server after the registration screen opens, so this polls
        // the served catalogue for up to five seconds.
        assertTrue(AppHost.idleUntil(() -> popularity(401) == views + 1, 5000));
    }

    @Test
    public void classesAndCoursesOpenAChapterThenAContent() throws Exception {
        sync(false);
        Activity courses = AppHost.start(ClassesAndCoursesActivity.class);
        ListView list = list(courses, R.id.activity_mind_trainers_list_view_trainers);
        assertEquals(Arrays.asList("Mindful work"), texts(list, R.id.row_guided_meditation_tv_name));
        assertEquals(Arrays.asList("2"), texts(list, R.id.row_guided_meditation_tv_count));
        list.performItemClick(row(list, 0), 0, 0);
        // Like the live events chapter, the chapter opens in place, and the toolbar takes the
        // chapter's name.
        assertEquals("Mindful work", title(courses));
        assertEquals(Arrays.asList("Single-tasking", "Pausing between tasks"), texts(list, R.id.row_media_content_tv_title));
        // Position 1 opens the second content of the chapter.
        Activity course = tapContent(courses, list, 1);
        assertEquals(DoCoursesActivity.class, course.getClass());
        assertEquals("Pausing between tasks", title(course));
    }

    @Test
    public void aboutShowsItsTitleAndLeadsHome() {
        Activity about = AppHost.start(AboutActivity.class);
        assertEquals(about.getString(R.string.about_title), title(about));
        about.onBackPressed();
        // With a zero wait, the check sees only an activity started by onBackPressed itself, after
        // at most one short looper run.
        assertEquals("HomeActivity", AppHost.started(about, 0));
        assertTrue(about.isFinishing());
    }
}
