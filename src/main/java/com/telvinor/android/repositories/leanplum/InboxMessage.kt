package com.telvinor.android.repositories.leanplum

/** A message of the user's inbox (marketing and order news), with the time it arrived in milliseconds. */
data class InboxMessage(
    val id: String,
    val title: String,
    val text: String,
    val receivedAt: Long,
    val isRead: Boolean = false
)
