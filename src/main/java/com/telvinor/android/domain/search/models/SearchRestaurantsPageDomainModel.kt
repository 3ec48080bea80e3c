package com.telvinor.android.domain.search.models

/**
 * One page of restaurant search results, with the paging numbers of the whole search.
 */
data class SearchRestaurantsPageDomainModel(
    val currentPage: Int,
    val totalCount: Int,
    val pageSize: Int,
    val pageCount: Int,
    val restaurants: List<SearchRestaurantDomainModel>,
)
