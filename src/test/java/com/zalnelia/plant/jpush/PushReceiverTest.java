/*
 * Sends push broadcasts through the application context and checks two things: App's badge number,
 * and which screen an opened notification starts. Each received notification raises the badge by
 * one. An opened one lowers it, but not below zero, and starts the class named in
 * `action.android.actionPath` of its JSON extras, with the `actionValue` query parameters passed
 * as extras. When there is no such action, it starts the main screen instead.
 */
package com.zalnelia.plant.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalnelia.plant.App;
import com.zalnelia.plant.ui.main.MainActivity;
import com.zalnelia.plant.ui.takephoto.comment.MessageCommentsActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push broadcasts reach the manifest's receiver: the badge counts notifications, an opened one opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * `sendBroadcast` only queues the delivery on the main looper; idling it runs the receiver
     * before the caller asserts anything.
     */
    private static void broadcast(Intent intent) {
        App.getInstance().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The notification's payload travels as a JSON string under `EXTRA_EXTRA`.
     */
    private static Intent opened(String extras) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    /** The last screen started: the notification's screen sits on top of the main screen. */
    private static Intent lastStarted() {
        Intent last = null;
        // Drains the queue of started intents and keeps the last one; it returns null when nothing
        // was started.
        for (Intent i; (i = shadowOf(App.getInstance()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    @Test
    public void notificationsRaiseTheBadgeAndAnOpenedOneOpensItsScreen() {
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8));
        // Notifications 7 and 8 each add one, so the badge reads 2.
        assertEquals(2, App.getInstance().getBadgeNumber());

        // The query string maps dynamicId to `KEY_DETAIL_ID` "5", subjectType to `KEY_DETAIL_TYPE`
        // "UPLOAD" and uid to `KEY_DETAIL_UID` "1", as checked below.
        broadcast(opened("{\"action\":{\"android\":{\"actionPath\":\"" + MessageCommentsActivity.class.getName()
                + "\",\"actionValue\":\"dynamicId=5&subjectType=UPLOAD&uid=1\"}}}"));

        // Opening one of the two notifications takes the badge from 2 to 1.
        assertEquals(1, App.getInstance().getBadgeNumber());
        Intent screen = lastStarted();
        assertEquals(MessageCommentsActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("5", screen.getStringExtra("KEY_DETAIL_ID"));
        assertEquals("UPLOAD", screen.getStringExtra("KEY_DETAIL_TYPE"));
        assertEquals("1", screen.getStringExtra("KEY_DETAIL_UID"));
    }

    @Test
    public void anOpenedNotificationWithoutAScreenOpensTheMainScreen() {
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        // Only an "ios" branch is given, with no "android" action, so the receiver falls back to
        // the main screen.
        broadcast(opened("{\"action\":{\"ios\":{}}}"));

        // The single received notification was opened, so 1 becomes 0.
        assertEquals(0, App.getInstance().getBadgeNumber());
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
        // the badge does not go below zero
        broadcast(opened("{\"action\":{}}"));
        assertEquals(0, App.getInstance().getBadgeNumber());
    }
}
