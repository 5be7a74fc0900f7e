/*
 * Runs as a started foreground service that clients cannot bind to, and it reacts when the app's
 * task is removed from recents. onCreate opens the default preferences and an editor, then calls
 * startForeground with id 2 and a low-priority notification. On API 26 and above, a notification
 * channel is created first and the notification is tied to it. When the task is removed,
 * onTaskRemoved blanks the lastUpdatedAt preference, commits it and stops the service. Lifecycle
 * steps are also passed to Logger.addRecordToLog.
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
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class OnClearFromRecentService extends Service {

    private static final String TAG = "OnClearFromRecentService";
    private SharedPreferences sharedPreferences;
    /**
     * The editor is created once in onCreate and reused by onTaskRemoved, so onTaskRemoved depends
     * on onCreate having run.
     */
    private SharedPreferences.Editor editor;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor= sharedPreferences.edit();
        // 2 is the notification id. The notification comes from getNotification and is null if
        // building it threw.
        startForeground(2, getNotification());

    }

    private Notification getNotification() {
        Notification notification=null;
        Logger.addRecordToLog(this,"OnClearFromRecentService","startForeground");
        try {
            // Below API 26 the channel id stays empty, because notification channels exist only
            // from API 26.
            String NOTIFICATION_CHANNEL_ID="";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NOTIFICATION_CHANNEL_ID = createChannel();
            }
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notification = notificationBuilder
                    .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                    .setContentTitle("snap map fake location")
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
        } catch (Exception e) {
            // Any exception is printed and logged, and the method then returns the null it started
            // with.
            e.printStackTrace();
            Logger.addRecordToLog(this,"OnClearFromRecentService","startForeground: "+e.getMessage());
        }
        return notification;

    }



    @TargetApi(26)
    @NonNull
    private synchronized String createChannel() {
        Logger.addRecordToLog(this,"OnClearFromRecentService","createChannel");
        String NOTIFICATION_CHANNEL_NAME = "snap map fake location ";
        String NOTIFICATION_CHANNEL_ID = "com.mindworks.notification";

        try {
            NotificationManager mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NOTIFICATION_CHANNEL_ID;
    }

    public OnClearFromRecentService() {
        super();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        Log.i("ClearFromRecentService", "Service Started");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ClearFromRecentService", "Service Destroyed");
      Logger.addRecordToLog(this,"OnClearFromRecentService","Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i("ClearFromRecentService", "APP Killed");
        Logger.addRecordToLog(this,"OnClearFromRecentService","onTaskRemoved APP Killed");
        // commit writes the blank value synchronously, before stopSelf ends the service.
        editor.putString("lastUpdatedAt", "");
        editor.commit();
        stopSelf();
    }
}
