package com.telvinor.android.repositories.leanplum

import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import javax.inject.Inject

/** The inbox kept by [dataSource]; the messaging SDK ([leanplumHelper]) learns who the user is and sends their messages. */
class InboxRepositoryImpl @Inject constructor(
    private val dataSource: ITakeawayInboxDataSource,
    private val leanplumHelper: LeanplumHelper
) : InboxRepository {
    private var listener: InboxUnreadUpdate? = null

    override fun getMessages(): List<InboxMessage> = dataSource.getMessages().sortedByDescending { it.receivedAt }

    override fun markMessageRead(messageId: String) = change { messages -> messages.map { if (it.id == messageId) it.copy(isRead = true) else it } }

    override fun markAllMessagesRead() = change { messages -> messages.map { it.copy(isRead = true) } }

    override fun deleteMessage(messageId: String) = change { messages -> messages.filterNot { it.id == messageId } }

    override fun deleteAllMessages() = change { emptyList() }

    override val unreadCount: Int get() = dataSource.getMessages().count { !it.isRead }

    override fun setUnreadUpdateListener(listener: InboxUnreadUpdate?) {
        this.listener = listener
        listener?.callbackUnreadMessages(unreadCount)
    }

    /** The count kept, then the messages the SDK holds for the user that the inbox has not had yet. */
    override fun reload() {
        listener?.callbackUnreadMessages(unreadCount)
        leanplumHelper.downloadInbox { messages ->
            val kept = dataSource.getMessages()
            messages.filter { message -> kept.none { it.id == message.id } }.takeIf { it.isNotEmpty() }?.let { new -> change { it + new } }
        }
    }

    override fun setUserId(userId: String) {
        leanplumHelper.setUserId(userId)
    }

    private fun change(update: (List<InboxMessage>) -> List<InboxMessage>) {
        dataSource.saveMessages(update(dataSource.getMessages()))
        listener?.callbackUnreadMessages(unreadCount)
    }
}
