package com.telvinor.android.repositories.enums

/**
 * What a restaurant list can be sorted by.
 */
enum class SortingValue {
    BEST_MATCH_DELIVERY,
    BEST_MATCH_PICKUP,
    ALPHABETICAL,
    AVERAGE_PRICE,
    DELIVERY_COST,
    DISCOUNTS,
    DISTANCE,
    ESTIMATED_DELIVERY_TIME,
    MINIMAL_ORDER,
    NEWEST,
    POPULARITY,
    REVIEW
}
