/*
 * Translates a checkout form validation result into one analytics string that names the field and
 * says whether its value was missing or invalid. It returns null when the result is not one of the
 * listed errors.
 */
package com.telvinor.android.analytics

import com.telvinor.android.analytics.AnalyticsCheckoutFieldName.ADDRESS
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName.CITY
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName.EMAIL
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName.NAME
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName.PHONE
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName.POST_CODE
import com.telvinor.android.analytics.AnalyticsFormErrorType.INVALID
import com.telvinor.android.analytics.AnalyticsFormErrorType.MISSING
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import javax.inject.Inject

class AnalyticsFormErrorTypeMapper @Inject constructor() {

    /**
     * Takes Any because each validator declares its own Validation enum. Values are matched by
     * equality, so a success value or any unrelated object falls through to null.
     */
    fun mapValidationTypeToAnalyticsFieldAndError(validation: Any): String? {
        val fieldAndError = when (validation) {
            EmailAddressValidator.Validation.ERROR_EMPTY -> EMAIL to MISSING
            EmailAddressValidator.Validation.ERROR_INVALID_FORMAT -> EMAIL to INVALID
            FullNameValidator.Validation.ERROR_EMPTY -> NAME to MISSING
            PhoneNumberValidator.Validation.ERROR_EMPTY -> PHONE to MISSING
            CityValidator.Validation.ERROR_EMPTY -> CITY to MISSING
            StreetNameAndHouseNumberValidator.Validation.ERROR_EMPTY -> ADDRESS to MISSING
            // A missing house number counts as INVALID for ADDRESS, not as MISSING.
            StreetNameAndHouseNumberValidator.Validation.ERROR_NO_HOUSENUMBER -> ADDRESS to INVALID
            PostcodeValidator.Validation.ERROR_EMPTY -> POST_CODE to MISSING
            PostcodeValidator.Validation.ERROR_INVALID_FORMAT -> POST_CODE to INVALID
            // Being outside the delivery area reports the same INVALID as a bad format, so
            // analytics cannot tell the two apart.
            PostcodeValidator.Validation.ERROR_OUTSIDE_DELIVERY_AREA -> POST_CODE to INVALID
            else -> return null
        }
        // The result is the field's value, a hyphen, then the error's type. The early return above
        // keeps unmatched values from reaching this line.
        return "${fieldAndError.first.value}-${fieldAndError.second.type}"
    }
}
