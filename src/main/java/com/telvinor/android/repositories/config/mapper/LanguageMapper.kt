/*
 * Wraps a Language's ISO code in the domain model, so the domain layer sees only the code and not
 * the enum.
 */
package com.telvinor.android.repositories.config.mapper

import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.language.model.LanguageDomainModel
import javax.inject.Inject

class LanguageMapper @Inject constructor() {
    fun map(language: Language) = LanguageDomainModel(language.iso)
}
