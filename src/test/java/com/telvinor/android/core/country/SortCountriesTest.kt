package com.telvinor.android.core.country

import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortCountriesTest {
    private fun sort(countries: List<Country>?, language: Language) = SortCountries(object : ConfigRepository {
        override fun getCountry() = countries?.firstOrNull()
        override fun getCurrentLanguage() = language
        override fun getCountryList() = MutableLiveData(countries)
    })().map { it.isoCode }

    @Test
    fun firstCountryStaysFirstAndTheRestSortByNameInTheUsersLanguage() {
        val countries = listOf("NL", "DE", "BE", "AT").map { Country(it) }
        assertEquals(listOf("NL", "AT", "BE", "DE"), sort(countries, Language.EN))
        // In German: Belgien, Deutschland, Österreich.
        assertEquals(listOf("NL", "BE", "DE", "AT"), sort(countries, Language.DE))
        assertEquals(emptyList<String>(), sort(null, Language.EN))
    }
}
