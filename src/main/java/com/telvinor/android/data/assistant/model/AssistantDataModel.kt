/*
 * Root data model returned inside ApiResource by AssistantRemoteDataSource.fetch.
 */
package com.telvinor.android.data.assistant.model

data class AssistantDataModel(
    val title: String,
    val description: String,
    val contactReasons: List<AssistantContactReasonsDataModel>,
)
