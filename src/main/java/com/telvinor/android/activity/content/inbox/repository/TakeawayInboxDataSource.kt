package com.telvinor.android.activity.content.inbox.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource
import com.telvinor.android.repositories.leanplum.InboxMessage
import javax.inject.Inject

/**
 * The inbox's messages, kept as JSON in the app's preferences so they outlive the process. The
 * graph hands it the order flow's context (TakeawayApplication); a screen may make one over itself.
 */
class TakeawayInboxDataSource @Inject constructor(private val context: Context) : ITakeawayInboxDataSource {
    private val preferences get() = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getMessages(): List<InboxMessage> =
        preferences.getString(KEY, null)?.let { gson.fromJson<List<InboxMessage>>(it, object : TypeToken<List<InboxMessage>>() {}.type) }.orEmpty()

    override fun saveMessages(messages: List<InboxMessage>) {
        preferences.edit().putString(KEY, gson.toJson(messages)).apply()
    }

    /** The message a push notification names by its number. */
    fun getMessageById(messageId: Long): InboxMessage? = getMessages().firstOrNull { it.id == messageId.toString() }

    fun markRead(message: InboxMessage) {
        saveMessages(getMessages().map { if (it.id == message.id) it.copy(isRead = true) else it })
    }

    private companion object {
        const val FILE = "prefs_inbox"
        const val KEY = "messages"
    }
}
