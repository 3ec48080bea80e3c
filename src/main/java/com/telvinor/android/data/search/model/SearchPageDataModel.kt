package com.telvinor.android.data.search.model

/**
 * One page of search results; only the list of the searched type is filled.
 */
data class SearchPageDataModel(
    val currentPage: Int,
    val totalCount: Int,
    val pageSize: Int,
    val pageCount: Int,
    val restaurants: List<SearchRestaurantDataModel>,
    val dishes: List<DishDataModel>,
)
