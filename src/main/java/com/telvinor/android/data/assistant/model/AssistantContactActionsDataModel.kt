/*
 * One data-layer contact action; the nullable restaurantPhoneNumber is passed to the domain model
 * unchanged.
 */
package com.telvinor.android.data.assistant.model

data class AssistantContactActionsDataModel(
    val title: String,
    val name: AssistantActionNameDataEnum,
    val type: AssistantActionTypeDataEnum,
    val description: String,
    val footerDescription: String,
    val restaurantPhoneNumber: String?,
)
