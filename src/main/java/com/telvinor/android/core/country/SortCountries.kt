/*
 * Returns the configured country list with its first entry kept at the top and the rest ordered by
 * their names translated into the current language. A null list value and an empty list both give
 * an empty result.
 */
package com.telvinor.android.core.country

import com.telvinor.android.getTranslatedCountryName
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import javax.inject.Inject

class SortCountries @Inject constructor(
    private val configRepository: ConfigRepository
) {
    operator fun invoke(): List<Country> {
        val localeIso = configRepository.getCurrentLanguage().iso

        val resultCountries = arrayListOf<Country>()
        val sortedCountries = arrayListOf<Country>()

        configRepository.getCountryList().value?.let { countries ->
            when {
                // This early return keeps countries[0] below from throwing on an empty list.
                countries.isEmpty() -> return resultCountries
                else -> {
                    // The first country keeps its place, the rest are sorted by translated name
                    sortedCountries.addAll(
                        countries.subList(1, countries.size).sortedWith { t1, t2 ->
                            compareValues(
                                localeIso.getTranslatedCountryName(t1.isoCode),
                                localeIso.getTranslatedCountryName(t2.isoCode)
                            )
                        }
                    )

                    // For [A, C, B], where B's translated name sorts before C's, the result is [A,
                    // B, C]. A one-country list gives just that country, because subList(1, 1) is
                    // empty.
                    resultCountries.add(countries[0])
                    resultCountries.addAll(sortedCountries)
                }
            }
        }
        return resultCountries
    }
}
