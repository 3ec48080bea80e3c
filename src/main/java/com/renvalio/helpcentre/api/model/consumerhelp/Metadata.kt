/*
 * Carries one id and value string pair, readable by both Gson and kotlinx serialization.
 */
package com.renvalio.helpcentre.api.model.consumerhelp

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    @SerializedName("id")
    val id: String,
    @SerializedName("value")
    val value: String
)
