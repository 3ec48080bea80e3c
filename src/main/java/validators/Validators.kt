package validators

import javax.inject.Inject

/** An e-mail address, as the account forms check it. */
class EmailValidator @Inject constructor() {
    fun isValid(email: String?): Boolean = validation.EmailValidator.isValid(email)
}

/** A phone number: digits with an optional leading +, spaces, dashes or brackets between them; 7 to 15 digits. */
class PhoneNumberValidator @Inject constructor() {
    private val pattern = Regex("\\+?[0-9 ()-]+")

    fun isValid(phoneNumber: String?): Boolean =
        phoneNumber != null && pattern.matches(phoneNumber.trim()) && phoneNumber.count(Char::isDigit) in 7..15
}
