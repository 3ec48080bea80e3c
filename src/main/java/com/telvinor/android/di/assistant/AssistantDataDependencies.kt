/*
 * Declares the repositories that AssistantDataComponent exposes. That component extends this
 * interface, so Dagger implements each method from the component's graph, and getInstance hands
 * the component out under this type.
 */
package com.telvinor.android.di.assistant

import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import com.telvinor.android.domain.user.repository.UserFullNameRepository

/**
 * What the assistant screens get from the data layer.
 */
interface AssistantDataDependencies {
    fun provideAssistantRepository(): AssistantRepository
    fun provideCountryRepository(): CountryRepository
    fun provideLanguageRepository(): LanguageRepository
    fun provideLegalUrlsRepository(): LegalUrlsRepository
    fun provideUserFullNameRepository(): UserFullNameRepository
}
