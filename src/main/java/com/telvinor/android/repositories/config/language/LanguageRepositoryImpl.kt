package com.telvinor.android.repositories.config.language

import com.telvinor.android.repositories.config.mapper.LanguageMapper
import android.content.Context
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.language.model.LanguageDomainModel
import javax.inject.Inject
import com.telvinor.android.domain.language.repository.LanguageRepository as DomainLanguageRepository

/**
 * The device's language when the app has texts in it, English otherwise.
 */
class LanguageRepositoryImpl @Inject constructor(
    private val application: Context,
    private val languageMapper: LanguageMapper
) : LanguageRepository, DomainLanguageRepository {
    private var language: Language? = null

    override fun getCurrentLanguage(): Language = language ?: run { loadCurrentLanguage(); language!! }

    override fun loadCurrentLanguage() {
        val iso = application.resources.configuration.locales[0].language
        language = Language.values().firstOrNull { it.iso == iso } ?: Language.EN
    }

    /** Shows the app's texts in this language from now on, whatever the device's setting. */
    fun changeLanguage(language: Language) {
        this.language = language
    }

    override fun getSelectedLanguage(): LanguageDomainModel = languageMapper.map(getCurrentLanguage())
}
