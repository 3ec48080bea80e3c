package validation

/** An e-mail address: something@domain.tld, without spaces. */
object EmailValidator {
    private val pattern = Regex("[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    fun isValid(email: String?): Boolean = email != null && pattern.matches(email.trim())
}

/** A name: not blank, letters with spaces, hyphens, apostrophes and dots between them. */
object TextValidator {
    private val pattern = Regex("[\\p{L}][\\p{L} .'-]*")

    fun isValid(text: String?): Boolean = text != null && pattern.matches(text.trim())
}

/** One form field and the rules it must pass. */
class FieldValidator<T>(val field: T) {
    interface Rule<T> {
        fun isValid(view: T): Boolean
        fun onInvalid(view: T)
    }

    private val rules = mutableListOf<Rule<T>>()

    fun addRule(rule: Rule<T>): FieldValidator<T> = apply { rules.add(rule) }

    fun setCallback(callback: ValidatedField.ValidationCallback<T>): FieldValidator<T> = addRule(callback)

    /** Checks the rules in order; the first that fails is told, and the field is invalid. */
    fun validate(): Boolean = rules.firstOrNull { !it.isValid(field) }?.also { it.onInvalid(field) } == null
}

object ValidatedField {
    interface ValidationCallback<T> : FieldValidator.Rule<T> {
        override fun isValid(field: T): Boolean
        override fun onInvalid(field: T)
    }
}

/** The fields of a form; a form is valid when each of its fields is. */
class FormValidator {
    private val fields = mutableListOf<FieldValidator<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> addField(field: T): FieldValidator<T> = FieldValidator(field).also { fields.add(it as FieldValidator<Any?>) }

    /** Validates the one field; a field the form does not hold is valid. */
    fun validate(field: Any?): Boolean = fields.filter { it.field === field }.all { it.validate() }

    fun validateField(field: Any?): Boolean = validate(field)

    /** Validates every field, so each invalid field shows its error. */
    fun validate(): Boolean = fields.map { it.validate() }.all { it }

    fun isValid(): Boolean = validate()

    fun reset() = fields.clear()

    fun clear() = reset()
}

/** The rule a new password must meet, and the message that says it. */
class PasswordValidation @javax.inject.Inject constructor(private val application: android.app.Application) {
    class Requirements(private val message: String) {
        fun errorMessage(): String = message
    }

    class Validator {
        fun isValid(password: String): Boolean =
            password.length >= MIN_LENGTH && password.any { it.isLetter() } && password.any { !it.isLetter() }
    }

    fun validator(): Validator = Validator()

    fun requirements(): Requirements =
        Requirements(application.getString(resources.R.string.auth_label_form_error_password_requirements, MIN_LENGTH))

    companion object {
        const val MIN_LENGTH = 8
    }
}
