/*
 * Holds the four string inputs passed to the remote assistant fetch.
 */
package com.telvinor.android.data.assistant.datasource.parameters

data class AssistantDataParameters(
    val customerName: String,
    val orderNumber: String,
    val restaurantId: String,
    val languageIso: String,
)
