/*
 * Runs NotifService's intent handling under Robolectric with a title and long-description extra,
 * then checks the toast it shows and the notification it posts: its channel, text fields and tap
 * target.
 */
package net.bravalin.tv.guide.india.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import net.bravalin.tv.guide.india.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {

    @Test
    public void postsProgrammeAlertThatOpensSplash() {
        Intent intent = new Intent().putExtra("title", "News").putExtra("bigdescription", "Headlines at nine");
        // create() runs the service's setup before handleIntent delivers the intent, the same
        // order the system uses.
        Robolectric.buildIntentService(NotifService.class, intent).create().handleIntent();

        assertEquals("News", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up by the fixed id 999, so a change of id in the service fails
        // here.
        Notification notification = shadowOf(manager).getNotification(999);
        // The channel must be registered with the manager, not merely named on the notification.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        // The description is expected only as expanded big text, leaving the collapsed text line
        // empty.
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals("Headlines at nine", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        // Checks that tapping the notification opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
