/*
 * Checks that SortCountries keeps the first country in front and sorts the rest by their names in
 * the config's language. A null list gives an empty result.
 */
package com.telvinor.android.core.country

import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.country.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortCountriesTest {
    /**
     * SortCountries is called through its invoke operator, and the result is mapped to iso codes
     * for easy comparison.
     */
    private fun sort(countries: List<Country>?, language: Language) = SortCountries(FakeConfigRepository(language, countries) { countries?.firstOrNull() })().map { it.isoCode }

    @Test
    fun firstCountryStaysFirstAndTheRestSortByNameInTheUsersLanguage() {
        val countries = listOf("NL", "DE", "BE", "AT").map { Country(it) }
        // In English the rest read Austria, Belgium, Germany.
        assertEquals(listOf("NL", "AT", "BE", "DE"), sort(countries, Language.EN))
        // In German: Belgien, Deutschland, Österreich.
        assertEquals(listOf("NL", "BE", "DE", "AT"), sort(countries, Language.DE))
        // With a null list the current-country lambda also yields null, and the result is still an
        // empty list.
        assertEquals(emptyList<String>(), sort(null, Language.EN))
    }
}
