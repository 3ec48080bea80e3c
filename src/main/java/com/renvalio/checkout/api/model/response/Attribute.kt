package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A product attribute, e.g. an age restriction.
 */
@Serializable
data class Attribute(
    val name: String,
    val value: String? = null,
)
