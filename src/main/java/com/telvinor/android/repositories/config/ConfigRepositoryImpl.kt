/*
 * Implements the Java-facing configuration interface by forwarding to the language and country
 * repositories, and turns the country repository's exceptions and empty codes into nulls.
 */
package com.telvinor.android.repositories.config

import androidx.lifecycle.LiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.RenvaLioCountries
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/** The app's configuration over the country and language repositories. */
class ConfigRepositoryImpl @Inject constructor(
    private val languageRepository: LanguageRepositoryImpl,
    private val countryRepository: CountryRepository
) : ConfigRepository {
    /**
     * runCatching turns any throw from the country getter into null, such as the
     * NoCountrySelectedException that CountryRepositoryImpl raises. This matches the interface's
     * nullable contract.
     */
    override fun getCountry(): Country? = runCatching { countryRepository.country }.getOrNull()

    override fun getCurrentLanguage(): Language = languageRepository.currentLanguage

    override fun getCountryList(): LiveData<List<Country>> = countryRepository.countryList

    /**
     * countryLiveData is marked deprecated, and the suppression keeps this forwarding override
     * free of that warning.
     */
    @Suppress("DEPRECATION")
    override fun getCountryLiveData(): LiveData<Country> = countryRepository.countryLiveData

    /**
     * This Kotlin suspend override fills the interface's Continuation-taking method.
     */
    override suspend fun loadCountries(): RequestResponse<List<Country>> = countryRepository.loadCountries()

    /**
     * An empty stored code becomes null.
     */
    override fun getStoredCountryCode(): String? = countryRepository.getStoredCountryCode().ifEmpty { null }

    override fun changeCountry(country: Country) = countryRepository.changeCountry(country)

    override fun changeCountry(countryIso: String) = countryRepository.changeCountry(countryIso)

    override fun changeLanguage(language: Language) = languageRepository.changeLanguage(language)

    /**
     * In CountryRepositoryImpl this rereads the last loaded configuration, giving an empty list
     * before any load.
     */
    override fun loadRenvaLioCountries() = countryRepository.loadRenvaLioCountries()

    override fun getRenvaLioCountryList(): List<RenvaLioCountries.RenvaLioCountry> = countryRepository.renvaLioCountryList
}
