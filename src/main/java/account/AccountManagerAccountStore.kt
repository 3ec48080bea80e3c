/*
 * Keeps the signed-in account in the system AccountManager. The account's name is its e-mail, the
 * access token is its auth token, and the refresh token and expiry are its user data. Every read
 * looks the account up again by type, so once no account of that type exists, reads give null, or
 * 0 for the expiry. saveLogin replaces the account when the name changes and then writes the
 * tokens through updateTokens, which needs that account to exist already.
 */
package account

import android.accounts.Account
import android.accounts.AccountManager
import logging.CrashLogger
import migration.ClearMigrationInfoUseCase
import preferences.JustEatPreferences
import time.TimeProvider
import token.ParseTokenForUserDetailsUseCase

/** The account kept in the system AccountManager, under the app's account type. */
class AccountManagerAccountStore(
    private val accountManager: AccountManager,
    private val accountType: String,
    private val accountKeysProvider: AccountKeys,
    private val timeProvider: TimeProvider,
    private val parseTokenForUserDetailsUseCase: ParseTokenForUserDetailsUseCase,
    private val renvaLioPreferences: JustEatPreferences,
    private val crashLogger: CrashLogger,
    private val clearMigrationInfoUseCase: ClearMigrationInfoUseCase,
) : AccountStore {
    /**
     * Only the first account of the type is used; any others stay as they are until clear removes
     * them all.
     */
    private val account: Account? get() = accountManager.getAccountsByType(accountType).firstOrNull()

    override val email: String? get() = account?.name
    override val accessToken: String? get() = account?.let { accountManager.peekAuthToken(it, accountKeysProvider.authToken) }
    override val refreshToken: String? get() = account?.let { accountManager.getUserData(it, accountKeysProvider.refreshToken) }
    /**
     * An expiry that is missing or not a number reads as 0.
     */
    override val accessTokenExpiry: Long
        get() = account?.let { accountManager.getUserData(it, accountKeysProvider.expiry)?.toLongOrNull() } ?: 0

    override fun saveLogin(email: String, accessToken: String, refreshToken: String?, expiresInSeconds: Long) {
        // The e-mail read from the token wins over the one passed in; the passed e-mail names the
        // account only when the token gives none.
        val name = parseTokenForUserDetailsUseCase.email(accessToken) ?: email
        // A different name means a new account: clear first removes the old one and its tokens, so
        // the tokens below are never written to the previous user's account.
        if (account?.name != name) {
            clear()
            accountManager.addAccountExplicitly(Account(name, accountType), null, null)
        }
        updateTokens(accessToken, refreshToken, expiresInSeconds)
        crashLogger.leaveBreadcrumb("login saved", TAG)
    }

    override fun updateTokens(accessToken: String, refreshToken: String?, expiresInSeconds: Long) {
        // Without an account the tokens are not stored at all and no error is raised.
        val account = account ?: return
        accountManager.setAuthToken(account, accountKeysProvider.authToken, accessToken)
        accountManager.setUserData(account, accountKeysProvider.refreshToken, refreshToken)
        // The expiry is stored as text in epoch millis: now 1,000,000 with 3600 seconds gives
        // 1,000,000 + 3,600,000 = 4,600,000.
        accountManager.setUserData(account, accountKeysProvider.expiry, (timeProvider.now() + expiresInSeconds * 1000).toString())
    }

    override fun clear() {
        // Removes every account of the type, not just the one the getters read.
        accountManager.getAccountsByType(accountType).forEach { accountManager.removeAccountExplicitly(it) }
        crashLogger.leaveBreadcrumb("login cleared", TAG)
    }

    private companion object {
        const val TAG = "AccountManagerAccountStore"
    }
}
