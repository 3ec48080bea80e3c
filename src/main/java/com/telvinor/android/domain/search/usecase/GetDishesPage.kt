/*
 * Fetches one page of dish search results for the user's current context. execute reads the
 * selected location, country, language and order mode from their repositories and combines them
 * with the caller's query text and page number. It then sends the result to
 * SearchRepository.searchDishes. The caller does not choose the page size; it comes from
 * DomainConstants.searchPageSize. A missing location or country ends the call with a
 * NullPointerException before any search is made.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.repository.SearchRepository
import com.telvinor.android.domain.search.repository.parameters.SearchDomainParameters
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository

import java.util.Objects

import javax.inject.Inject

class GetDishesPage @Inject constructor(
    private val domainConstants: DomainConstants,
    private val countryRepository: CountryRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val languageRepository: LanguageRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository,
    private val searchRepository: SearchRepository
) {
    suspend fun execute(params: Params): DishesPageDomainModel {
        // Fails fast with a NullPointerException carrying this message when no location has been
        // selected.
        val selectedLocation = Objects.requireNonNull<SelectedLocation>(
            selectedLocationRepository.selectedLocation, "no selected location"
        )
        val deliveryAreaId = selectedLocation.deliveryAreaId
        val latitude = selectedLocation.latitude
        val longitude = selectedLocation.longitude

        // The safe call gives null both when no country is set and when it has no ISO code, and
        // either case throws here.
        val countryCode =
            Objects.requireNonNull<String>(countryRepository.getCountry()?.isoCode, "no selected country")
        val languageCode = languageRepository.getSelectedLanguage().isoCode
        val orderMode = orderModeAndOrderFlowRepository.getOrderModeDomainEnum()

        val searchParams = SearchDomainParameters(
            searchString = params.searchText,
            deliveryAreaId = deliveryAreaId,
            latitude = latitude,
            longitude = longitude,
            countryCode = countryCode,
            languageCode = languageCode,
            orderMode = orderMode,
            page = params.page,
            limit = domainConstants.searchPageSize
        )

        return searchRepository.searchDishes(params = searchParams)
    }

    data class Params(val searchText: String, val page: Int)
}
