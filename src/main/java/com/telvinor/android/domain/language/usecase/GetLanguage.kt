/*
 * Returns the selected language straight from the repository, with no caching or error handling of
 * its own.
 */
package com.telvinor.android.domain.language.usecase

import com.telvinor.android.domain.language.model.LanguageDomainModel
import com.telvinor.android.domain.language.repository.LanguageRepository
import javax.inject.Inject

class GetLanguage @Inject constructor(
    private val languageRepository: LanguageRepository
) {
    fun execute(): LanguageDomainModel = languageRepository.getSelectedLanguage()
}
