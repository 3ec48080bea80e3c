package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The restaurant a checkout orders from.
 */
@Serializable
data class Restaurant(
    val id: String,
    val name: String? = null,
)
