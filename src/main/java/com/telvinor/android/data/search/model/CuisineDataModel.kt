package com.telvinor.android.data.search.model

/**
 * A cuisine of a found restaurant.
 */
data class CuisineDataModel(
    val id: Int,
    val cuisineTypeLabel: String,
)
