/*
 * Implements ConfigRepository for tests with a fixed language and country list, and a country
 * taken from the lambda each time it is needed. A test can therefore change the current country
 * between calls. Every change or load call does nothing, and loadCountries answers 200 with the
 * list or an empty one. Each LiveData getter builds a new MutableLiveData with the value of that
 * moment, so an earlier one never sees later changes.
 */
package com.telvinor.android

import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.RenvaLioCountries
import com.telvinor.android.repositories.service.RequestResponse

/** A configuration over a country the test chooses (read at each call), its language and list. */
open class FakeConfigRepository(
    private val language: Language = Language.EN,
    private val countries: List<Country>? = null,
    private val country: () -> Country?
) : ConfigRepository {
    override fun getCountry() = country()
    override fun getCurrentLanguage() = language
    override fun getCountryList() = MutableLiveData(countries)
    override fun getCountryLiveData() = MutableLiveData(country())
    override suspend fun loadCountries() = RequestResponse(200, countries.orEmpty())
    override fun getStoredCountryCode() = country()?.isoCode
    override fun changeCountry(country: Country) = Unit
    override fun changeCountry(countryIso: String) = Unit
    override fun changeLanguage(language: Language) = Unit
    override fun loadRenvaLioCountries() = Unit
    override fun getRenvaLioCountryList() = emptyList<RenvaLioCountries.RenvaLioCountry>()
}
