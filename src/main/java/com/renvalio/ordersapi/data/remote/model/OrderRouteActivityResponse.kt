/*
 * Decodes one activity on an order's route, with optional coordinates.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Missing coordinates decode as null rather than failing.
 */
@Serializable
public data class OrderRouteActivityResponse(
    public val activityType: String,
    public val index: Int,
    public val isActivityForRequestedOrder: Boolean,
    public val latitude: Double? = null,
    public val longitude: Double? = null,
)
