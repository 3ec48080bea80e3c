package com.telvinor.android.core.helpcenter

import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.country.repository.CountryRepository
import com.telvinor.android.domain.language.repository.LanguageRepository
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.util.Result
import javax.inject.Inject

/**
 * The help centre page of the selected country in the selected language: the FAQ entry of the
 * country's legal URLs (keyed by legal type number).
 */
class GetHelpCenterUrl @Inject constructor(
    private val countryRepository: CountryRepository,
    private val languageRepository: LanguageRepository,
    private val legalUrlsRepository: LegalUrlsRepository
) {
    suspend fun execute(): Result<String> = try {
        val urls = legalUrlsRepository.get(
            countryRepository.getCountry().isoCode,
            languageRepository.getSelectedLanguage().isoCode,
            CachePolicy()
        )
        urls[LegalInfoType.FAQ.type.toString()]?.let { Result.Success(it) }
            ?: Result.Error("No help centre URL for this country")
    } catch (throwable: Throwable) {
        Result.Error(throwable)
    }
}
