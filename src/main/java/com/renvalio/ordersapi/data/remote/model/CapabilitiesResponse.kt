/*
 * Capability settings; absent keys decode to default objects, but explicit JSON nulls stay null.
 */
package com.renvalio.ordersapi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class CapabilitiesResponse(
    val driverTracking: DriverTrackingResponse? = DriverTrackingResponse(),
    val scanToCollect: ScanToCollectResponse? = ScanToCollectResponse(),
)
