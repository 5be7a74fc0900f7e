/*
 * Checks the rules behind the catalogue lists under Robolectric, against a bare AppCompatActivity
 * host. content() builds MediaContent from JSON through Gson, and sorted() applies SortBy and
 * returns the ids. tap() commits the subscription and preview preferences, binds row 0 of a
 * ContentAdapter or CourseContentAdapter, and clicks an area. It records the screen started and
 * its request code in a shared field, which assertLands() then reads, so each tap must come before
 * the assertLands that checks it.
 */
package com.elbenia.mindworks.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.DoCoursesActivity;
import com.elbenia.mindworks.activities.DoMeditationActivity;
import com.elbenia.mindworks.activities.EventDetailsActivity;
import com.elbenia.mindworks.activities.OnBoardActivity;
import com.elbenia.mindworks.activities.SignUpActivity;
import com.elbenia.mindworks.activities.SubscribeActivity;
import com.elbenia.mindworks.activities.TrainerProfileActivity;
import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.util.SortBy;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the catalogue lists rest on: SortBy's orders, and where a row's tap leads by subscription, lock and preview. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRulesTest {
    private Activity host;

    @Before
    public void setUp() {
        // A plain activity hosts the adapters, so the screens they start are recorded on its
        // shadow.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static MediaContent content(int id, String activities, boolean locked, int popularity, String createdAt, int position) {
        // Single quotes are swapped for double quotes, so no value passed in may contain an
        // apostrophe. Every item gets teacher id 3 with short bio "Bio".
        MediaContent c = new Gson().fromJson(("{'id':" + id + ",'activities':'" + activities + "','videoAudioTitle':'T" + id + "','isLocked':" + locked
                + ",'popularityCount':" + popularity + ",'createdAt':'" + createdAt + "','teacher':{'id':3,'firstName':'Ann','lastName':'Lee','shortBio':'Bio'}}").replace('\'', '"'), MediaContent.class);
        c.setMediaContentPosition(position);
        return c;
    }

    private static List<Integer> sorted(int type, MediaContent... contents) {
        List<MediaContent> list = new ArrayList<>(Arrays.asList(contents));
        list.sort(new SortBy(type));
        List<Integer> ids = new ArrayList<>();
        for (MediaContent c : list) ids.add(c.getId());
        return ids;
    }

    @Test
    public void sortByOrdersPopularNewestAndPositionFirstOtherwiseByActivity() {
        // Popularity is 5, 9 and 7 and positions are 1, 3 and 2. c's date at +0530 is 04:30 UTC on
        // Jan 3, which is still the latest.
        MediaContent a = content(1, "MindTalks", false, 5, "2024-01-02T10:00:00.0+0000", 1),
                b = content(2, "GuidedMeditations", false, 9, "2024-01-01T10:00:00.0+0000", 3),
                c = content(3, "Course", false, 7, "2024-01-03T10:00:00.0+0530", 2);
        // Highest popularity first: 9, 7, 5 gives ids 2, 3, 1.
        assertEquals(Arrays.asList(2, 3, 1), sorted(Constants.FILTER_POPULAR, a, b, c));
        // Newest first: Jan 3, Jan 2, Jan 1 gives ids 3, 1, 2.
        assertEquals(Arrays.asList(3, 1, 2), sorted(Constants.FILTER_NEW, a, b, c));
        // FILTER_ALL gives the newest order even from a different input order.
        assertEquals(Arrays.asList(3, 1, 2), sorted(Constants.FILTER_ALL, b, c, a));
        // Featured and custom position both put b first, with position 3 and popularity 9, then c,
        // then a.
        assertEquals(Arrays.asList(2, 3, 1), sorted(Constants.FILTER_FEATURED, a, b, c));
        assertEquals(Arrays.asList(2, 3, 1), sorted(Constants.FILTER_CUSTOM_POSITION, c, a, b));
        // Any other type, here 7, orders by activity name: Course, GuidedMeditations, MindTalks
        // gives 3, 2, 1.
        assertEquals(Arrays.asList(3, 2, 1), sorted(7, a, b, c));
    }

    @Test
    public void popularAndNewCountsMatchTheirListsWhenValuesRepeat() {
        String date = "2024-01-02T10:00:00.0+0000";
        // Both talks share popularity 0 and the same date, so each filter row must count 2.
        ArrayList<MediaContent> talks = new ArrayList<>(Arrays.asList(content(1, "MindTalks", false, 0, date, 0), content(2, "MindTalks", false, 0, date, 0)));
        for (MediaContent talk : talks) talk.setListMindtalkContentFilter(new ArrayList<>());
        ArrayList<MindtalkFilter> filters = new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"id\":3}", MindtalkFilter.class), new Gson().fromJson("{\"id\":1}", MindtalkFilter.class)));
        // The last two lists repeat the talks' popularity 0 and date, one entry per talk.
        FilterAdapter adapter = new FilterAdapter(host, filters, talks, new ArrayList<>(Arrays.asList(0, 0)), new ArrayList<>(Arrays.asList(date, date)));
        for (int position = 0; position < 2; position++)
            assertEquals("2", ((TextView) adapter.getView(position, null, new FrameLayout(host)).findViewById(R.id.row_filter_tv_count)).getText().toString());
    }

    /** Taps the content area (or the trainer area) of the item's row; the screen started (null for none), its request code kept. */
    private int requestCode;

    private Intent tap(BaseAdapter adapter, int viewId, boolean subscriber, boolean isPreview) {
        // Committed before the row is built, so both binding and the click see the chosen
        // subscription and preview state.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("isSubscribedUser", subscriber).putBoolean("is_Preview", isPreview).commit();
        View row = adapter.getView(0, null, new FrameLayout(host));
        row.findViewById(viewId).performClick();
        // The for-result record is read before the plain intent. When nothing was started for a
        // result it is null and requestCode becomes -1; started is null when the tap opens
        // nothing.
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        Intent started = shadowOf(host).getNextStartedActivity();
        requestCode = forResult == null ? -1 : forResult.requestCode;
        return started;
    }

    private void assertLands(Class<?> screen, int requestCode, Intent tapped) {
        assertEquals(screen.getName(), tapped.getComponent().getClassName());
        // Checks the request code kept by the most recent tap, where -1 means a plain start.
        assertEquals(requestCode, this.requestCode);
    }

    private BaseAdapter rows(boolean course, MediaContent item) {
        ArrayList<MediaContent> list = new ArrayList<>(Arrays.asList(item));
        // The last argument comes back as the ActivityType extra: 2 for ContentAdapter, 6 for
        // CourseContentAdapter.
        return course ? new CourseContentAdapter(host, list, 6) : new ContentAdapter(host, list, 2);
    }

    @Test
    public void rowsShowTheTeachersPictureNotARecycledOneAndTheCourseDuration() {
        MediaContent pictured = content(1, "Course", false, 0, "", 0), plain = content(2, "Course", false, 0, "", 0);
        pictured.getTeacher().setProfilePicThumbnail("https://media-staging.example/thumb.jpg");
        pictured.setTotalDuration("00:03");
        ArrayList<MediaContent> list = new ArrayList<>(Arrays.asList(pictured, plain));
        for (BaseAdapter adapter : new BaseAdapter[]{new ContentAdapter(host, list, -1), new CourseContentAdapter(host, list, 6)}) {
            View row = adapter.getView(0, null, new FrameLayout(host));
            ImageView trainer = row.findViewById(R.id.row_media_content_iv_trainer_pic);
            for (int position = 0; position < 2; position++) {
                // A 1×1 bitmap is set before each rebind. Binding must replace it with ic_trainer
                // for both rows, including the one that has a thumbnail URL.
                trainer.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
                adapter.getView(position, row, new FrameLayout(host));
                assertEquals(R.drawable.ic_trainer, shadowOf(trainer.getDrawable()).getCreatedFromResId());
            }
        }
        View course = new CourseContentAdapter(host, list, 6).getView(0, null, new FrameLayout(host));
        // The course row shows the item's total duration.
        assertEquals("00:03", ((TextView) course.findViewById(R.id.row_media_content_tv_duration)).getText().toString());
    }

    @Test
    public void contentAdapterRoutesBySubscriptionThenPreview() {
        int content = R.id.row_media_content_relative_content_details, trainer = R.id.row_media_content_relative_trainer_details;
        BaseAdapter guided = rows(false, content(7, "GuidedMeditations", false, 0, "", 0));
        // A subscriber's tap on a guided row opens the meditation with its id, title and
        // ActivityType 2.
        Intent opened = tap(guided, content, true, true);
        assertLands(DoMeditationActivity.class, -1, opened);
        assertEquals(7, opened.getIntExtra("id", 0));
        assertEquals("T7", opened.getStringExtra("name"));
        assertEquals(2, opened.getIntExtra("ActivityType", 0));
        assertLands(EventDetailsActivity.class, -1, tap(rows(false, content(9, "LiveEvents", false, 0, "", 0)), content, true, true));
        // A daily cup row starts nothing, so tap returns null.
        assertNull(tap(rows(false, content(10, "DailyCup", false, 0, "", 0)), content, true, true));
        // A non-subscriber goes to Subscribe with request code 9187 while is_Preview is true, and
        // to OnBoard at page 4 otherwise.
        assertLands(SubscribeActivity.class, 9187, tap(guided, content, false, true));
        Intent onBoard = tap(guided, content, false, false);
        assertLands(OnBoardActivity.class, -1, onBoard);
        assertEquals(4, onBoard.getIntExtra("viewpager_position", 0));
        // On the trainer area, a non-subscriber goes to SignUp when is_Preview is true and to
        // Subscribe otherwise, while a subscriber opens the meditation.
        assertLands(SignUpActivity.class, -1, tap(guided, trainer, false, true));
        assertLands(SubscribeActivity.class, 9187, tap(guided, trainer, false, false));
        assertLands(DoMeditationActivity.class, -1, tap(guided, trainer, true, false));
    }

    @Test
    public void courseContentAdapterRoutesByLockThenPreview() {
        int content = R.id.row_media_content_relative_content_details;
        BaseAdapter locked = rows(true, content(11, "Course", true, 0, "", 0));
        // A locked course goes to Subscribe even for a subscriber while is_Preview is true, and to
        // OnBoard at page 4 otherwise.
        assertLands(SubscribeActivity.class, 9187, tap(locked, content, true, true));
        Intent onBoard = tap(locked, content, true, false);
        assertLands(OnBoardActivity.class, -1, onBoard);
        assertEquals(4, onBoard.getIntExtra("viewpager_position", 0));
        // An unlocked course opens for a non-subscriber, with ActivityType 6.
        Intent opened = tap(rows(true, content(12, "Course", false, 0, "", 0)), content, false, false);
        assertLands(DoCoursesActivity.class, -1, opened);
        assertEquals(6, opened.getIntExtra("ActivityType", 0));
        assertLands(EventDetailsActivity.class, -1, tap(rows(true, content(13, "LiveEvents", false, 0, "", 0)), content, false, true));
        // The trainer area opens the profile even on a locked row, passing teacher id 3 and the
        // short bio as "About".
        Intent trainer = tap(locked, R.id.row_media_content_relative_trainer_details, false, true);
        assertLands(TrainerProfileActivity.class, -1, trainer);
        assertEquals(3, trainer.getIntExtra("id", 0));
        assertEquals("Bio", trainer.getStringExtra("About"));
    }
}
