/*
 * Turns an incoming intent's title, description and bigdescription extras into a programme alert.
 * It first shows a short toast with the title, then builds a notification with the launcher icon,
 * the default sound and expandable text, and tapping it opens SplashActivity. The channel is
 * registered just before the notification is posted.
 */
package net.bravalin.tv.guide.india.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.india.R;
import net.bravalin.tv.guide.india.SplashActivity;

/**
 * IntentService runs onHandleIntent on its own worker thread, one queued intent at a time.
 */
public class NotifService extends IntentService {

    public NotifService() {
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Toast.makeText(getApplicationContext(), intent.getStringExtra("title"), Toast.LENGTH_SHORT).show();

        NotificationCompat.Builder mBuilder;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // This channel id must match the one registered below, or the alert is posted to a channel
        // that does not exist.
        mBuilder = new NotificationCompat.Builder(this, "programme_notification");
        mBuilder.setLargeIcon(icon);
        mBuilder.setSmallIcon(R.drawable.ic_onair_gt);
        mBuilder.setContentTitle(intent.getStringExtra("title"));
        mBuilder.setContentText(intent.getStringExtra("description"));

        mBuilder.setAutoCancel(true);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(alarmSound);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The bigdescription text replaces the shorter description when the notification is
        // expanded.
        bigTextStyle.bigText(intent.getStringExtra("bigdescription"));
        mBuilder.setStyle(bigTextStyle);

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // Time-based request code, masked to 28 bits so it stays positive
        final int REQUEST_CODE = (int) System.currentTimeMillis() & 0xfffffff;
        PendingIntent pi = PendingIntent.getActivity(this, REQUEST_CODE , notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(new NotificationChannel("programme_notification", "Programme alerts", NotificationManager.IMPORTANCE_DEFAULT));
        // Every alert uses the same id 999, so a new alert replaces the one already shown.
        mNotificationManager.notify(999, mBuilder.build());
    }
}
