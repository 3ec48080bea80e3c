/*
 * Runs one search request. The data-layer parameters become query arguments, with the order mode
 * and search type turned into the endpoint's strings, and the returned page is mapped back to the
 * data model. Failures from the service or the mappers reach the caller, since nothing here
 * catches them.
 */
package com.telvinor.android.bff.search.datasource

import com.telvinor.android.bff.search.mapper.OrderModeApiMapper
import com.telvinor.android.bff.search.mapper.SearchPageApiMapper
import com.telvinor.android.bff.search.mapper.SearchTypeApiMapper
import com.telvinor.android.bff.search.service.SearchService
import com.telvinor.android.data.search.datasource.SearchRemoteDataSource
import com.telvinor.android.data.search.datasource.parameters.SearchDataParameters
import com.telvinor.android.data.search.model.SearchPageDataModel
import javax.inject.Inject

class SearchRemoteDataSourceImpl @Inject constructor(
    private val searchService: SearchService,
    private val searchPageApiMapper: SearchPageApiMapper,
    private val searchTypeApiMapper: SearchTypeApiMapper,
    private val orderModeApiMapper: OrderModeApiMapper
) : SearchRemoteDataSource {

    override suspend fun search(params: SearchDataParameters): SearchPageDataModel {
        // Country, language, coordinates, area id, page and limit pass through unchanged. Only
        // orderMode and searchType are translated.
        val page = searchService.search(
            countryCode = params.countryCode,
            languageIso = params.languageCode,
            searchString = params.searchString,
            deliveryAreaId = params.deliveryAreaId,
            latitude = params.latitude,
            longitude = params.longitude,
            filterShippingType = orderModeApiMapper.mapToApi(params.orderMode),
            select = searchTypeApiMapper.mapToApi(params.searchType),
            page = params.page,
            limit = params.limit
        )
        return searchPageApiMapper.mapToData(page)
    }
}
