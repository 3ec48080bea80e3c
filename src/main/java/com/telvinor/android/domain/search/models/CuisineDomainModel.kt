package com.telvinor.android.domain.search.models

/**
 * A cuisine a restaurant serves, with its label as shown.
 */
data class CuisineDomainModel(
    val id: Int,
    val cuisineTypeLabel: String,
)
