/*
 * Feeds messages and tokens into the Firebase messaging service and the HMS push service under
 * Robolectric. It checks what reaches the NotificationManager shadow and what the
 * NotificationHelper from the app's Hilt component reports. A listener subscribed in init appends
 * registrations and parsed food tracker messages to heard, which the tests compare in order. push
 * sets the message id to "m" plus the number of data pairs, so a message with two pairs becomes
 * m2, the id the log check expects. waitFor idles the main looper and polls each condition for up
 * to five seconds.
 */
package com.renvalio.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.renvalio.di.AppComponent
import com.telvinor.android.notification.NotificationHelper
import com.telvinor.android.repositories.sharedprefs.Prefs
import dagger.hilt.EntryPoints
import messaging.Notifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Pushes through the app's push services, read by the notifications library the app starts. */
@RunWith(RobolectricTestRunner::class)
class PushServicesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val fcm = Robolectric.buildService(JEFirebaseMessagingService::class.java).create().get()
    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Obtained through the app's Hilt component with EntryPoints.
     */
    private val helper = EntryPoints.get(app, AppComponent::class.java).notificationHelper()
    private val heard = mutableListOf<String>()

    init {
        helper.subscribeListener(object : NotificationHelper.NotificationListener {
            // Records the token the helper holds at the moment registration finishes.
            override fun postRegistration() { heard += "registered ${helper.firebaseToken}" }
            override fun postParseNotification(messageId: Long, message: String, orderId: String) { heard += "$messageId:$message:$orderId" }
        })
    }

    private fun push(vararg data: Pair<String, String>) =
        fcm.onMessageReceived(RemoteMessage.Builder("app").setMessageId("m${data.size}").apply { data.forEach { (k, v) -> addData(k, v) } }.build())

    @Test
    fun `a pushed message shows as a notification on the app's channel`() {
        push("title" to "Your order", "contentText" to "Is on its way", "tickerText" to "Order update")
        waitFor { shown.isNotEmpty() }
        // single also asserts that exactly one notification was posted.
        val notification = shown.single()
        assertEquals("Your order", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(NotificationHelper.TAKEAWAY_NOTIFICATION_CHANNEL_ID, notification.channelId)
    }

    @Test
    fun `a token reaches registerFCM and a food tracker message the helper's listeners with its order id`() {
        fcm.onNewToken("fcm-token-1")
        // Waits for the registration entry before pushing, so heard fills in a known order.
        waitFor { heard.isNotEmpty() }
        push(NotificationHelper.PROPERTY_MESSAGE_ID to "7", NotificationHelper.PROPERTY_MESSAGE_TEXT to "Driver is near", NotificationHelper.PROPERTY_MESSAGE_ORDER_ID to "ORD9")
        waitFor { heard.size == 2 }
        assertEquals(listOf("registered fcm-token-1", "7:Driver is near:ORD9"), heard)
        // The token is also stored on Notifications.
        assertEquals("fcm-token-1", Notifications.token)
    }

    @Test
    fun `a message with no text shows nothing and keeps the stored one`() {
        fcm.onNewToken("fcm-token-2")
        waitFor { helper.firebaseToken == "fcm-token-2" } // tokens and messages are read apart: the helper parses once it has a token
        // A message with text and an order id is shown, and its values are stored in the food
        // tracker prefs.
        push("contentText" to "First", NotificationHelper.PROPERTY_MESSAGE_TEXT to "Kept", NotificationHelper.PROPERTY_MESSAGE_ORDER_ID to "O1")
        waitFor { shown.size == 1 }
        // Two data pairs give this message the id m2. It has no text, so a CrashLogger log line
        // naming m2 is expected instead of a notification.
        push("title" to "Empty", NotificationHelper.PROPERTY_MESSAGE_ORDER_ID to "O2")
        waitFor { ShadowLog.getLogsForTag("CrashLogger").any { "message m2 has no text" in it.msg } }
        // The count is still one, and the prefs keep the first message's text and order id.
        assertEquals(1, shown.size)
        assertEquals("Kept", Prefs.FoodTracker.message.get())
        assertEquals("O1", Prefs.FoodTracker.messageOrderId.get())
    }

    @Test
    fun `HMS drops a null message and a null token, and forwards the rest`() {
        val service = Robolectric.buildService(JeHuaweiPushKitService::class.java).create().get()
        // Null input is dropped, so no notification and no registration follow from these two
        // calls.
        service.onMessageReceived(null)
        service.onNewToken(null, Bundle())
        service.onNewToken("hms-token", Bundle())
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage.Builder("app").setMessageId("h1").addData("contentText", "From HMS").build())
        waitFor { shown.isNotEmpty() }
        assertEquals("From HMS", shown.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Only the non-null HMS token produced a registration.
        assertEquals(listOf("registered hms-token"), heard)
        assertEquals("hms-token", Notifications.token)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Deadline of 5000 ms from now.
        val end = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so a condition met right at the deadline still passes.
            // Past the deadline the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
