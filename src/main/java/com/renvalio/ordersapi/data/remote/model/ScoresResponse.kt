/*
 * Same two float scores as the request body, but missing fields decode as zero.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoresResponse(
    val quality: Float = 0f,
    val delivery: Float = 0f
)
