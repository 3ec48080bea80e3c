package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * A fulfilment time: as soon as possible, or a window given as ISO-8601 from/to.
 */
@Serializable
data class FulfilmentTime(
    val asap: Boolean = false,
    val from: String? = null,
    val to: String? = null,
)
