/*
 * Contract for loading the served countries and holding the selected one, exposed both as a plain
 * property and as LiveData; the selection can be changed by Country or by ISO code, and the
 * RenvaLio country list is loaded and held alongside.
 */
package com.telvinor.android.repositories.config.country

import androidx.lifecycle.LiveData
import com.telvinor.android.repositories.service.RequestResponse

interface CountryRepository {
    suspend fun loadCountries(): RequestResponse<List<Country>>

    fun loadCurrentCountry()

    @Deprecated("Do not use LiveData in Repositories. Use CountryRepository#country")
    val countryLiveData: LiveData<Country>
    var country: Country

    val countryList: LiveData<List<Country>>

    val currentCountry: Country
    fun changeCountry(country: Country)
    fun changeCountry(countryIso: String)

    fun loadRenvaLioCountries()

    var renvaLioCountryList: List<RenvaLioCountries.RenvaLioCountry>

    fun getStoredCountryCode(): String
}

/**
 * The selected country, or null while none is selected (reading [CountryRepository.country] throws then).
 */
fun CountryRepository.getCountry(): Country? = runCatching { country }.getOrNull()
