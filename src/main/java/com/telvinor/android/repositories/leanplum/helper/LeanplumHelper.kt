package com.telvinor.android.repositories.leanplum.helper

import com.leanplum.Leanplum
import com.leanplum.callbacks.InboxSyncedCallback
import com.telvinor.android.repositories.leanplum.InboxMessage
import com.telvinor.android.repositories.leanplum.model.LeanplumConverter
import com.telvinor.android.repositories.user.User
import javax.inject.Inject

/** Tells the messaging SDK (a stand-in here) who the user is, so its messages reach their inbox. */
class LeanplumHelper @Inject constructor(private val leanplumConverter: LeanplumConverter) {
    constructor() : this(LeanplumConverter())

    /** An empty id signs the user out of the SDK. */
    fun setUserId(userId: String) = Leanplum.setUserId(userId.ifEmpty { null })

    /** After a login or registration: the user's id and attributes. */
    fun setUser(user: User) = Leanplum.setUserAttributes(user.usernameOrEmail, leanplumConverter.toAttributes(user))

    /** The user's inbox messages at the SDK, downloaded again; [received] gets them (on the SDK's thread) once that worked. */
    fun downloadInbox(received: (List<InboxMessage>) -> Unit) = Leanplum.getInbox().let { inbox ->
        inbox.downloadMessages(object : InboxSyncedCallback() {
            override fun onForceContentUpdate(success: Boolean) {
                if (success) received(inbox.allMessages().map {
                    InboxMessage(it.messageId, it.title.orEmpty(), it.subtitle.orEmpty(), it.deliveryTimestamp?.time ?: 0, it.isRead)
                })
            }
        })
    }
}
