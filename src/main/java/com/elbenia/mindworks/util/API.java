/*
 * Holds the server endpoint addresses as compile-time string constants, each built by appending a
 * path to one shared base address.
 */
package com.elbenia.mindworks.util;

public class API {
    /**
     * Ends with a slash, so each path below is appended as is; URL_USER_LOGIN, for example, is
     * this base followed by user/logIn.
     */
    private static final String BASE_URL = "https://api.meditation.example/app/api/";
    /**
     * Sign-up uses the bare user path, and the other user endpoints extend it with a further
     * segment.
     */
    public static final String URL_USER_SIGN_UP = BASE_URL + "user";
    public static final String URL_USER_LOGIN = BASE_URL + "user/logIn";
    public static final String URL_FACEBOOK_LOGIN = BASE_URL + "user/logInWithFacebook";
    public static final String URL_FORGOT_PASSWORD = BASE_URL + "user/forgot_password";
    public static final String URL_DEVICE_TOKEN = BASE_URL + "user/deviceToken";
    public static final String INAPP_PURCHASE_USER_DETAILS = BASE_URL + "inAppPurchase/userDetails";
    public static final String URL_SAVE_SUBSCRIPTION_DETAILS = BASE_URL + "inAppPurchase/saveSubscriptionDetails";
    public static final String URL_LOGOUT = BASE_URL + "user/logout";
    public static final String ON_BOARDING_VIDEO_API = BASE_URL + "mindworkContents/getOnboardingScreenVideo";
    public static final String URL_SAVE_MEDITATION_SUMMARY = BASE_URL + "mindworkContents/saveMeditationSummary";
    public static final String URL_SAVE_ARRAY_MEDITATION_SUMMARY = BASE_URL + "mindworkContents/saveMeditationSummaryRecords";
    public static final String URL_GET_MEDITATION_SUMMARY = BASE_URL + "mindworkContents/getMeditationSummary";
    public static final String URL_UPDATE_EVENT_VIEW_COUNT = BASE_URL + "mindworkContents/update-event-count";
    /**
     * The only endpoint here whose path carries a version segment, v1.
     */
    public static final String URL_MINDWORKS_DATA = BASE_URL + "mindworkData/v1";
    public static final String APP_REVIEW_FEEDBACK = BASE_URL + "user/app_review_feedback";
}
