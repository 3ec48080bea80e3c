/*
 * Carries order metadata; a missing creation source decodes as null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderMetadataResponse(
    val orderCreationSource: String? = null
)
