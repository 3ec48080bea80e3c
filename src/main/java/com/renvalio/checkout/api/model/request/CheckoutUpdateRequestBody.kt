package com.renvalio.checkout.api.model.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One JSON Patch operation on a checkout (e.g. op "replace", path "/customer/firstName").
 */
@Serializable
data class CheckoutUpdateRequestBody(
    val op: String,
    val path: String,
    val value: JsonElement? = null,
)
