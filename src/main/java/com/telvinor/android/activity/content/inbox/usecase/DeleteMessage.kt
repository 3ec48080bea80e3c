/*
 * Passes a message id to the inbox repository's delete call and reports Completed once it returns.
 * An exception from the repository propagates instead of becoming a result.
 */
package com.telvinor.android.activity.content.inbox.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Deletes one message (by id). */
class DeleteMessage @Inject constructor(private val inboxRepository: InboxRepository) : CompletableUseCase<String>() {
    override suspend fun execute(params: String): CompletableResult {
        inboxRepository.deleteMessage(params)
        return CompletableResult.Completed
    }
}
