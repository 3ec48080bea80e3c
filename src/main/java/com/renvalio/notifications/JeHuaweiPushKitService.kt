package com.renvalio.notifications

import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logTap
import messaging.NotificationsChannel
import messaging.PushTokenChannel
import messaging.toNotificationsModel
import model.toNotificationsPushTokenModel
import scope.ApplicationScope

/**
 * Implements the integration between Huawei HMS and push notifications.
 */
class JeHuaweiPushKitService : HmsMessageService(), CoroutineScope by ApplicationScope {

    /**
     * Called when message is received from Huawei.
     *
     * @param remoteMessage Represents an HMS-specific object to represent a push message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        logTap { "[HMS] New notification received: $remoteMessage" }
        // HMS may pass a null message. It is still logged, then dropped before it reaches
        // NotificationsChannel.
        remoteMessage ?: return

        launch {
            remoteMessage
                .toNotificationsModel()
                .logTap(logger = { "[HMS] Mapped the remote message to $it" })
                .let { NotificationsChannel.send(it) }
                .logTap { "[HMS] Message forwarded to the channel" }
        }
    }

    /**
     * Both token overloads call handleNewToken, so the token is forwarded whichever one HMS calls.
     */
    @Deprecated("Deprecated in Java")
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        handleNewToken(token)
    }

    override fun onNewToken(token: String?, bundle: Bundle) {
        super.onNewToken(token, bundle)
        handleNewToken(token)
    }

    /**
     * Handles push token refresh from Huawei.
     *
     * @param token The Huawei push token
     */
    private fun handleNewToken(token: String?) {
        logTap { "[HMS] New token push token received" }
        // A null token is logged and ignored; only non-null tokens reach PushTokenChannel.
        token ?: return
        launch {
            token.toNotificationsPushTokenModel()
                .let { PushTokenChannel.send(it) }
        }
    }
}
