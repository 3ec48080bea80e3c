package com.telvinor.android.domain.search.models

/**
 * One page of dish search results, with the paging numbers of the whole search.
 */
data class DishesPageDomainModel(
    val currentPage: Int,
    val totalCount: Int,
    val pageSize: Int,
    val pageCount: Int,
    val dishes: List<DishDomainModel>,
)
