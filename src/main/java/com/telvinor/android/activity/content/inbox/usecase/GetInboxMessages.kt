/*
 * Wraps the inbox repository's message list in Result.Success. It never builds a failure itself,
 * so a repository exception propagates to the caller, and the order comes from the repository.
 */
package com.telvinor.android.activity.content.inbox.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.leanplum.InboxMessage
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The inbox's messages, newest first. */
class GetInboxMessages @Inject constructor(private val inboxRepository: InboxRepository) : NoParamsResultUseCase<List<InboxMessage>>() {
    override suspend fun execute(): Result<List<InboxMessage>> = Result.Success(inboxRepository.getMessages())
}
