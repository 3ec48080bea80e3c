package com.telvinor.android.repositories.config.country

/**
 * A null or empty URL means the feature is unavailable.
 */
val Country.isTakeawayPayAvailable get() = !this.takeawayPayCommercialUrl.isNullOrEmpty()
