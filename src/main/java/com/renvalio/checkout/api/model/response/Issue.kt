package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A problem that keeps the checkout from being fulfilled (e.g. a required field is missing); [code] names it.
 */
@Serializable
data class Issue(
    val code: String,
    val field: String? = null,
    val additionalSubtotalRequired: Int? = null,
)
