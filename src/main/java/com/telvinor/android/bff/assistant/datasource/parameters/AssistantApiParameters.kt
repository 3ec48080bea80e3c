/*
 * Request body sent to the assistant content service; Gson writes each field under its
 * SerializedName key.
 */
package com.telvinor.android.bff.assistant.datasource.parameters

import com.google.gson.annotations.SerializedName

class AssistantApiParameters(
    @SerializedName("customerName")
    val customerName: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("restaurantId")
    val restaurantId: String
)
