package com.telvinor.android.bff.assistant.model

import com.google.gson.annotations.SerializedName

/**
 * An API model representing the assistant's welcome texts
 */
class AssistantWelcomeContentApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)
