/*
 * Robolectric tests that write value objects into the local store through DataSource and read them
 * back, checking what the read side adds or reshapes. Each test opens its own DataSource in the
 * @Before step and closes it in @After. Rows are inserted before the reads that check them.
 * Fixtures come from the json helper, which parses single-quoted JSON with Gson, so only the
 * fields a test names are filled in.
 */
package com.elbenia.mindworks.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.elbenia.mindworks.util.Constants;
import com.elbenia.mindworks.vos.CourseChapter;
import com.elbenia.mindworks.vos.EventChapter;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;
import com.elbenia.mindworks.vos.Teacher;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {
    private DataSource ds;

    /**
     * Every single quote becomes a double quote before parsing, so fixtures need no escapes; a
     * fixture value therefore must not contain an apostrophe, since it would be turned into a
     * quote as well.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    @Before
    public void open() {
        ds = new DataSource(RuntimeEnvironment.getApplication());
        ds.open();
    }

    @After
    public void close() {
        ds.close();
    }

    @Test
    public void teachersComeBackWithTheirNameSplit() {
        // Teacher 8 has both the lower id and the lower indexNumber, so the first-place check
        // below holds whether the list is ordered by either. It passes even though teacher 8 is
        // inserted second.
        ds.insertTeacher(json("{'id':9,'firstName':'Ann','lastName':'Lee Moss','profilePic':'pics/ann b.jpg','indexNumber':2}", Teacher.class));
        ds.insertTeacher(json("{'id':8,'firstName':'Bo','indexNumber':1}", Teacher.class));
        ArrayList<Teacher> teachers = ds.getTeachersList();
        assertEquals(8, teachers.get(0).getTeacherId());
        // A teacher stored without lastName reads back with an empty string, not null.
        assertEquals("", teachers.get(0).getLastName());
        Teacher ann = ds.getTeacher(9);
        assertEquals("Ann", ann.getFirstName());
        // The expected last name keeps a trailing space, so any change to how names are split or
        // joined must keep producing it.
        assertEquals("Lee Moss ", ann.getLastName());
        // The relative picture path comes back prefixed with Constants.IMAGE_URL, with its space
        // encoded as %20; no thumbnail was set, so it stays null.
        assertEquals(Constants.IMAGE_URL + "pics/ann%20b.jpg", ann.getProfilePic());
        assertNull(ann.getProfilePicThumbnail());
    }

    @Test
    public void contentsComeBackWithTeacherAndFilters() {
        ArrayList<Cursor> cursors = new ArrayList<>();
        // Reopens the same database file with a cursor factory that records every cursor created,
        // and puts this handle into ds.database so later queries run through it; the loop after
        // the reads uses the list to check that each read method closed its cursors.
        ds.database = SQLiteDatabase.openDatabase(ds.database.getPath(), (db, driver, table, query) -> {
            cursors.add(new SQLiteCursor(driver, table, query));
            return cursors.get(cursors.size() - 1);
        }, SQLiteDatabase.OPEN_READWRITE);
        ds.insertTeacher(json("{'id':9,'firstName':'Ann'}", Teacher.class));
        ds.insertMindtalkFilter(json("{'id':4,'filterName':'Sleep','mindTalkIndexNo':1}", MindtalkFilter.class));
        // The content refers to teacher 9 and filter 4 by id only; both are inserted first so the
        // reads can return the full teacher and the filter with the content.
        ds.insertMediaContent(json("{'id':3,'activities':'MindTalks','videoAudioUrl':'talks/calm talk.mp3','isLocked':true,'isForever':true,'popularityCount':6,"
                + "'teacher':{'id':9},'mindtalkCustomFilters':[{'id':4,'filterName':'Sleep','mindTalkIndexNo':1}]}", MediaContent.class));
        assertEquals("Sleep", ds.getMindtalkFiltersList().get(0).getFilterName());
        // The test passes a table name and a WHERE-style selection string that uses the stored
        // column name Activities.
        MediaContent talk = ds.getSavedMediaContents("mindworks_content", "Activities='MindTalks'", null).get(0);
        assertEquals(3, talk.getId());
        assertEquals(Constants.IMAGE_URL + "talks/calm%20talk.mp3", talk.getVideoAudioUrl());
        assertTrue(talk.isLocked());
        assertEquals("Ann", talk.getTeacher().getFirstName());
        assertEquals(4, talk.getListMindtalkContentFilter().get(0).getFilterId());
        // A join expression is accepted in place of the table; joining on ContentId gives one row
        // here because the content carries exactly one filter.
        MediaContent tagged = ds.getVideosUrl("mindworks_content JOIN mindtalk_content_filters USING (ContentId)", null, null).get(0);
        assertTrue(tagged.isForever());
        assertEquals(6, tagged.getPopularityCount());
        for (Cursor c : cursors) assertTrue(c.isClosed());
        // The content was inserted locked, so this check shows updateLockContents clears the lock
        // on stored rows.
        ds.updateLockContents();
        assertFalse(ds.getSavedMediaContents("mindworks_content", null, null).get(0).isLocked());
        ds.database.close();
    }

    @Test
    public void chaptersComeBackWithTheirCounts() {
        // The counts are given through the Cont fields, and the course chapter reuses
        // guidedMeditationContentCont; the getters below must return the same numbers.
        ds.insertMeditationChapter(json("{'id':2,'chapterName':'Calm','indexNumber':1,'guidedMeditationContentCont':4}", GuidedMeditationChapter.class));
        ds.insertEventChapter(json("{'id':5,'chapterName':'Live','eventContentCont':3}", EventChapter.class));
        ds.insertClassesAndCourseChapter(json("{'id':7,'chapterName':'Basics','guidedMeditationContentCont':2}", CourseChapter.class));
        GuidedMeditationChapter guided = ds.getGuidedMeditationList().get(0);
        assertEquals("Calm", guided.getChapterName());
        assertEquals(4, guided.getGuidedMeditationContentCount());
        EventChapter event = ds.getLiveEventsList().get(0);
        assertEquals(5, event.getId());
        assertEquals(3, event.getEventContentCont());
        // This getter returns a boxed Integer; intValue() lets assertEquals pick the long overload
        // instead of being ambiguous between it and the Object one.
        assertEquals(2, ds.getCourseChapter().get(0).getGuidedMeditationContentCont().intValue());
    }

    @Test
    public void offlineStatsAreReadForUploadAndCleared() throws Exception {
        // A "12:30" session for content 5 is expected back in upload form: totalTime widened to
        // hours, minutes and seconds as "00:12:30", and the id nested under mindworkContents.
        ds.insertOfflineStats("12:30", 5);
        JSONObject stat = ds.getOfflineStats().getJSONObject(0);
        assertEquals("00:12:30", stat.getString("totalTime"));
        assertEquals(5, stat.getJSONObject("mindworkContents").getInt("id"));
        ds.deleteOfflineStats();
        // After deletion the array is expected to be empty rather than null, since length() is
        // called on it.
        assertEquals(0, ds.getOfflineStats().length());
    }
}
