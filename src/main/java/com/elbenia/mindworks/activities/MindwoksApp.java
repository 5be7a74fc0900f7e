/*
 * Sets up process-wide services when the application starts and offers static helpers that store
 * user and meditation data in the default shared preferences. onCreate initialises the Facebook
 * SDK and its event logger and the Branch instance, starts OnClearFromRecentService, registers
 * NetworkReceiver for connectivity changes, and resets lastUpdatedAt. The static editor is
 * assigned only in onCreate, so saveUserDetails and saveMeditationSummary depend on the
 * application having been created first. Both save methods catch and print any exception instead
 * of throwing it.
 */
package com.elbenia.mindworks.activities;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.elbenia.mindworks.receivers.NetworkReceiver;
import com.elbenia.mindworks.vos.MeditationSummary;
import com.elbenia.mindworks.vos.User;

import io.branch.referral.Branch;

import java.net.URISyntaxException;

public class MindwoksApp extends Application {

    private static final String TAG = "MindwoksApp";
    /**
     * Public and static, set in onCreate, so it is null until the application has been created.
     */
    public static AppEventsLogger logger;
    private static SharedPreferences sharedPreferences;
    /**
     * One editor shared by both save methods; each commit writes every change put since the
     * previous commit.
     */
    private static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        // initialise the SDK
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.setAutoLogAppEventsEnabled(true);

        Branch.getInstance(MindwoksApp.this);

        AppEventsLogger.activateApp(this);

        logger = AppEventsLogger.newLogger(this);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        Intent intent = new Intent(this, OnClearFromRecentService.class);

        // From Android O a service started with startForegroundService must call startForeground
        // soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotification();
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // From Android 7 on, connectivity changes reach only receivers registered at run time.
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MindwoksApp.this);
        editor = sharedPreferences.edit();
        // Every process start overwrites lastUpdatedAt, which DatabaseSyncTask sets only for a
        // preview sync, so a stored value lasts until the next launch.
        editor.putString("lastUpdatedAt", "");
        // commit writes to disk synchronously on the main thread before returning.
        editor.commit();
    }

    // Builds the service notification, creating its channel on Android O and above
    private Notification getNotification() {
        // Below Android O no channel is created and the id stays empty; NotificationCompat uses
        // channels only from O on.
        String NOTIFICATION_CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NOTIFICATION_CHANNEL_ID = createChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        return notificationBuilder
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("snap map fake location")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_SERVICE).build();
    }

    @TargetApi(26)
    @NonNull
    private synchronized String createChannel() {
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "snap map fake location ";
        int importance = NotificationManager.IMPORTANCE_LOW;

        String NOTIFICATION_CHANNEL_ID = "com.mindworks.notification";
        NotificationChannel mChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, name, importance);

        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        // getSystemService can return null, and the id is returned even when no channel was
        // registered.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
        return NOTIFICATION_CHANNEL_ID;
    }

    public static void removeShortcut()
    {
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClassName("com.telespree.android.client", "com.telespree.android.client.ShortcutTest");
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent intent = new Intent();
        try {
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.parseUri(shortcutIntent.toUri(0), 0));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores id, email, name, auth token, user type and subscription flag, and drops any stored
     * password key. A null user fails at the first log line, so nothing is put or committed.
     */
    public static void saveUserDetails(User user) {
        Log.i(TAG, "saveUserDetails");
        try {
            Log.i(TAG, "id:" + user.getId() + ", emailId:" + user.getEmailId() + ", name:" + user.getName() + ", userType:" + user.getUserType());
            editor.putInt("id", user.getId());
            editor.putString("emailId", user.getEmailId());
            editor.putString("name", user.getName());
            editor.remove("password");
            editor.putString("authToken", user.getAuthToken());
            editor.putString("userType", user.getUserType());
            editor.putBoolean("isSubscribedUser", user.isSubscribedUser());
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void saveMeditationSummary(MeditationSummary meditationSummary) {
        Log.i(TAG, "saveMeditationSummary");
        try {
            // A null summary throws here, before any value is put, and the catch prints it.
            Log.i(TAG, "getDailyCupWeekAttendance:" + meditationSummary.getDailyCupWeekAttendance() + ", getGoSoloWeekAttendance:" + meditationSummary.getGoSoloWeekAttendance() + ", getGuidedMeditationWeekAttendance:" + meditationSummary.getGuidedMeditationWeekAttendance() + ", getNoOfSessions:" + meditationSummary.getNoOfSessions() + ", getNoOfTotalDays:" + meditationSummary.getNoOfTotalDays() + ", getTotalTime:" + meditationSummary.getTotalTime());
            editor.putFloat("DailyCupWeekAttendance", meditationSummary.getDailyCupWeekAttendance());
            editor.putFloat("GoSoloWeekAttendance", meditationSummary.getGoSoloWeekAttendance());
            editor.putFloat("GuidedMeditationWeekAttendance", meditationSummary.getGuidedMeditationWeekAttendance());
            editor.putInt("NoOfTotalDays", meditationSummary.getNoOfTotalDays());
            editor.putInt("NoOfSessions", meditationSummary.getNoOfSessions());
            editor.putString("totalTime", meditationSummary.getTotalTime());
            // LiveEventId and MindTalkId are written only when present; when absent, an earlier
            // stored id is left unchanged rather than cleared.
            if (meditationSummary.getLiveEvent() != null) {
                editor.putInt("LiveEventId", meditationSummary.getLiveEvent().getId());
            }
            if (meditationSummary.getMindTalk() != null) {
                editor.putInt("MindTalkId", meditationSummary.getMindTalk().getId());
            }
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
