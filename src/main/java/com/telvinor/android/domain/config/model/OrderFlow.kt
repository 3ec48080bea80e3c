package com.telvinor.android.domain.config.model

/**
 * How the current order is placed: the regular flow, or at a table in the restaurant.
 */
enum class OrderFlow {
    REGULAR,
    DINE_IN
}
