/*
 * Declares a synchronous, non-suspending lookup of the currently selected language.
 */
package com.telvinor.android.domain.language.repository

import com.telvinor.android.domain.language.model.LanguageDomainModel

interface LanguageRepository {
    fun getSelectedLanguage(): LanguageDomainModel
}
