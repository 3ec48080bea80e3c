/*
 * Both calls suspend and take SearchDomainParameters, so one parameter object can drive both a
 * restaurant search and a dish search. Each result carries the search's paging totals.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.repository.parameters.SearchDomainParameters

/**
 * Searches restaurants and dishes, one page per call.
 */
interface SearchRepository {
    suspend fun searchRestaurants(params: SearchDomainParameters): SearchRestaurantsPageDomainModel

    suspend fun searchDishes(params: SearchDomainParameters): DishesPageDomainModel
}
