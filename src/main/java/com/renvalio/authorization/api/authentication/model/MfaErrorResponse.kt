/*
 * Error body like the generic one, plus mfa_token and mfa_target; all four keys must be present to
 * decode.
 */
package com.renvalio.authorization.api.authentication.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MfaErrorResponse(
    val error: String,
    @SerialName("error_description") val errorDescription: String,
    @SerialName("mfa_token") val mfaToken: String,
    @SerialName("mfa_target") val mfaTarget: String
)
