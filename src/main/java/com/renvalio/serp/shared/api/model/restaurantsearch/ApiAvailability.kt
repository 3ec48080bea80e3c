/*
 * Holds delivery and collection statuses; either one missing from decoded data gets the same
 * default, with no ETA.
 */
package com.renvalio.serp.shared.api.model.restaurantsearch

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiAvailability(
    val delivery: ApiStatus = ApiStatus(false, false, true, etaMinutes = null),
    val collection: ApiStatus = ApiStatus(false, false, true, etaMinutes = null),
)
