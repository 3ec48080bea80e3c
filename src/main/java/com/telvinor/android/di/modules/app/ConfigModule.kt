/*
 * Binds the config, language and country repositories as component-wide singletons, exposing the
 * language and country implementations under both the repositories-layer interfaces and the domain
 * interfaces, which are imported with Domain aliases so the equal simple names do not clash.
 */
package com.telvinor.android.di.modules.app

import com.telvinor.android.domain.country.repository.CountryRepository as DomainCountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository as DomainLanguageRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.ConfigRepositoryImpl
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ConfigModule {

    @Binds
    @Singleton
    abstract fun bindConfigRepository(configRepository: ConfigRepositoryImpl): ConfigRepository

    @Binds
    @Singleton
    abstract fun bindLanguageRepository(languageRepositoryImpl: LanguageRepositoryImpl): LanguageRepository

    @Binds
    @Singleton
    abstract fun bindCountryRepository(countryRepositoryImpl: CountryRepositoryImpl): CountryRepository

    @Binds
    @Singleton
    abstract fun bindDomainLanguageRepository(languageRepositoryImpl: LanguageRepositoryImpl):
        DomainLanguageRepository

    @Binds
    @Singleton
    abstract fun bindDomainCountryRepository(countryRepositoryImpl: CountryRepositoryImpl):
        DomainCountryRepository
}
