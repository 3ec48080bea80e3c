package com.telvinor.android.repositories.config;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.Arrays;
import java.util.List;

import com.telvinor.android.common.enums.Language;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.config.country.RenvaLioCountries;
import com.telvinor.android.repositories.service.RequestResponse;

import kotlin.coroutines.Continuation;

/**
 * The app's configuration: the countries the app serves, the country the user chose and the language.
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

    /**
     * The selected country as LiveData; its value is null before one is chosen.
     */
    LiveData<Country> getCountryLiveData();

    /**
     * Loads the configuration's countries (a suspend function: Kotlin calls it as one).
     */
    Object loadCountries(Continuation<? super RequestResponse<List<Country>>> continuation);

    /**
     * The code of the country chosen earlier, or null when none was.
     */
    @Nullable
    String getStoredCountryCode();

    void changeCountry(Country country);

    void changeCountry(String countryIso);

    /**
     * Whether the selected country has one of these internal codes.
     */
    default boolean countryMatches(String... internalCodes) {
        Country country = getCountry();
        return country != null && Arrays.asList(internalCodes).contains(country.getCountryInternalCode());
    }

    void changeLanguage(Language language);

    /**
     * Whether the app's texts are in the selected country's own language.
     */
    default boolean languageIsCountryDefault() {
        Country country = getCountry();
        return country != null && getCurrentLanguage().getIso().equals(country.getDefaultLanguage());
    }

    void loadRenvaLioCountries();

    /**
     * The countries the sister brand's app serves, read by the last load.
     */
    List<RenvaLioCountries.RenvaLioCountry> getRenvaLioCountryList();
}
