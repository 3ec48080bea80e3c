/*
 * Checkout field validators: each sets its localised error text and turns the field's error
 * display on when the content fails its check. The address and postcode checks do nothing for a
 * null country.
 */
package com.telvinor.android.ui.widget

import android.util.Patterns

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.isPolygonOnly

import java.util.Locale

fun TakeawayEditText.validateAddress(country: Country?) {
    country?.let {
        // The field starts in the error state and is cleared only when the text holds a letter and
        // a digit. "Main Street" fails with number_missing, and "12" fails with no_address_error.
        errorEnabled = true
        // Country "45" also accepts Cyrillic letters in the address
        if (text.isEmpty() || ((country.countryInternalCode != "45" && !(".*[A-Za-z]+.*").toRegex().matches(text)) ||
                    (country.countryInternalCode == "45" && !(".*[A-Za-z\u0400-\u04FF]+.*").toRegex().matches(text)))
        ) {
            setErrorText("checkout", "address", "no_address_error")
        } else if (!(".*\\d+.*").toRegex().matches(text)) {
            setErrorText("checkout", "address", "number_missing")
        } else {
            errorEnabled = false
        }
    }
}

fun TakeawayEditText.validatePostcode(country: Country?) {
    country?.let {
        // The message is always set but shown only when the country is not polygon-only and its
        // strict regex rejects the uppercased text, so "ab1 2cd" is tested as "AB1 2CD".
        setErrorText("checkout", "address", "postcode_incorrect")
        errorEnabled =
            !country.isPolygonOnly && !country.strictPostcodeRegex.matches(text.uppercase(Locale.ENGLISH))
    }
}

fun TakeawayEditText.validateEmail() {
    if (isEnabled) {
        setErrorText("checkout", "contact", "invalid_email_error")
        // Blank text is an error, and otherwise the trimmed text must match the platform email
        // pattern. A disabled field keeps its current state.
        errorEnabled = !(!text.isBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches())
    }
}

fun TakeawayEditText.validateCity() {
    setErrorText("checkout", "address", "no_city_error")
    errorEnabled = text.isBlank()
}

fun TakeawayEditText.validateName() {
    setErrorText("checkout", "contact", "no_name_error")
    errorEnabled = text.isBlank()
}

fun TakeawayEditText.validateMSISDN() {
    setErrorText("checkout", "contact", "no_phone_error")
    errorEnabled = text.isBlank()
}
