/*
 * Posts a rotating reminder notification whenever this receiver gets a broadcast. One stored
 * integer in the settings preferences does two jobs: it turns reminders on or off, and it marks
 * the position in the notification_content string array. The value -1 suppresses the notification.
 * Any other value picks the message text and is then advanced, so the next broadcast shows the
 * next message.
 */
package com.app.android.sudokupro.Publishers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.android.sudokupro.R;

public class MyNotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing key reads as 0, so the first broadcast shows the first message; nothing is
        // written on the -1 path, so reminders stay off.
        int currentIndex = context.getSharedPreferences(context.getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE).getInt(context.getString(R.string.settings_preferences_notifications_are_on_key),
                0);
        Notification notification;
        if (currentIndex == -1) {
            notification = null;

        } else {
            NotificationCompat.Builder notice = new NotificationCompat.Builder(context,
                    "10001");
            notice.setContentTitle(context.getString(R.string.notification_title));
            notice.setContentText(context.getResources()
                    .getStringArray(
                            R.array.notification_content)[currentIndex]);
            notice.setSmallIcon(R.drawable.ic_play_arrow_white_24dp);
            notice.setAutoCancel(true);
            notice.setChannelId("10001");
            // Advances the stored index modulo 4, so the indices 0, 1, 2 and 3 repeat; from 3 the
            // next value is (3 + 1) % 4 = 0.
            context.getSharedPreferences(context.getString(R.string.settings_preferences_key),
                    Context.MODE_PRIVATE).edit().putInt(context.getString(R.string.settings_preferences_notifications_are_on_key),
                    (currentIndex + 1) % 4).apply();
            notification = notice.build();
        }
        if (notification != null) {
            // Notification channels exist only from Android O; the channel id "10001" matches the
            // id set on the builder above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "10001",
                        "NOTIFICATION_CHANNEL_NAME",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(
                        notificationChannel);
            }
            // The fixed id 1 makes each new reminder replace the previous one rather than add
            // another.
            notificationManager.notify(1, notification);
        }
    }
}
