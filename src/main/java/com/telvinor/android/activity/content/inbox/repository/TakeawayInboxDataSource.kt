package com.telvinor.android.activity.content.inbox.repository

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvinor.android.repositories.leanplum.ITakeawayInboxDataSource
import com.telvinor.android.repositories.leanplum.InboxMessage
import javax.inject.Inject

/** The inbox's messages, kept as JSON in the app's preferences so they outlive the process. */
class TakeawayInboxDataSource @Inject constructor(private val application: Application) : ITakeawayInboxDataSource {
    private val preferences get() = application.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getMessages(): List<InboxMessage> =
        preferences.getString(KEY, null)?.let { gson.fromJson<List<InboxMessage>>(it, object : TypeToken<List<InboxMessage>>() {}.type) }.orEmpty()

    override fun saveMessages(messages: List<InboxMessage>) {
        preferences.edit().putString(KEY, gson.toJson(messages)).apply()
    }

    private companion object {
        const val FILE = "prefs_inbox"
        const val KEY = "messages"
    }
}
