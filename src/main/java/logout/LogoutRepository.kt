package logout

import account.AccountStore
import javax.inject.Inject

/**
 * Signs the user out on this device: the account's e-mail and tokens are forgotten.
 */
class LogoutRepository @Inject constructor(private val accountStore: AccountStore) {
    fun logout() = accountStore.clear()
}
