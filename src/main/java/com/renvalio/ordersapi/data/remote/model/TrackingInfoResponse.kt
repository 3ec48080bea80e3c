package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * What live tracking the order offers.
 */
@Serializable
data class TrackingInfoResponse(
    val driver: DriverTrackingResponse = DriverTrackingResponse(),
)
