/*
 * JSON error body with a code and a description; decoding fails if either key is missing.
 */
package com.renvalio.authorization.api.authentication.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenericErrorResponse(
    val error: String,
    @SerialName("error_description") val errorDescription: String
)
