package messaging

import kotlinx.coroutines.channels.Channel

/**
 * A pushed message in the notifications library's terms, whichever push service brought it.
 */
data class NotificationsModel(val messageId: String?, val data: Map<String, String>)

fun com.google.firebase.messaging.RemoteMessage.toNotificationsModel() = NotificationsModel(messageId, data)

fun com.huawei.hms.push.RemoteMessage.toNotificationsModel() = NotificationsModel(messageId, dataOfMap)

/** Where the push services hand their messages to the notifications library; kept until read. */
object NotificationsChannel : Channel<NotificationsModel> by Channel(Channel.UNLIMITED)
