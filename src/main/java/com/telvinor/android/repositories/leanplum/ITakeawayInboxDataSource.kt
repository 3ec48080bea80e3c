package com.telvinor.android.repositories.leanplum

/** Where the inbox's messages are kept on the device. */
interface ITakeawayInboxDataSource {
    fun getMessages(): List<InboxMessage>

    fun saveMessages(messages: List<InboxMessage>)
}
