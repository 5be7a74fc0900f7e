/*
 * Creates and upgrades the app's local SQLite database. Each table's CREATE statement is an
 * instance field assembled from DBConstants names. SQLiteOpenHelper calls onCreate when the
 * database file does not yet exist and is first opened, and calls onUpgrade when the stored
 * version is below DATABASE_VERSION. onUpgrade drops the nine tables and reruns onCreate, so an
 * upgrade brings the structure up to date but erases all rows in those tables.
 */
package com.elbenia.mindworks.database;

import static com.elbenia.mindworks.database.DBConstants.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHandler";

    /**
     * Each table starts with an INTEGER PRIMARY KEY AUTOINCREMENT id, which in SQLite aliases the
     * rowid and is never reused after deletes. Other identifiers, such as UserStatsId, sit in
     * ordinary columns with no UNIQUE constraint, so two rows can carry the same one.
     */
    String createTableUserStats = "CREATE TABLE IF NOT EXISTS " + TABLE_USER_STATS + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CREATED_AT + " VARCHAR,"
            + TOTAL_TIME + " VARCHAR,"
            + UPDATED_AT + " VARCHAR,"
            + USER_ID + " INTEGER,"
            + USER_STATS_ID + " INTEGER"
            + ");";

    /**
     * VARCHAR columns get TEXT affinity in SQLite. Flags such as IsForever, IsChallenges and
     * isMembership are therefore stored as text, while IsLocked and IsFeatured are integers, and
     * each needs a value of the matching type when filtered.
     */
    String createTableMindworksContent = "CREATE TABLE IF NOT EXISTS " + TABLE_MINDWORKS_CONTENT + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ACTIVITIES + " VARCHAR,"
            + CONTENT_ID + " INTEGER,"
            + TEACHER_ID + " VARCHAR,"
            + CHAPTER_ID + " INTEGER,"
            + CONTENT_TYPE + " VARCHAR,"
            + DAILY_CUP_DATE + " VARCHAR,"
            + DAILY_CUP_THOUGHT + " VARCHAR,"
            + DAILY_CUP_THOUGHT_WRITER + " VARCHAR,"
            + FILE_SIZE + " VARCHAR,"
            + IS_LOCKED + " INTEGER,"
            + LIVE_EVENT_TIME + " VARCHAR,"
            + MIND_TALK_FILTER + " VARCHAR,"
            + TIME_ZONE + " VARCHAR,"
            + TIME_ZONE_ABBREVIATION + " VARCHAR,"
            + TOTAL_DURATION + " VARCHAR,"
            + UPDATED_AT + " VARCHAR,"
            + CREATED_AT + " VARCHAR,"
            + VIDEO_AUDIO_DESCRIPTION + " VARCHAR,"
            + VIDEO_AUDIO_TITLE + " VARCHAR,"
            + VIDEO_AUDIO_URL + " VARCHAR,"
            + MINDTALK_INDEX_NUMBER + " INTEGER,"
            + GUIDED_MEDITATION_INDEX_NUMBER + " INTEGER,"
            + LIVE_EVENT_INDEX_NUMBER + " INTEGER,"
            + TEACHER_WISE_INDEX_NUMBER + " INTEGER,"
            + POPULARITY_COUNT + " INTEGER,"
            + IS_FEATURED + " INTEGER,"
            + IS_FOREVER + " VARCHAR,"
            + IS_CHALLENGE + " VARCHAR,"
            + VIDEO_THUMBNAIL_FOR_FEATURED + " VARCHAR,"
            + IS_MEMBERSHIP + " VARCHAR,"
            + VIDEO_THUMBNAIL_URL + " VARCHAR"
            + ");";

    /**
     * TeacherId is VARCHAR here and in mindworks_content, so teacher ids compare as text in both
     * tables.
     */
    String createTableTeachers = "CREATE TABLE IF NOT EXISTS " + TABLE_TEACHERS + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CREATED_AT + " VARCHAR,"
            + PROFILE_PIC + " VARCHAR,"
            + PROFILE_PIC_THUMBNAIL + " VARCHAR,"
            + SHORT_BIO + " VARCHAR,"
            + TEACHER_ID + " VARCHAR,"
            + TEACHER_NAME + " VARCHAR,"
            + INDEX_NUMBER + " INTEGER,"
            + UPDATED_AT + " VARCHAR"
            + ");";

    /**
     * The guided_meditation, challenges_event and classes_courses tables share the chapter
     * columns. challenges_event adds eventContentCont, and classes_courses holds CourseIndexNumber
     * in place of IndexNumber.
     */
    String createTableGuidedMeditation = "CREATE TABLE IF NOT EXISTS " + TABLE_GUIDED_MEDITATION + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CHAPTER_DESCRIPTION + " VARCHAR,"
            + CHAPTER_ID + " INTEGER,"
            + CHAPTER_NAME + " VARCHAR,"
            + CREATED_AT + " VARCHAR,"
            + GUIDED_MEDITATION_CONTENT_COUNT + " INTEGER,"
            + INDEX_NUMBER + " INTEGER,"
            + UPDATED_AT + " VARCHAR"
            + ");";
    String createTableChallengesAndEvents = "CREATE TABLE IF NOT EXISTS " + TABLE_EVENT + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CHAPTER_DESCRIPTION + " VARCHAR,"
            + CHAPTER_ID + " INTEGER,"
            + CHAPTER_NAME + " VARCHAR,"
            + CREATED_AT + " VARCHAR,"
            + GUIDED_MEDITATION_CONTENT_COUNT + " INTEGER,"
            + EVENT_CONTENT_COUNT + " INTEGER,"
            + INDEX_NUMBER + " INTEGER,"
            + UPDATED_AT + " VARCHAR"
            + ");";
    String createTableClassesAndCourses = "CREATE TABLE IF NOT EXISTS " + TABLE_CLASSES_COURSES + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CHAPTER_DESCRIPTION + " VARCHAR,"
            + CHAPTER_ID + " INTEGER,"
            + CHAPTER_NAME + " VARCHAR,"
            + CREATED_AT + " VARCHAR,"
            + GUIDED_MEDITATION_CONTENT_COUNT + " INTEGER,"
            + COURSE_INDEX_NUMNER + " INTEGER,"
            + UPDATED_AT + " VARCHAR"
            + ");";


    /**
     * Stores a text TotalTime against a ContentId; with no unique constraint, the same content can
     * have several rows.
     */
    String createTableOfflineStats = "CREATE TABLE IF NOT EXISTS " + TABLE_OFFLINE_STATS + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TOTAL_TIME + " VARCHAR,"
            + CONTENT_ID + " INTEGER"
            + ");";

    String createTableMindtalkFilter = "CREATE TABLE IF NOT EXISTS " + TABLE_MINDTALK_FILTERS + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + FILTER_NAME + " VARCHAR,"
            + MINDTALKS_INDEX_N0 + " INTEGER,"
            + FILTER_ID + " INTEGER"
            + ");";
    /**
     * Repeats the mindtalk_filters columns and adds ContentId.
     */
    String createTableMindtalkContentFilter = "CREATE TABLE IF NOT EXISTS " + TABLE_MINDTALK_CONTENT_FILTERS + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CONTENT_ID + " INTEGER,"
            + FILTER_NAME + " VARCHAR,"
            + MINDTALKS_INDEX_N0 + " INTEGER,"
            + FILTER_ID + " INTEGER"
            + ");";

    public DatabaseHandler(Context context) {
        // A null CursorFactory gives SQLite's default cursors; the database is not opened here but
        // on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.i(TAG, "onCreate");
        // IF NOT EXISTS makes each statement skip a table that is already present, so rerunning
        // onCreate from onUpgrade cannot fail on an existing table. No table references another,
        // so the order of these calls does not matter.
        sqLiteDatabase.execSQL(createTableUserStats);
        sqLiteDatabase.execSQL(createTableTeachers);
        sqLiteDatabase.execSQL(createTableMindworksContent);
        sqLiteDatabase.execSQL(createTableGuidedMeditation);
        sqLiteDatabase.execSQL(createTableClassesAndCourses);
        sqLiteDatabase.execSQL(createTableOfflineStats);
        sqLiteDatabase.execSQL(createTableMindtalkFilter);
        sqLiteDatabase.execSQL(createTableMindtalkContentFilter);
        sqLiteDatabase.execSQL(createTableChallengesAndEvents);
    }

    // Schema changes drop all tables and recreate them from scratch
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.i(TAG, "onUpgrade newVersion: " + newVersion + ", oldVersion: " + oldVersion);
        // The drops run before onCreate so that the IF NOT EXISTS statements build the new column
        // lists instead of keeping the old tables.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_STATS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MINDWORKS_CONTENT);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TEACHERS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_GUIDED_MEDITATION);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CLASSES_COURSES);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE_STATS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MINDTALK_FILTERS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MINDTALK_CONTENT_FILTERS);
        onCreate(sqLiteDatabase);
    }

}
