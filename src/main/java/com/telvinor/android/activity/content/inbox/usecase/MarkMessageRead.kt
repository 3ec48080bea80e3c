/*
 * Passes a message id to the inbox repository to mark it read, then reports Completed. The detail
 * screen triggers it through InboxViewModel.openMessage when a message is shown.
 */
package com.telvinor.android.activity.content.inbox.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Marks one message (by id) read. */
class MarkMessageRead @Inject constructor(private val inboxRepository: InboxRepository) : CompletableUseCase<String>() {
    override suspend fun execute(params: String): CompletableResult {
        inboxRepository.markMessageRead(params)
        return CompletableResult.Completed
    }
}
