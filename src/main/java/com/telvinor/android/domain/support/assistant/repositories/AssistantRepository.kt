package com.telvinor.android.domain.support.assistant.repositories

import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.android.domain.support.assistant.repositories.parameters.AssistantDomainParameters

interface AssistantRepository {
    /**
     * Suspending, so it must be called from a coroutine; the result is never null.
     */
    suspend fun getAssistantContent(params: AssistantDomainParameters): AssistantDomainModel
}
