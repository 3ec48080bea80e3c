package addressform

import javax.inject.Inject

/** The address form's fields: those shown and those that must be filled. */
class ViewsConfiguration @Inject constructor() {
    val fields: List<AddressField> = AddressField.entries
    val requiredFields: Set<AddressField> = setOf(AddressField.LINE1, AddressField.CITY, AddressField.ZIP_CODE)
}
