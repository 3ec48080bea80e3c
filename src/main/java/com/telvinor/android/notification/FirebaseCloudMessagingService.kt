package com.telvinor.android.notification

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.usecase.SetCurrentOrder
import javax.inject.Inject

/**
 * The older flow's push messages: a food-tracker message's fields are handed to the
 * [NotificationHelper] (which keeps it and tells the open screen), a new token is registered.
 */
class FirebaseCloudMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var setCurrentOrder: SetCurrentOrder

    override fun onCreate() {
        super.onCreate()
        TakeawayApplication.getFeatureComponent()?.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // the message's fields arrive as text; the helper reads the id and the time as numbers
        val bundle = Bundle().apply {
            data.forEach { (key, value) ->
                when (key) {
                    NotificationHelper.PROPERTY_MESSAGE_ID, NotificationHelper.PROPERTY_MESSAGE_DATE ->
                        putLong(key, value.toLongOrNull() ?: 0L)
                    else -> putString(key, value)
                }
            }
        }
        notificationHelper.parseFCMNotification(bundle)
    }

    override fun onNewToken(token: String) {
        notificationHelper.registerFCM(token)
    }
}
