/*
 * Defines the narrow surface that SearchDataComponent implements and that getInstance returns.
 * Consumers see only these six repositories.
 */
package com.telvinor.android.di.search

import com.telvinor.android.domain.analytics.respository.AnalyticsRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.search.repository.SearchRepository
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository

interface SearchDataDependencies {
    /**
     * SearchRepository is the only entry OuterDependencies does not declare. It must come from the
     * component's own modules or other dependencies.
     */
    fun provideSearchRepository(): SearchRepository
    fun provideCountryRepository(): CountryRepository
    fun provideLanguageRepository(): LanguageRepository
    fun provideOrderModeAndOrderFlowRepository(): OrderModeAndOrderFlowRepository
    fun provideAnalyticsRepository(): AnalyticsRepository
    fun provideSelectedLocationRepository(): SelectedLocationRepository
}
