/*
 * Immutable search criteria (query text, delivery area with optional coordinates, locale, order
 * mode and paging) that both page-search use cases pass to the search repository.
 */
package com.telvinor.android.domain.search.repository.parameters

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum

data class SearchDomainParameters(
    val searchString: String,
    val deliveryAreaId: String,
    val latitude: Double?,
    val longitude: Double?,
    val countryCode: String,
    val languageCode: String,
    val orderMode: OrderModeDomainEnum,
    val page: Int,
    val limit: Int
)
