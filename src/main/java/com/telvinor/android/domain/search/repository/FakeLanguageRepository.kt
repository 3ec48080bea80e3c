/*
 * Holds the selected language in one singleton field: getSelectedLanguage returns the last value
 * passed to set, starting from English.
 */
package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.language.model.LanguageDomainModel
import com.telvinor.android.domain.language.repository.LanguageRepository

object FakeLanguageRepository : LanguageRepository {

    var cachedLanguage = LanguageDomainModel(isoCode = "en")

    suspend fun set(language: LanguageDomainModel) {
        cachedLanguage = language
    }

    override fun getSelectedLanguage(): LanguageDomainModel = cachedLanguage
}
