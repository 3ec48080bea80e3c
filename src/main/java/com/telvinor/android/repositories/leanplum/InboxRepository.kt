package com.telvinor.android.repositories.leanplum

/** The user's inbox: its messages, their read state and who is told of the unread count. */
interface InboxRepository {
    fun getMessages(): List<InboxMessage>

    fun markMessageRead(messageId: String)

    fun markAllMessagesRead()

    fun deleteMessage(messageId: String)

    fun deleteAllMessages()

    val unreadCount: Int

    /** Told the unread count now and after every change; a second listener replaces the first. */
    fun setUnreadUpdateListener(listener: InboxUnreadUpdate?)

    /** Reads the messages again and tells the listener the unread count. */
    fun reload()

    /** The user the inbox (and the messages sent to it) belongs to; an empty id signs the inbox out. */
    fun setUserId(userId: String)
}
