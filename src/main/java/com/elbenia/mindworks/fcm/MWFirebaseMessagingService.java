/*
 * Turns incoming Firebase messages into local notifications. Only the data payload drives
 * anything: showNotification reads title, message, contentId and activity from it. A
 * notification-only payload is just logged. Each shown notification opens HomeActivity with the
 * content id and activity name as extras. It gets a fresh id from the static NotificationID
 * counter, so notifications stack instead of replacing each other.
 */
package com.elbenia.mindworks.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.HomeActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MWFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MWFBMessagingService";

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Holds the "activity" value of the message being handled and is put on the launch intent. It
     * is set only when the contentId parse before it succeeds.
     */
    String contentActivity;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            showNotification(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void showNotification(Map notificationMap) {
        Log.i(TAG, "Map Value: "+notificationMap);
        // Title and message are read outside the try block, so a payload missing either key throws
        // out of this method and no notification is shown.
        String title = notificationMap.get("title").toString();
        Log.i(TAG, "title: "+title);
        String message = notificationMap.get("message").toString();
        Log.i(TAG, "message: "+message);
        int contentId;
        try {
            // Both keys are needed. A non-numeric contentId such as "abc", or a missing
            // "activity", lands in the catch and gives contentId 0. For example, contentId "42"
            // with activity "X" gives 42 and goes on.
            contentId = Integer.parseInt(notificationMap.get("contentId").toString());
            contentActivity = notificationMap.get("activity").toString();
        } catch (Exception e) {
            e.printStackTrace();
            contentId = 0;
        }
        Log.i(TAG, "contentId: "+contentId);
        // A contentId of 0, whether parsed from "0" or set by the catch, means no notification is
        // shown.
        if(contentId == 0)
            return;

        // Channel id "123" must match the channel registered below for Android O and later, or the
        // notification is not displayed there.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "123")
                .setSmallIcon(R.drawable.ic_app_notification_1)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);

        //Vibration
        mBuilder.setVibrate(new long[] { 1000, 1000 });

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Intent activityIntent = new Intent(getApplicationContext(), HomeActivity.class);
        activityIntent.putExtra("id", contentId);
        activityIntent.putExtra("Activity", contentActivity);
        // SINGLE_TOP delivers the intent to an existing HomeActivity at the top of its task
        // instead of starting a second copy.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The content id as request code gives each content its own PendingIntent, so tapping an
        // older notification opens its own message.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                contentId, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT makes a later message with the same contentId overwrite the extras
        // of the existing PendingIntent, so older notifications for that id also carry the newer
        // activity value.
        mBuilder.setContentIntent(activityPendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // reset the user's settings, so doing this on every message only refreshes its name and
        // description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("123", name, importance);
            channel.setDescription(description);
            // Register the channel with the system.
            notificationManager.createNotificationChannel(channel);
        }
        // Ids start at 1 and grow for each notification, so each one is posted separately. The
        // counter restarts from 0 when the process restarts.
        notificationManager.notify(NotificationID.getID(), mBuilder.build());
    }

    /**
     * An AtomicInteger in a static field gives distinct ids even if messages are handled on
     * several threads.
     */
    public static class NotificationID {
        private final static AtomicInteger c = new AtomicInteger(0);
        public static int getID() {
            return c.incrementAndGet();
        }
    }
}
