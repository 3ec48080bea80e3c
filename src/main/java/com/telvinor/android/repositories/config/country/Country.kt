package com.telvinor.android.repositories.config.country

/**
 * A null or empty URL means the feature is unavailable.
 */
val Country.isTakeawayPayAvailable get() = !this.takeawayPayCommercialUrl.isNullOrEmpty()

/**
 * A country the app serves.
 */
data class Country(
    val isoCode: String,
    val pickupEnabled: Boolean = true,
    var takeawayPayCommercialUrl: String? = null
)
