/*
 * Turns the service's created-account reply into the Account the screens use, filling in any
 * fields the reply left out.
 */
package accountmapping

import accounts.AccountResponse

/** A created account as the screens use it. */
data class Account(val consumerId: String, val email: String, val firstName: String, val lastName: String)

class AccountResponseMapper {
    /**
     * A missing e-mail falls back to the address the caller signed up with; other missing fields
     * become empty strings.
     */
    fun map(response: AccountResponse, email: String): Account = Account(
        consumerId = response.consumerId.orEmpty(),
        email = response.emailAddress ?: email,
        firstName = response.firstName.orEmpty(),
        lastName = response.lastName.orEmpty(),
    )
}
