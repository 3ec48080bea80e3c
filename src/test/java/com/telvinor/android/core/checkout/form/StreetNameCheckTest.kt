/*
 * Checks IsValidStreetNameAndHouseNumber. Each call builds a new proxy whose getCountry returns a
 * Country made from just the given iso code. The expected results show that the letters accepted
 * for a street name depend on that code, and that a house number is required.
 */
package com.telvinor.android.core.checkout.form

import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator.Validation
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class StreetNameCheckTest {
    /**
     * A new proxy and use case per call let each assertion pick its own country. The cast throws
     * if the use case returns an error.
     */
    private fun check(iso: String, text: String) = runBlocking {
        val countries = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, m, _ ->
            if (m.name == "getCountry") Country(iso) else error(m.name)
        } as CountryRepository
        (IsValidStreetNameAndHouseNumber(countries, StreetNameAndHouseNumberValidator()).execute(StreetNameAndHouseNumber(text)) as Result.Success).value
    }

    @Test
    fun streetNeedsLettersOfTheCountrysAlphabetAndAHouseNumber() {
        assertEquals(Validation.VALID, check("NL", "Damrak 1"))
        assertEquals(Validation.ERROR_NO_HOUSENUMBER, check("NL", "Damrak"))
        // Digits alone give ERROR_EMPTY, not ERROR_NO_HOUSENUMBER, so text with no accepted
        // letters counts as having no street name.
        assertEquals(Validation.ERROR_EMPTY, check("NL", "12"))
        // Cyrillic letters are not accepted under NL, so the street reads as empty.
        assertEquals(Validation.ERROR_EMPTY, check("NL", "Витоша 5"))
        // The same text is valid under BG.
        assertEquals(Validation.VALID, check("BG", "Витоша 5"))
    }
}
