/*
 * Asks the inbox repository to mark every message read and reports Completed once the call
 * returns. InboxViewModel then reloads the list so the new read state shows.
 */
package com.telvinor.android.activity.content.inbox.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Marks every message read. */
class MarkAllMessagesRead @Inject constructor(private val inboxRepository: InboxRepository) : CompletableUseCase<Unit>() {
    override suspend fun execute(params: Unit): CompletableResult {
        inboxRepository.markAllMessagesRead()
        return CompletableResult.Completed
    }
}
