/*
 * Checks a displayed address and returns each failing field with its reason. Any field that
 * ViewsConfiguration marks required and that is blank gets REQUIRED, and a non-blank postcode that
 * fails the pattern gets INVALID_FORMAT. An empty map means the address passes.
 */
package addressform

import javax.inject.Inject

/** The address form's field checks: required fields filled, and a postcode of letters, digits, spaces and dashes. */
class UserInputValidator @Inject constructor(private val viewsConfiguration: ViewsConfiguration) {

    enum class FieldError { REQUIRED, INVALID_FORMAT }

    fun validate(address: DisplayAddress): Map<AddressField, FieldError> = buildMap {
        viewsConfiguration.requiredFields.filter { valueOf(address, it).isBlank() }.forEach { put(it, FieldError.REQUIRED) }
        val zip = address.zipCode.trim()
        // A blank postcode is left to the required check, so the two checks never both apply to
        // it; " 1010 " trims to "1010" and passes, while "#1234" fails.
        if (zip.isNotEmpty() && !ZIP_CODE.matches(zip)) put(AddressField.ZIP_CODE, FieldError.INVALID_FORMAT)
    }

    private fun valueOf(address: DisplayAddress, field: AddressField) = when (field) {
        AddressField.ADDRESS_NAME -> address.addressName
        AddressField.LINE1 -> address.line1
        AddressField.LINE2 -> address.line2
        AddressField.CITY -> address.city
        AddressField.ZIP_CODE -> address.zipCode
    }

    private companion object {
        /**
         * Must match the whole string, 2 to 10 characters long, starting with a letter or digit:
         * "1010" and "SW1A 1AA" pass, while "1" and "-123" fail.
         */
        val ZIP_CODE = Regex("[A-Za-z0-9][A-Za-z0-9 -]{1,9}")
    }
}
