package com.telvinor.android.repositories.config

import androidx.lifecycle.LiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import javax.inject.Inject

/** The app's configuration over the country and language repositories. */
class ConfigRepositoryImpl @Inject constructor(
    private val languageRepository: LanguageRepositoryImpl,
    private val countryRepository: CountryRepository
) : ConfigRepository {
    override fun getCountry(): Country? = runCatching { countryRepository.country }.getOrNull()

    override fun getCurrentLanguage(): Language = languageRepository.currentLanguage

    override fun getCountryList(): LiveData<List<Country>> = countryRepository.countryList
}
