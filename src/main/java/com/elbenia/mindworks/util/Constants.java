/*
 * Gathers shared string keys and integer codes in one class: preference keys, JSON field names,
 * intent extra names, content-type and filter codes, file formats and a directory name. The values
 * matter more than the names, since several constants share a value, so code that compares or
 * switches on them treats those constants as one.
 */
package com.elbenia.mindworks.util;

public class Constants {

    //preferences
    public static final String IS_LOGGED_IN = "IsLoggedIn";
    /**
     * Preference keys are the exact strings stored on the device, so changing a value would leave
     * entries saved under the old string unread.
     */
    public static final String USER_OBJECT = "User_Object";
    public static final String IS_FIRST_VISIT = "IsFirstVisit";
    public static final String IS_REMINDER_SET = "IsReminderSet";
    public static final String REMINDER_HOUR = "ReminderHour";
    public static final String REMINDER_MINUTE = "ReminderMinute";
    public static final String IS_DATA_LOADED = "IsDataLoaded";
    public static final String EXPIRY_DATE = "expiresDate";
    public static final String PROFILE_PIC = "ProfilePic";
    public static final String IS_APP_RATED = "rateApp";
    public static final String ISAPP_POPUP_FIRST_TIME = "isAppPopUpFirstTime";
    public static final String IS_RESTARTED = "IsRestarted";
    /**
     * Each of these four holds a distinct string; meditationSharedPreferences and
     * meditationArraySharedPreferencesKey, for example, differ in value, so swapping them reads a
     * different entry.
     */
    public static final String meditationSharedPreferences = "meditationSharedPreference";
    public static final String summaryMeditationSharedPreferences = "summaryMediationSummary";
    public static final String meditationArraySharedPreferencesKey = "meditationSharedPreferenceKey";
    public static final String summaryMediationSharedPreferencesKey = "summaryMediationSharedPreferencesKey";
    public static final String IS_SUBSCRIBED_USER = "isSubscribedUser";
    public static final String DAILY_CUP_COUNT = "DailyCupWeekAttendance";
    public static final String GUIDED_MEDITATION_COUNT = "GuidedMeditationWeekAttendance";
    public static final String GO_SOLO_COUNT = "GoSoloWeekAttendance";


    //api
    public static final String STATUS_CODE = "status";
    public static final String MESSAGE = "message";
    public static final String USER = "user";
    public static final String TOKEN = "token";
    public static final String SERVICE = "service";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String TYPE_FACEBOOK = "facebook";
    public static final String FACEBOOK_TOKEN = "facebookToken";
    public static final String PACKAGE_NAME ="packageName";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String PURCHASE_TOKEN =  "purchaseToken";
    /**
     * Same value as STATUS_CODE, so either constant reads the same response field.
     */
    public static final String STATUS = "status";
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    public static final String ERROR = "error";
    public static final String NAME ="name";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String TOTAL_TIME = "totalTime";
    public static final String TIME_ZONE = "timeZone";
    public static final String VERSION_CODE = "version";
    public static final String AUTH_TOKEN = "authToken";
    /**
     * Unlike its neighbours this is a full sentence rather than a field name, and the trailing
     * period is part of the value.
     */
    public static final String INVALID_USER_TOKEN = "Invalid User Token.";
    public static final String MINDWORKS_CONTENTS = "mindworkContents";

    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String VIDEO_THUMBNAIL = "videoThumbnail";

    //from
    public static final String FROM_WHERE = "FromWhere";

    //constants
    public static final String COURSES = "Classes And Courses";
    public static final String ACTIVITY_NAME = "Course";
    /**
     * Same value as ACTIVITY_NAME, while COURSES above holds a different, longer label.
     */
    public static final String CLASSES_COURSES = "Course";
    public static final String MIND_TALKS = "MindTalks";
    public static final String LIVE_EVENTS = "LiveEvents";
    public static final String TAG = "ContentId";
    public static final String ACTIVITY = "Activity";
    public static final String ABOUT = "About";

    /**
     * Ends with a slash so a relative image path can be appended directly.
     */
    public static final String IMAGE_URL = "https://media-staging.example/";

