package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * The saved choice (e.g. a card) behind a preferred payment type.
 */
@Serializable
data class Choice(
    val id: String,
    val displayName: String? = null,
)
