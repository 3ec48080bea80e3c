/*
 * Keeps the FCM push token and the latest food tracker message in Prefs, and calls every
 * subscribed listener after each is stored. registerFCM saves the token, passes it to Adjust, then
 * calls postRegistration on each listener. parseFCMNotification reads a Bundle only while a token
 * is stored, saves its fields, then calls postParseNotification. The listener list is the only
 * in-memory state, and each listener is held at most once.
 */
package com.telvinor.android.notification

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.sharedprefs.Prefs
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fans FCM token and food tracker push events out to subscribed listeners, keeping the token and
 * the latest message in Prefs. One instance for the app (Hilt singleton), which the older flow's graph hands on.
 */
@Singleton
class NotificationHelper @Inject constructor() {

    /**
     * Holds listeners in subscription order, and both callbacks are called in that order.
     */
    private val listenerList: MutableList<NotificationListener> = mutableListOf()

    interface NotificationListener {

        fun postRegistration()

        fun postParseNotification(messageId: Long, message: String, orderId: String)
    }

    /**
     * Reads Prefs on every access, so an empty value here is what turns push handling off in
     * pushNotificationsEnabled.
     */
    val firebaseToken: String
        get() = Prefs.UserInfo.fcmToken.get()

    fun registerFCM(firebaseToken: String) {
        // The token is saved before listeners run, so postRegistration callbacks that read
        // firebaseToken see the new value.
        Prefs.UserInfo.fcmToken.save(firebaseToken)
        postRegisterGCM(firebaseToken)
        TakeawayLog.log("Register and save the new FCM token")
    }

    private fun postRegisterGCM(token: String) {
        Adjust.setPushToken(token)
        listenerList.forEach { it.postRegistration() }
    }

    fun parseFCMNotification(bundle: Bundle?) {
        // With no stored token or a null bundle, nothing is saved and no listener is called.
        if (!pushNotificationsEnabled() || bundle == null) return

        // Bundle.getLong returns 0 for a missing key, so an absent id or time becomes 0 rather
        // than failing.
        val messageId = bundle.getLong(PROPERTY_MESSAGE_ID)
        val foodtrackerMessageTime = bundle.getLong(PROPERTY_MESSAGE_DATE)
        val foodtrackerMessage = bundle.getString(PROPERTY_MESSAGE_TEXT)
        val orderId = bundle.getString(PROPERTY_MESSAGE_ORDER_ID) ?: ""

        // A missing or blank text drops the whole message, and none of the other fields are saved.
        if (foodtrackerMessage.isNullOrBlank()) {
            return
        }

        Prefs.FoodTracker.message.save(foodtrackerMessage)
        Prefs.FoodTracker.messageId.save(messageId)
        Prefs.FoodTracker.messageOrderId.save(orderId)
        // The Long is formatted as epoch milliseconds; for example 0 gives 1970-01-01 00:00:00 in
        // UTC, shifted to the device's default time zone.
        Prefs.FoodTracker.messageTime.save(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(foodtrackerMessageTime)
        )

        // Listeners run only after all four Prefs writes, so they can read the stored message.
        listenerList.forEach {
            it.postParseNotification(
                messageId,
                foodtrackerMessage,
                orderId
            )
        }
    }

    fun pushNotificationsEnabled(): Boolean {
        return firebaseToken.isNotEmpty()
    }

    fun subscribeListener(listener: NotificationListener) {
        // contains uses equals, so subscribing the same listener twice does not cause duplicate
        // callbacks.
        if (!listenerList.contains(listener))
            listenerList.add(listener)
    }

    fun unsubscribeListener(listener: NotificationListener) {
        listenerList.remove(listener)
    }

    /**
     * Only the id, text, order id and date keys are read by parseFCMNotification here.
     */
    companion object {
        const val TAKEAWAY_NOTIFICATION_CHANNEL_ID =
            "TAKEAWAY_NOTIFICATIONS_CHANNEL"
        const val LEANPLUM_NOTIFICATION_CHANNEL_ID =
            "LEANPLUM_NOTIFICATIONS_CHANNEL"
        const val PROPERTY_MESSAGE_ID = "messageId"
        const val PROPERTY_MESSAGE_TEXT = "foodtrackerMessage"
        const val PROPERTY_MESSAGE_MESSAGE = "message"
        const val PROPERTY_MESSAGE_ORDER_ID = "orderid"
        const val PROPERTY_MESSAGE_DATE = "foodtrackerTime"
        const val PROPERTY_MESSAGE_ORDER_NUMBER = "order"
        const val PROPERTY_MESSAGE_TITLE = "title"
        const val PROPERTY_MESSAGE_CONTENT_TEXT = "contentText"
        const val PROPERTY_MESSAGE_TICKER_TEXT = "tickerText"
        const val PROPERTY_MESSAGE_TIMESTAMP = "tk-timestamp"
    }
}
