/*
 * One data-layer contact reason with the actions offered under it.
 */
package com.telvinor.android.data.assistant.model

data class AssistantContactReasonsDataModel(
    val name: AssistantContactReasonNameDataEnum,
    val title: String,
    val actions: List<AssistantContactActionsDataModel>,
)
