package com.telvinor.android.usecase

import com.telvinor.android.repositories.leanplum.InboxRepository
import javax.inject.Inject

/** Reads the inbox again, so the sidebar and the list show the current unread count. */
class ReloadInbox @Inject constructor(private val inboxRepository: InboxRepository) {
    fun javaExecute() = inboxRepository.reload()
}
