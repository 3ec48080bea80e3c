/*
 * Describes one action listed under a contact reason; restaurantPhoneNumber is nullable, so an
 * action may carry no phone number.
 */
package com.telvinor.android.domain.support.assistant.model

data class AssistantContactActionsDomainModel(
    val title: String,
    val name: AssistantActionNameDomainEnum,
    val type: AssistantActionTypeDomainEnum,
    val description: String,
    val footerDescription: String,
    val restaurantPhoneNumber: String?
)
