/*
 * Declares the repositories that an enclosing graph must hand to SearchDataComponent, which lists
 * this interface as a component dependency. Each provision method becomes a binding inside that
 * component.
 */
package com.telvinor.android.di.outer

import com.telvinor.android.domain.analytics.respository.AnalyticsRepository
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.domain.user.repository.UserFullNameRepository

/**
 * Five of these seven repositories are re-exposed by SearchDataDependencies. The legal-URL and
 * user-name repositories are not.
 */
interface OuterDependencies {
    fun provideCountryRepository(): CountryRepository
    fun provideLanguageRepository(): LanguageRepository
    fun provideOrderModeAndOrderFlowRepository(): OrderModeAndOrderFlowRepository
    fun provideAnalyticsRepository(): AnalyticsRepository
    fun provideSelectedLocationRepository(): SelectedLocationRepository
    fun provideLegalUrlsRepository(): LegalUrlsRepository
    fun provideUserFullNameRepository(): UserFullNameRepository
}
