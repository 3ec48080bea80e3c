// Stand-in for the Leanplum SDK (not served here): records the tracked events with their parameters, and the user id and attributes set; its user's inbox messages are downloaded from the backend stand-in (LeanplumRoutes).
package com.leanplum

import com.google.gson.JsonParser
import com.leanplum.callbacks.InboxSyncedCallback
import java.net.URL
import java.net.URLEncoder
import java.util.Date

object Leanplum {
    val trackedEvents = mutableListOf<Pair<String, Map<String, *>?>>()

    @JvmStatic
    fun track(event: String, params: Map<String, *>?) {
        trackedEvents.add(event to params?.toMap())
    }

    /** The user the SDK's messages go to; null when signed out. */
    var userId: String? = null
        private set
    val userAttributes = mutableMapOf<String, Any?>()

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    @JvmStatic
    fun setUserAttributes(userId: String?, attributes: Map<String, *>) {
        this.userId = userId
        userAttributes.putAll(attributes)
    }

    private val inbox = LeanplumInbox()

    @JvmStatic
    fun getInbox(): LeanplumInbox = inbox
}

/** A message of the user's inbox. */
class LeanplumInboxMessage(val messageId: String, val title: String?, val subtitle: String?, val deliveryTimestamp: Date?, val isRead: Boolean)

/** The inbox of [Leanplum.userId]: the messages last downloaded from the backend stand-in (none while no user is set). */
class LeanplumInbox internal constructor() {
    @Volatile
    private var messages = emptyList<LeanplumInboxMessage>()

    fun allMessages(): List<LeanplumInboxMessage> = messages

    /** Downloads the user's messages on a background thread, then tells [callback] whether that worked. */
    fun downloadMessages(callback: InboxSyncedCallback) {
        val user = Leanplum.userId
        Thread {
            val downloaded = runCatching {
                if (user == null) emptyList() else JsonParser.parseString(URL("${System.getProperty("backend.url")}leanplum/inbox?userId=${URLEncoder.encode(user, "UTF-8")}").readText())
                    .asJsonArray.map { it.asJsonObject }.map {
                        LeanplumInboxMessage(it["messageId"].asString, it["title"]?.asString, it["subtitle"]?.asString, it["deliveryTimestamp"]?.asLong?.let(::Date), it["isRead"]?.asBoolean == true)
                    }
            }
            downloaded.onSuccess { messages = it }
            callback.onForceContentUpdate(downloaded.isSuccess)
        }.start()
    }
}
