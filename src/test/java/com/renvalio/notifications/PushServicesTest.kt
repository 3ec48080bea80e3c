package com.renvalio.notifications

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messaging.NotificationsChannel
import messaging.NotificationsModel
import messaging.PushTokenChannel
import model.NotificationsPushTokenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushServicesTest {

    @Test
    fun `FCM messages and tokens reach the notifications library`() = runBlocking {
        val service = Robolectric.buildService(JEFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app").setMessageId("m1").addData("orderId", "42").build())
        service.onNewToken("fcm-token")

        withTimeout(5_000) {
            assertEquals(NotificationsModel("m1", mapOf("orderId" to "42")), NotificationsChannel.receive())
            assertEquals(NotificationsPushTokenModel("fcm-token"), PushTokenChannel.receive())
        }
    }

    @Test
    fun `HMS drops a null message and a null token, and forwards the rest`() = runBlocking {
        val service = Robolectric.buildService(JeHuaweiPushKitService::class.java).create().get()
        service.onMessageReceived(null)
        service.onNewToken(null, Bundle())
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage.Builder("app").setMessageId("h1").addData("k", "v").build())
        service.onNewToken("hms-token", Bundle())

        withTimeout(5_000) {
            assertEquals(NotificationsModel("h1", mapOf("k" to "v")), NotificationsChannel.receive())
            assertEquals(NotificationsPushTokenModel("hms-token"), PushTokenChannel.receive())
        }
        assertTrue(NotificationsChannel.tryReceive().isFailure && PushTokenChannel.tryReceive().isFailure)
    }
}
