/*
 * Converts a search page into the domain restaurant page, delegating each restaurant to the
 * restaurant data mapper.
 */
package com.telvinor.android.data.search.mapper

import com.telvinor.android.data.search.model.SearchPageDataModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import javax.inject.Inject

class SearchRestaurantsPageDataMapper @Inject constructor(
    private val searchRestaurantDataMapper: SearchRestaurantDataMapper
) {
    /**
     * The paging fields are copied unchanged, and restaurants keep the server's order. The page's
     * dishes list is ignored, so this mapper suits only pages from a restaurant search.
     */
    fun mapToDomain(param: SearchPageDataModel) = SearchRestaurantsPageDomainModel(
        currentPage = param.currentPage,
        totalCount = param.totalCount,
        pageSize = param.pageSize,
        pageCount = param.pageCount,
        restaurants = param.restaurants.map { searchRestaurantDataMapper.mapToDomain(it) },
    )
}
