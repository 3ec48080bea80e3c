package com.telvinor.android.repositories.config;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.List;

import com.telvinor.android.common.enums.Language;
import com.telvinor.android.repositories.config.country.Country;

/**
 * The app's configuration: the country the user chose.
 */
public interface ConfigRepository {
    /**
     * The selected country, or null before one is chosen.
     */
    @Nullable
    Country getCountry();

    /**
     * The language the app's texts are shown in.
     */
    Language getCurrentLanguage();

    /**
     * The countries the app serves, the selected one first; its value is null until they are loaded.
     */
    LiveData<List<Country>> getCountryList();
}
