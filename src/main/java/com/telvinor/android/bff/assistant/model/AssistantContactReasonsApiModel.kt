package com.telvinor.android.bff.assistant.model

import com.google.gson.annotations.SerializedName

/**
 * An API model representing one contact reason and its actions
 */
class AssistantContactReasonsApiModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("defaultTitle")
    val defaultTitle: String,
    @SerializedName("defaultDescription")
    val defaultDescription: String?,
    @SerializedName("defaultFooterDescription")
    val defaultFooterDescription: String?,
    @SerializedName("actions")
    val actions: List<AssistantContactActionsApiModel>
)
