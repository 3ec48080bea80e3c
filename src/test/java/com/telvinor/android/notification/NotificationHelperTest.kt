/*
 * Checks how NotificationHelper handles FCM push bundles. Pushes that arrive before registerFCM
 * are ignored. Registration tells each listener once, gives the token to Adjust, and lets later
 * food tracker pushes through. Those are saved in Prefs.FoodTracker and passed on as
 * "id:message:orderId". Prefs must be initialised before each test.
 */
package com.telvinor.android.notification

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.telvinor.android.repositories.sharedprefs.Prefs
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view and model logic only; no app start
class NotificationHelperTest {
    private val events = mutableListOf<String>()
    private val listener = object : NotificationHelper.NotificationListener {
        override fun postRegistration() { events += "registered" }
        override fun postParseNotification(messageId: Long, message: String, orderId: String) { events += "$messageId:$message:$orderId" }
    }

    @Before
    fun setUp() = Prefs.init(ApplicationProvider.getApplicationContext())

    /**
     * Every push has the same message id 7 and order id "ORD1"; only the text varies.
     */
    private fun push(text: String?) = Bundle().apply {
        putLong(NotificationHelper.PROPERTY_MESSAGE_ID, 7L)
        putString(NotificationHelper.PROPERTY_MESSAGE_TEXT, text)
        putString(NotificationHelper.PROPERTY_MESSAGE_ORDER_ID, "ORD1")
    }

    @Test
    fun `a food tracker push is kept and fanned out once the token is registered`() {
        // The listener is subscribed twice, yet the events show a single "registered", so
        // subscribing the same listener again adds no second call.
        val helper = NotificationHelper().apply { subscribeListener(listener); subscribeListener(listener) }
        helper.parseFCMNotification(push("Your food is on its way"))
        // Before any token is registered, the push reaches no listener.
        assertEquals(emptyList<String>(), events)

        helper.registerFCM("token-1")
        helper.parseFCMNotification(push("Your food is on its way"))
        // A text of only a space is not passed on and does not overwrite the message stored by the
        // previous push.
        helper.parseFCMNotification(push(" "))

        assertEquals(listOf("registered", "7:Your food is on its way:ORD1"), events)
        // The token given to registerFCM also becomes Adjust's push token.
        assertEquals("token-1", Adjust.pushToken)
        assertEquals("Your food is on its way", Prefs.FoodTracker.message.get())
        assertEquals("ORD1", Prefs.FoodTracker.messageOrderId.get())
    }
}
