package com.telvinor.android.repositories.restaurant.model.fallback.restaurantlist

import java.math.BigDecimal
import javax.inject.Inject

/**
 * The order value from which a restaurant delivers for free: the lowest range that costs nothing,
 * where a lower range does cost; zero when delivery is always free or never is.
 */
class FreeDeliveryFromConverter @Inject constructor() {
    fun convert(ranges: List<DeliveryCostRangeLegacy>): BigDecimal {
        val sorted = ranges.sortedBy { it.minimum }
        val free = sorted.firstOrNull { it.cost.signum() == 0 } ?: return BigDecimal.ZERO
        return if (sorted.any { it.minimum < free.minimum && it.cost.signum() != 0 }) free.minimum else BigDecimal.ZERO
    }
}
