/*
 * Serializable minute range whose start and end are both required for decoding.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatedCompletionInMinutesResponse(
    val start: Int,
    val end: Int
)
