package model

/** A push token in the notifications library's terms. */
data class NotificationsPushTokenModel(val token: String)

fun String.toNotificationsPushTokenModel() = NotificationsPushTokenModel(this)
