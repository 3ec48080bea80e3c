package com.telvinor.android.repositories.config.country

/**
 * Whether a menu's additives and allergens come with it or are fetched when the user asks.
 */
enum class AdditivesAllergensMode {
    ON_DEMAND,
    PREFETCHED
}
