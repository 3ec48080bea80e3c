/*
 * Pairs one reason name and title with its contact actions, possibly none.
 */
package com.telvinor.android.domain.support.assistant.model

data class AssistantContactReasonsDomainModel(
    val name: AssistantContactReasonNameDomainEnum,
    val title: String,
    val actions: List<AssistantContactActionsDomainModel>
)
