package com.telvinor.android.bff.assistant.model

import com.google.gson.annotations.SerializedName

/**
 * An API model representing one action of a contact reason
 */
class AssistantContactActionsApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("footerDescription")
    val footerDescription: String?,
    @SerializedName("restaurantPhoneNumber")
    val restaurantPhoneNumber: String?
)
