package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** The user (their e-mail) the inbox's messages are addressed to, after checkout names them. */
class UpdateLeanplumUserId @Inject constructor(private val inboxRepository: InboxRepository) : CompletableUseCase<String>() {
    override suspend fun execute(params: String): CompletableResult {
        inboxRepository.setUserId(params)
        return CompletableResult.Completed
    }
}
