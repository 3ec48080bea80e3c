package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * What to do when a product is unavailable.
 */
@Serializable
data class Preference(
    val substitution: String? = null,
)
