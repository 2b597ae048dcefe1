/*
 * Tests MyGcmListenerService by starting it with a message intent, then inspecting the shared
 * "settings" preferences, the posted notification and any started activity. push builds the
 * intent, payload builds its data extra, and stored joins saved values for a one-line comparison.
 * Each test runs against a fresh Robolectric application.
 */
package com.quanetia.app.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quanetia.app.HomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    private Application app;
    private SharedPreferences settings;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Uses the same file name MyApplication writes, so the test sees what the service stored.
        settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(String data) {
        Intent intent = new Intent(app, MyGcmListenerService.class)
                .putExtra("from", "sender")
                .putExtra("message", "hello")
                .putExtra("data", data);
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
    }

    /**
     * The inner object is stored as a string, so the service must parse JSON twice. Each field's
     * value is its own name, which makes stored values easy to recognise.
     */
    private static String payload(String type) throws Exception {
        JSONObject inner = new JSONObject().put("push_type", type);
        for (String field : new String[] {"web_url", "push_id", "image_url", "award_title", "push_award", "schema"}) {
            inner.put(field, field);
        }
        return new JSONObject().put("data", inner.toString()).toString();
    }

    private String stored(String prefix, String... names) {
        StringBuilder values = new StringBuilder();
        for (String name : names) {
            // A missing key appends "null", so an absent field shows up in the joined string.
            values.append(settings.getString(prefix + name, null)).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void awardPushWithNoTaskPostsNotification() throws Exception {
        push(payload("Award"));
        assertEquals("Award hello web_url push_id image_url award_title push_award schema",
                stored("push", "Type", "Message", "WebUrl", "Id", "ImageUrl", "AwardTitle", "Award", "Schema"));
        assertFalse(settings.contains("normalPushType"));
        // With no running task, an Award payload fills the push* keys, taking the text from the
        // "message" extra, and posts notification 1, which reopens HomeActivity.
        assertTrue(settings.getBoolean("isNotify", false));

        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("hello", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void normalPushWithAppOnTopBringsHome() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        push(payload("News"));
        // With HomeActivity on top, a non-Award type fills only the five normalPush* keys.
        assertEquals("News hello web_url push_id image_url",
                stored("normalPush", "Type", "Message", "WebUrl", "Id", "ImageUrl"));
        assertFalse(settings.contains("pushAwardTitle"));
        assertTrue(settings.getBoolean("isNotify", false));

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // NEW_TASK is required to start an activity from a service's context.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // In this case the service brings the app forward instead of posting notification 1.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void dataThatIsNotJsonStoresNothingButStillNotifies() {
        push("not json");
        // Unparseable data leaves only the notify flag behind, yet a notification with empty text
        // is still posted.
        assertEquals(Collections.singleton("isNotify"), settings.getAll().keySet());
        assertEquals("", shadowOf(shadowOf(notifications).getNotification(1)).getContentText());
    }
}