    //request codes
    public static final int TYPE_DAILY_CUP = 1;
    public static final int TYPE_GUIDED_MEDITATION = 2;
    public static final int TYPE_GO_SOLO = 3;
    public static final int TYPE_LIVE_EVENTS = 4;
    public static final int TYPE_COURSES_CLASSESS = 5;
    public static final int TYPE_CLASSES_COURSES = 6;
    public static final int TYPE_ABOUT = 7;
    /**
     * TYPE_MIND_TALKS shares 5 with TYPE_COURSES_CLASSESS and TYPE_TRAINERS shares 6 with
     * TYPE_CLASSES_COURSES; Java rejects two equal constants as cases of one switch, and an int
     * comparison cannot tell such a pair apart.
     */
    public static final int TYPE_MIND_TALKS = 5;
    public static final int TYPE_TRAINERS = 6;
    public static final int FROM_FACEBOOK_LOGIN = 12;
    public static final int TYPE_LOGOUT = 9;
    public static final int REQUEST_SUBSCRIPTION = 9187;
    /**
     * Zero, unlike the other type codes here, which start at 1.
     */
    public static final int TYPE_MEDITATION_SUMMARY = 0;

    public static final int FEATURED_IMAGE_DIFFERENCE = 270;

    //extras
    public static final String IS_PREVIEW = "is_Preview";
    public static final String IS_PREVIEW_LOADED = "isPreviewLoaded";
    public static final String ACTIVITY_TYPE = "ActivityType";
    public static final String VIDEO_URL = "VideoUrl";
    public static final String MIND_TALK_ID = "MindTalkId";
    public static final String LIVE_EVENT_ID = "LiveEventId";
    public static final String FILE_NAME = "FileName";
    public static final String DAILY_CUP = "DailyCup";
    public static final String EVENT_URL = "EventUrl";
    public static final String GUIDED_MEDITATION = "GuidedMeditations";
    public static final String ON_BOARDING_SCREEN = "onBoardingScreen";
    /**
     * Same value as DAILY_CUP above; FILE_NAME_DAILY_CUP is the distinct key.
     */
    public static final String FILE_DAILY_CUP = "DailyCup";
    public static final String FILE_NAME_DAILY_CUP = "DailyCupFileName";

    //formats
    public static final String FORMAT_M3U8 = ".m3u8";
    /**
     * Extensions include the leading dot, so they can be tested with endsWith or appended to a
     * base name directly.
     */
    public static final String FORMAT_MP4 = ".mp4";

    //filter flags
    public static final int FILTER_NEW = 1;
    public static final int FILTER_FEATURED = 2;
    public static final int FILTER_POPULAR = 3;
    /**
     * SortBy orders this the same way as FILTER_FEATURED, by descending content position.
     */
    public static final int FILTER_CUSTOM_POSITION = 4;
    /**
     * SortBy orders FILTER_ALL exactly as FILTER_NEW, newest created date first; this 12 is
     * unrelated to UtilDialog.PROGRESS_DIALOG or FROM_FACEBOOK_LOGIN, which also equal 12.
     */
    public static final int FILTER_ALL = 12;
    /**
     * Holds 10, apart from the 1 to 4 and 12 of the other filter values, so it cannot collide with
     * them.
     */
    public static final int MIND_WALK_FLAG = 10;

    //keys
    public static final String IS_SUBSCRIBED = "is_subscribed";
    /**
     * EMAIL_ID is emailId while EMAIL is email; they name different fields.
     */
    public static final String EMAIL_ID = "emailId";
    public static final String CREATED_AT = "createdAt";
    public static final String PRIVACY_POLICY = "isPrivacyPolicyAccepted";
    public static final String TERMS = "isTermsRead";
    public static final String JURISDICTION_ACCEPTED = "isJurisdictionAccepted";
    public static final String USER_STATS = "userStats";
    public static final String ID = "id";
    public static final String UPDATED_AT = "updatedAt";
    public static final String LAST_UPDATED_AT = "lastUpdatedAt";
    public static final String USER_TYPE = "userType";
    public static final String MARKETING_EMAIL_SUBSCRIBED = "isMarketingEmailSubscribed";

    //files
    public static final String DIRECTORY_NAME = ".Mindworks";

    //rating
    public static final String NO_OF_SESSIONS = "NoOfSessions";
    public static final String NO_OF_TOTAL_DAYS = "NoOfTotalDays";
}
