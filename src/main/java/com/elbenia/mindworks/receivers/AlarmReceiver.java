/*
 * Posts a notification that opens DailyCupActivity, but only while the reminder preference is
 * true. On Android O and later it first creates the channel the builder names. It then wraps the
 * screen in a PendingIntent and posts under a fixed id.
 */
package com.elbenia.mindworks.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.activities.DailyCupActivity;
import com.elbenia.mindworks.util.Constants;

/**
 * Fired daily by the alarm ReminderActivity sets; while the reminder is on it posts a
 * notification that opens the daily cup.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The same id is given to the channel and to the builder; on O and later they must match for
     * the notification to be shown.
     */
    private static final String CHANNEL_ID = "com.mindworks.reminder";
    /**
     * A fixed id means a new reminder replaces one still showing instead of stacking beside it.
     */
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to false, so nothing is posted until the preference has been written true, and
        // a broadcast arriving after the reminder is turned off is ignored.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.IS_REMINDER_SET, false)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no duplicate, so doing this on
            // every broadcast is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders,
        // updating it instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, DailyCupActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel removes the notification once it is tapped.
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_notification_1)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_cup_reminder))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
