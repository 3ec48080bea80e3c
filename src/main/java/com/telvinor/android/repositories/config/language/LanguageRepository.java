package com.telvinor.android.repositories.config.language;

import com.telvinor.android.common.enums.Language;

/**
 * The language the app's texts and the backend's answers are in.
 */
public interface LanguageRepository {
    Language getCurrentLanguage();

    /**
     * Reads the language again from the device's settings.
     */
    void loadCurrentLanguage();
}
