package com.telvinor.android.repositories.leanplum

/**
 * Told how many inbox messages are unread whenever that count changes.
 */
interface InboxUnreadUpdate {
    fun callbackUnreadMessages(unreadMessageCount: Int)
}
