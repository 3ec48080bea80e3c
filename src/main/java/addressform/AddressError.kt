package addressform

/** Why the address form could not go on. */
sealed class AddressError {
    /** Fields that failed their checks, and why. */
    data class InvalidFields(val errors: Map<AddressField, UserInputValidator.FieldError>) : AddressError()
    data object SaveFailed : AddressError()
    data object DeleteFailed : AddressError()
    /** The default address is kept: another must become the default first. */
    data object DefaultAddressNotDeletable : AddressError()
}
