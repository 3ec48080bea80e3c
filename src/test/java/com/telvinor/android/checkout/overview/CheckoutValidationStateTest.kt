/*
 * Runs IsValidCity with the real CityValidator under runBlocking and feeds the results into
 * CheckoutValidationState. isFormValid looks only at the address validations, while isValid also
 * needs orderTimeValidation to be true.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.util.successValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CheckoutValidationStateTest {
    private val isValidCity = IsValidCity(CityValidator())

    /**
     * successValue()!! throws NullPointerException if the use case returns anything but success.
     */
    private fun city(text: String) = runBlocking { isValidCity.execute(City(text)).successValue()!! }

    @Test
    fun blankCityFailsTheFormAndTheOrderTimeOnlyTheWhole() {
        // A city of only spaces counts as empty.
        assertEquals(CityValidator.Validation.ERROR_EMPTY, city("  "))
        assertFalse(CheckoutValidationState(deliveryAddressValidation = listOf(city("  ")), orderTimeValidation = true).isValid())

        val filled = CheckoutValidationState(deliveryAddressValidation = listOf(city("Enschede")))
        assertTrue(filled.isFormValid())
        // The default orderTimeValidation is not true, so a valid form alone is not enough; the
        // copy below sets it.
        assertFalse(filled.isValid())
        assertTrue(filled.copy(orderTimeValidation = true).isValid())
    }
}
