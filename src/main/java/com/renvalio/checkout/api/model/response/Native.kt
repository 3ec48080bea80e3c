package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A payment that continues in a native SDK.
 */
@Serializable
data class Native(
    val type: String,
    val data: String? = null,
)
