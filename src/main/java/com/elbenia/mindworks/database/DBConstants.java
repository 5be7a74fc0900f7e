/*
 * Names the SQLite database file, its schema version, and the tables and columns that
 * DatabaseHandler uses to build the schema. DatabaseHandler reads these through a static import,
 * so every table and column name in its SQL strings comes from here. Changing a column string
 * changes the schema only for databases created or recreated afterwards. Existing installs keep
 * their old columns until DATABASE_VERSION rises and the tables are rebuilt.
 */
package com.elbenia.mindworks.database;

public interface DBConstants {

    /**
     * The file name inside the app's database directory; changing it makes the helper open a new,
     * empty database instead of renaming the old one.
     */
    public static final String DATABASE_NAME = "mindworks.db";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file. A higher value
     * triggers onUpgrade, which in DatabaseHandler drops and recreates the tables and discards
     * saved rows. A lower value triggers onDowngrade, whose default implementation throws.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String TABLE_USER_STATS = "user_stats";
    public static final String TABLE_MINDWORKS_CONTENT = "mindworks_content";
    public static final String TABLE_TEACHERS = "teachers";
    public static final String TABLE_GUIDED_MEDITATION = "guided_meditation";
    public static final String TABLE_LIVE_EVENTS = "live_events";
    public static final String TABLE_EVENT = "challenges_event";
    public static final String TABLE_COURSES_CONTENT = "courses_content";
    public static final String TABLE_CLASSES_COURSES = "classes_courses";
    public static final String TABLE_OFFLINE_STATS = "offline_stats";
    public static final String TABLE_MINDTALK_FILTERS = "mindtalk_filters";
    public static final String TABLE_MINDTALK_CONTENT_FILTERS = "mindtalk_content_filters";

    /**
     * This string is the primary-key column of every table that DatabaseHandler creates.
     */
    public static final String ID = "id";
    /**
     * Holds the same text as ID, so a query that uses either constant names the same column.
     */
    public static final String COURSE_CONTENT_ID = "id";
    public static final String USER_STATS_ID = "UserStatsId";
    public static final String CREATED_AT = "CreatedAt";
    public static final String TOTAL_TIME = "TotalTime";
    public static final String UPDATED_AT = "UpdatedAt";
    public static final String USER_ID = "UserId";

    public static final String COURSE_INDEX_NUMNER = "CourseIndexNumber";
    public static final String MINDTALK_INDEX_NUMBER = "MindtalkIndexNumber";
    public static final String MINDTALKS_INDEX_N0 = "mindTalkIndexNo";
    public static final String GUIDED_MEDITATION_INDEX_NUMBER = "GuidedMeditationIndexNumber";
    public static final String LIVE_EVENT_INDEX_NUMBER = "eventIndexNumber";
    public static final String TEACHER_WISE_INDEX_NUMBER = "TeacherWiseIndexNumber";
    public static final String IS_MEMBERSHIP = "isMembership";
    public static final String IS_CHALLENGE = "isChallenges";

    /**
     * ContentId appears in mindworks_content, offline_stats and mindtalk_content_filters, but the
     * schema declares no foreign key between them, so queries must do the matching.
     */
    public static final String CONTENT_ID = "ContentId";
    public static final String CHAPTER_ID = "ChapterId";
    public static final String CONTENT_TYPE = "ContentType";
    public static final String IS_FEATURED = "IsFeatured";
    public static final String IS_FOREVER = "IsForever";
    public static final String PROFILE_PIC = "ProfilePic";
    public static final String PROFILE_PIC_THUMBNAIL = "ProfilePicThumbnail";
    public static final String TEACHER_ID = "TeacherId";
    public static final String TEACHER_NAME = "TeacherName";
    public static final String INDEX_NUMBER = "IndexNumber";
    public static final String CHAPTER_DESCRIPTION = "ChapterDescription";
    public static final String CHAPTER_NAME = "ChapterName";
    public static final String GUIDED_MEDITATION_CONTENT_COUNT = "GuidedMeditationContentCount";
    public static final String EVENT_CONTENT_COUNT = "eventContentCont";
    public static final String VIDEO_AUDIO_TITLE = "VideoAudioTitle";
    public static final String VIDEO_AUDIO_DESCRIPTION = "VideoAudioDescription";
    public static final String VIDEO_AUDIO_URL = "VideoAudioUrl";
    public static final String VIDEO_THUMBNAIL_URL = "VideoThumbnailUrl";
    public static final String VIDEO_THUMBNAIL_FOR_FEATURED = "VideoThumbnailForFeatured";
    public static final String IS_DELETED = "IsDeleted";
    public static final String IS_LOCKED = "IsLocked";
    public static final String ACTIVITIES = "Activities";
    public static final String DAILY_CUP_DATE = "DailyCupDate";
    public static final String DAILY_CUP_THOUGHT = "DailyCupThought";
    public static final String DAILY_CUP_THOUGHT_WRITER = "DailyCupThoughtWriter";
    public static final String FILE_SIZE = "FileSize";
    public static final String LIVE_EVENT_TIME = "LiveEventTime";
    public static final String MIND_TALK_FILTER = "MindTalkFilter";
    public static final String TIME_ZONE = "TimeZone";
    public static final String TIME_ZONE_ABBREVIATION = "TimeZoneAbbreviation";
    public static final String TOTAL_DURATION = "TotalDuration";

    public static final String POPULARITY_COUNT = "PopularityCount";
    public static final String HLS_JOB_ID = "HlsJobId";
    public static final String FILTER_ID = "FilterId";
    public static final String FILTER_NAME = "FilterName";
    public static final String SHORT_BIO = "ShortBio";


}
