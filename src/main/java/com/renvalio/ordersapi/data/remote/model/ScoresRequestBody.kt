/*
 * Serializable quality and delivery floats; with no defaults, both must be present when decoding.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ScoresRequestBody(
    val quality: Float,
    val delivery: Float
)
