package com.telvinor.android.data.search.datasource.parameters

import com.telvinor.android.data.ordermode.model.OrderModeDataEnum

/**
 * One page of a text search, of restaurants or of dishes ([searchType]).
 */
data class SearchDataParameters(
    val searchString: String,
    val deliveryAreaId: String,
    val latitude: Double?,
    val longitude: Double?,
    val countryCode: String,
    val languageCode: String,
    val orderMode: OrderModeDataEnum,
    val searchType: SearchTypeDataEnum,
    val page: Int,
    val limit: Int
)

enum class SearchTypeDataEnum {
    RESTAURANTS,
    DISHES,
}
