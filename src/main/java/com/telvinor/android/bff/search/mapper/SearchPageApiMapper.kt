/*
 * Converts one search response page into the data model. The four page counters are copied
 * unchanged, and each restaurant or dish goes through its own item mapper, keeping the backend's
 * order.
 */
package com.telvinor.android.bff.search.mapper

import com.telvinor.android.bff.search.model.SearchApiModel
import com.telvinor.android.data.search.model.SearchPageDataModel
import javax.inject.Inject

class SearchPageApiMapper @Inject constructor(
    private val searchRestaurantApiMapper: SearchRestaurantApiMapper,
    private val dishApiMapper: DishApiMapper
) {
    /** The list the backend left out comes back empty. */
    fun mapToData(searchApiModel: SearchApiModel) = SearchPageDataModel(
        currentPage = searchApiModel.currentPage,
        totalCount = searchApiModel.totalCount,
        pageSize = searchApiModel.pageSize,
        pageCount = searchApiModel.pageCount,
        restaurants = searchApiModel.restaurants.orEmpty().map { searchRestaurantApiMapper.mapToData(it) },
        dishes = searchApiModel.dishes.orEmpty().map { dishApiMapper.mapToData(it) },
    )
}
