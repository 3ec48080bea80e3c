package messaging

import kotlinx.coroutines.channels.Channel
import model.NotificationsPushTokenModel

/** Where the push services hand new push tokens to the notifications library; kept until read. */
object PushTokenChannel : Channel<NotificationsPushTokenModel> by Channel(Channel.UNLIMITED)
