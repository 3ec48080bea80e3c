package addressform

/** The address form's fields, in the order it shows them. */
enum class AddressField { ADDRESS_NAME, LINE1, LINE2, CITY, ZIP_CODE }
