package config

import javax.inject.Inject

/** The length limits of the account forms. */
class FieldsValidationsConfig @Inject constructor() {
    data class Limits(val maxEmailLength: Int = 50, val maxNameLength: Int = 50)

    fun get(): Limits = Limits()
}
