/*
 * Error body like the generic one, plus otp_token and otp_target; all four keys must be present to
 * decode.
 */
package com.renvalio.authorization.api.authentication.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OtpEmailErrorResponse(
    val error: String,
    @SerialName("error_description") val errorDescription: String,
    @SerialName("otp_token") val otpToken: String,
    @SerialName("otp_target") val otpTarget: String
)
