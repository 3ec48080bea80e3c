/*
 * Root of the content tree that AssistantRepository.getAssistantContent returns, or null.
 */
package com.telvinor.android.domain.support.assistant.model

data class AssistantDomainModel(
    val title: String,
    val description: String,
    val contactReasons: List<AssistantContactReasonsDomainModel>
)
