package com.telvinor.android.domain.support.assistant.repositories

import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.android.domain.support.assistant.repositories.parameters.AssistantDomainParameters

interface AssistantRepository {
    /**
     * Suspending, so it must be called from a coroutine; null when the content could not be fetched.
     */
    suspend fun getAssistantContent(params: AssistantDomainParameters): AssistantDomainModel?
}
