package com.telvinor.android.bff.assistant.model

import com.google.gson.annotations.SerializedName

/**
 * An API model representing assistant content
 */
class AssistantApiModel(
    @SerializedName("contactReasons")
    val contactReasons: List<AssistantContactReasonsApiModel>,
    @SerializedName("welcomeContent")
    val welcomeContent: AssistantWelcomeContentApiModel
)
