/*
 * Runs as a started service that rebuilds the local database from HomeActivity.userDB and records
 * sync flags in the default shared preferences. onCreate gets the preferences editor and, from
 * Android O, posts a foreground notification on its own channel. Each start opens the DataSource
 * and runs a DatabaseSyncTask, which clears stored data, saves the meditation summary through
 * MindwoksApp, then inserts teachers, media content, chapters with their contents and mind-talk
 * filters; onPostExecute records whether it succeeded. The DataSource is closed in onDestroy, and
 * the service stops itself when its task is removed.
 */
package com.elbenia.mindworks.activities;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elbenia.mindworks.database.DataSource;
import com.elbenia.mindworks.vos.CourseChapter;
import com.elbenia.mindworks.vos.EventChapter;
import com.elbenia.mindworks.vos.GuidedMeditationChapter;
import com.elbenia.mindworks.vos.MediaContent;
import com.elbenia.mindworks.vos.MindtalkFilter;
import com.elbenia.mindworks.vos.Teacher;
import com.elbenia.mindworks.vos.User;

public class MindworkDBBackgroundService extends Service {

    private static final String TAG = "MindworkService";
    private DataSource dataSource;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MindworkDBBackgroundService.this);
        editor = sharedPreferences.edit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id differs from the one createChannel registers.
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            String channelName = "Channel human readable title";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setContentTitle("")
                    .setContentText("").build();
            // Keeps the service in the foreground under notification id 1; below Android O no
            // notification is posted.
            startForeground(1, notification);
        }
    }

    private Notification getNotification() {
        Logger.addRecordToLog(MindworkDBBackgroundService.this, "MindworkService", "getNotification");
        // On any failure while building, the error is logged and null is returned.
        Notification notification = null;
        try {
            String NOTIFICATION_CHANNEL_ID = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NOTIFICATION_CHANNEL_ID = createChannel();
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notification = notificationBuilder
                    .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                    .setContentTitle("snap map fake location")
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE).build();
        } catch (Exception e){
            e.printStackTrace();
            Logger.addRecordToLog(MindworkDBBackgroundService.this, "MindworkService", "startForeground: "+e.getMessage());
        }
        return notification;
    }

    @TargetApi(26)
    @NonNull
    private synchronized String createChannel() {
        Logger.addRecordToLog(MindworkDBBackgroundService.this, "MindworkService", "createChannel");
        try {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            String name = "snap map fake location ";
            int importance = NotificationManager.IMPORTANCE_LOW;

            String NOTIFICATION_CHANNEL_ID = "com.mindworks.notification";
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, name, importance);

            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            return NOTIFICATION_CHANNEL_ID;
        } catch (Exception e){
            e.printStackTrace();
            return "com.mindworks.notification";
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i(TAG, "Service Started");
        // The DataSource is created only once per service instance but reopened on each start.
        if (dataSource == null) dataSource = new DataSource(MindworkDBBackgroundService.this);
        dataSource.open();
        // HomeActivity.userDB is read at start time and the task uses it as users[0].
        new DatabaseSyncTask().execute(HomeActivity.userDB);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Service Destroyed");
        dataSource.close();
    }

     @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task from recents stops the service and removes its foreground
        // notification.
        stopSelf();
        stopForeground(true);
        super.onTaskRemoved(rootIntent);
    }

    class DatabaseSyncTask extends AsyncTask<User, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(User[] users) {
            // Only the first argument is used.
            User user = users[0];
            try {
                // Stored data is cleared before any insert.
                dataSource.deleteAllData();
                MindwoksApp.saveMeditationSummary(user.getMeditationSummary());
                // A non-preview sync only marks the preview as loaded; a preview sync stores the
                // user's latest update time and marks the preview as not loaded.
                if (!HomeActivity.isPreview) {
                    editor.putBoolean("isPreviewLoaded", true);
                } else {
                    editor.putString("lastUpdatedAt", user.getLatestUpdatedDateTime());
                    editor.putBoolean("isPreviewLoaded", false);
                }
                editor.putBoolean("isSubscribedUser", user.isSubscribedUser());
                // Committed before the inserts so the subscription flag read back below reflects
                // this user.
                editor.commit();
                Log.i(TAG, "getListDailyCups size: " + user.getListDailyCups().size());
                Log.i(TAG, "getListGuidedMeditationChapter size: " + user.getListGuidedMeditationChapter().size());
                Log.i(TAG, "getListCourseChapter size: " + user.getListLiveEventsChapters().size());
                Log.i(TAG, "getListLiveEvents size: " + user.getListLiveEventsChapters().size());
                Log.i(TAG, "getListMindTalks size: " + user.getListMindTalks().size());
                Log.i(TAG, "getListTeachers size: " + user.getListTeachers().size());
                Log.i(TAG, "IS_SUBSCRIBED_USER: " + sharedPreferences.getBoolean("isSubscribedUser", false));

                for (Teacher teacher : user.getListTeachers()) {
                    dataSource.insertTeacher(teacher);
                }

                for (MediaContent mediaContent : user.getListDailyCups()) {
                    dataSource.insertMediaContent(mediaContent);
                }

                for (MediaContent mediaContent : user.getListMindTalks()) {
                    // For a subscribed user each mind talk is unlocked before insert; otherwise
                    // its lock state stays as received. Daily cups get no such check.
                    if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                        mediaContent.setIsLocked(false);
                    }
                    dataSource.insertMediaContent(mediaContent);
                }

                for (GuidedMeditationChapter guidedMeditationChapter : user.getListGuidedMeditationChapter()) {
                    dataSource.insertMeditationChapter(guidedMeditationChapter);
                    Log.i(TAG, "getListGuidedMeditationContents size: " + guidedMeditationChapter.getListGuidedMeditationContents().size());
                    for (MediaContent mediaContent : guidedMeditationChapter.getListGuidedMeditationContents()) {
                        // Each content gets its chapter's id before insert, linking it to the
                        // chapter row inserted just above.
                        mediaContent.setChapterId(guidedMeditationChapter.getId());
                        if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                            mediaContent.setIsLocked(false);
                        }
                        dataSource.insertMediaContent(mediaContent);
                    }
                }

                for (CourseChapter courseChapter : user.getListCoursesAndClassesEvents()) {
                    dataSource.insertClassesAndCourseChapter(courseChapter);

                    Log.i(TAG, "getListGuidedMeditationContents size: " + courseChapter.getCourseContents().size());
                    for (MediaContent mediaContent : courseChapter.getCourseContents()) {
                        // Course contents follow the same rule: tagged with the course chapter id
                        // and unlocked for subscribers.
                        mediaContent.setChapterId(courseChapter.getId());
                        if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                            mediaContent.setIsLocked(false);
                        }
                        dataSource.insertMediaContent(mediaContent);
                    }
                }

                for (EventChapter eventChapter : user.getListLiveEventsChapters()) {
                    dataSource.insertEventChapter(eventChapter);
                    Log.i(TAG, "getListGuidedMeditationContents size: " + eventChapter.getListEventContents().size());
                    for (MediaContent mediaContent : eventChapter.getListEventContents()) {
                        // Live event contents are tagged with their event chapter id and unlocked
                        // for subscribers.
                        mediaContent.setChapterId(eventChapter.getId());
                        if (sharedPreferences.getBoolean("isSubscribedUser", false)) {
                            mediaContent.setIsLocked(false);
                        }
                        dataSource.insertMediaContent(mediaContent);
                    }
                }

                for (MindtalkFilter mindtalkFilter : user.getListMindTalkFilters()) {
                    dataSource.insertMindtalkFilter(mindtalkFilter);
                }
            } catch (Exception e) {
                // Any exception, such as a null list from a getter, ends the sync at that point
                // and reports failure.
                e.printStackTrace();

                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // Runs on the main thread; IsDataLoaded stores the task's result.
            editor.putBoolean("IsDataLoaded", isSuccess);
            // A failed sync may have emptied the tables, so Home starts this service again.
            if (!isSuccess) {
                editor.putBoolean("isPreviewLoaded", false);
            }
            // IsRestarted is true after a non-preview sync and false after a preview one.
            if (!HomeActivity.isPreview) {
                editor.putBoolean("IsRestarted", true);
            } else {
                editor.putBoolean("IsRestarted", false);
            }
            editor.commit();
        }
    }
}
