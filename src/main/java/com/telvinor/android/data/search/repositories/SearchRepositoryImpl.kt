/*
 * Serves restaurant and dish searches by turning the domain search parameters into a data-layer
 * request, sending it through the remote data source and mapping the returned page into the
 * matching domain model. Both searches use the same remote search call. They differ only in the
 * search type set on the request and the mapper applied to the answer. The order mode is the only
 * parameter converted by a mapper; the other fields are copied as they are.
 */
package com.telvinor.android.data.search.repositories

import com.telvinor.android.data.ordermode.mapper.OrderModeDataMapper
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import com.telvinor.android.data.search.datasource.parameters.SearchDataParameters
import com.telvinor.android.data.search.datasource.parameters.SearchTypeDataEnum
import com.telvinor.android.data.search.mapper.DishesPageDataMapper
import com.telvinor.android.data.search.mapper.SearchRestaurantsPageDataMapper
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.repository.SearchRepository
import com.telvinor.android.domain.search.repository.parameters.SearchDomainParameters
import javax.inject.Inject

class SearchRepositoryImpl @Inject constructor(
    private val searchRemoteDataSource: SearchRemoteDataSource,
    private val searchRestaurantsPageDataMapper: SearchRestaurantsPageDataMapper,
    private val dishesPageDataMapper: DishesPageDataMapper,
    private val orderModeDataMapper: OrderModeDataMapper
) : SearchRepository {

    /**
     * The RESTAURANTS type is all that separates this request from the one in searchDishes; the
     * answer goes through the restaurants page mapper.
     */
    override suspend fun searchRestaurants(params: SearchDomainParameters): SearchRestaurantsPageDomainModel =
        searchRestaurantsPageDataMapper.mapToDomain(
            searchRemoteDataSource.search(params.toData(SearchTypeDataEnum.RESTAURANTS))
        )

    /**
     * Same request as searchRestaurants but with the DISHES type, and the answer goes through the
     * dishes page mapper.
     */
    override suspend fun searchDishes(params: SearchDomainParameters): DishesPageDomainModel =
        dishesPageDataMapper.mapToDomain(searchRemoteDataSource.search(params.toData(SearchTypeDataEnum.DISHES)))

    /**
     * A private member extension so it can reach orderModeDataMapper; the search type comes from
     * the caller, which is how one conversion serves both searches.
     */
    private fun SearchDomainParameters.toData(searchType: SearchTypeDataEnum) = SearchDataParameters(
        searchString = searchString,
        deliveryAreaId = deliveryAreaId,
        latitude = latitude,
        longitude = longitude,
        countryCode = countryCode,
        languageCode = languageCode,
        orderMode = orderModeDataMapper.mapToData(orderMode),
        searchType = searchType,
        page = page,
        limit = limit
    )
}
