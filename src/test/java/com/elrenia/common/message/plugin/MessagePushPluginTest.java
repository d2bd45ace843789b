/*
 * Tests MessagePushPlugin. InitPush must start NotificationService with the push drawable as its
 * icon extra. MessagePush must return the notification extras of the activity's launching intent
 * as a JSON object.
 */
package com.elrenia.common.message.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrara.xfpt.FeaturePage;
import com.lanrara.xfpt.R;

import org.androidpn.client.NotificationService;
import org.androidpn.client.ServiceManager;
import org.junit.Test;

public class MessagePushPluginTest extends FeaturePage {

    @Test
    public void initPushStartsThePushServiceWithThePushIcon() throws Exception {
        call("MessagePushPlugin", "InitPush", "[]");
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // The icon travels as an int extra; 0 is only the fallback for a missing extra.
        assertEquals(R.drawable.push, service.getIntExtra(ServiceManager.NOTIFICATION_ICON, 0));
    }

    @Test
    public void messagePushReturnsTheNotificationExtrasAndLeavesAbsentOnesOut() throws Exception {
        // Extras are set on the intent the activity was opened with, which is where MessagePush
        // reads them.
        activity.getIntent().putExtra("NOTIFICATION_ID", "7").putExtra("NOTIFICATION_TITLE", "通知")
                .putExtra("NOTIFICATION_MESSAGE", "明日开放").putExtra("NOTIFICATION_URI", "https://example.com/7");
        // NOTIFICATION_ID, TITLE, MESSAGE and URI map to messageId, title, message and url. The
        // slashes come back escaped in the returned JSON.
        assertEquals("{\"messageId\":\"7\",\"title\":\"通知\",\"message\":\"明日开放\",\"url\":\"https:\\/\\/example.com\\/7\"}",
                call("MessagePushPlugin", "MessagePush", "[]"));
    }
}
