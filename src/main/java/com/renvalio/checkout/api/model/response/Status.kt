/*
 * Decodes a status object in which only code is required; the JSON message key fills
 * failedErrorMessage, and every other field is null when absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val code: String,
    val redirect: Redirect? = null,
    val native: Native? = null,
    val reasons: List<Reason>? = null,
    @SerialName("message")
    val failedErrorMessage: String? = null,
    val orderId: String? = null,
    val orderReference: String? = null
)
