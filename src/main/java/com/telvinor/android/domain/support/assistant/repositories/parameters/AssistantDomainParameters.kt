/*
 * Identifies the order, restaurant and language for getAssistantContent; customerName alone may be
 * omitted.
 */
package com.telvinor.android.domain.support.assistant.repositories.parameters

data class AssistantDomainParameters(
    val customerName: String = "",
    val orderNumber: String,
    val restaurantId: String,
    val languageIso: String
)
