package com.renvalio.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logTap
import messaging.NotificationsChannel
import messaging.PushTokenChannel
import messaging.toNotificationsModel
import model.toNotificationsPushTokenModel
import scope.ApplicationScope

/**
 * Firebase messaging service that translates the Firebase model to the
 * notifications library model.
 */
class JEFirebaseMessagingService : FirebaseMessagingService(), CoroutineScope by ApplicationScope {

    /**
     * Called when message is received.
     *
     * @param message Represents a FirebaseMessaging-specific object to represent a push message.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        logTap(logger = { "New notification received: $message" })
        // The work runs in ApplicationScope, not in a scope tied to this service's lifecycle, so a
        // suspending send does not block this callback.
        launch {
            message
                .toNotificationsModel()
                .logTap(logger = { "Mapped the remote message to $it" })
                .let { NotificationsChannel.send(it) }
                .logTap(logger = { "Message forwarded to the channel" })
        }
    }

    /**
     * Called if the push token is updated.
     *
     * @param token The push token.
     */
    override fun onNewToken(token: String) {
        logTap { "New token push token received" }
        // The Kotlin signature makes token non-null here, so unlike the HMS service there is no
        // null guard.
        launch {
            token.toNotificationsPushTokenModel()
                .let { PushTokenChannel.send(it) }
        }
    }
}
