/*
 * Keeps the signed-in account's e-mail, tokens and expiry as four SharedPreferences entries under
 * the names that AccountKeys gives. Reads return null, or 0 for the expiry, when an entry is
 * missing. saveLogin writes the e-mail and then the tokens through updateTokens. clear removes all
 * four entries and then clears the migration info kept in the same preferences.
 */
package account

import android.content.SharedPreferences
import logging.CrashLogger
import migration.ClearMigrationInfoUseCase
import preferences.JustEatPreferences
import time.TimeProvider
import token.ParseTokenForUserDetailsUseCase

/** The account kept in the app's SharedPreferences. */
class SharedPreferencesAccountStore(
    private val sharedPreferences: SharedPreferences,
    private val renvaLioPreferences: JustEatPreferences,
    private val timeProvider: TimeProvider,
    private val parseTokenForUserDetailsUseCase: ParseTokenForUserDetailsUseCase,
    private val clearMigrationInfoUseCase: ClearMigrationInfoUseCase,
    private val crashLogger: CrashLogger,
    private val keys: AccountKeys = AccountKeys(AuthTokenKeyNameConfig(), RefreshTokenKeyNameConfig()),
) : AccountStore {
    override val email: String? get() = sharedPreferences.getString(keys.email, null)
    override val accessToken: String? get() = sharedPreferences.getString(keys.authToken, null)
    override val refreshToken: String? get() = sharedPreferences.getString(keys.refreshToken, null)
    override val accessTokenExpiry: Long get() = sharedPreferences.getLong(keys.expiry, 0)

    override fun saveLogin(email: String, accessToken: String, refreshToken: String?, expiresInSeconds: Long) {
        // The e-mail read from the token takes precedence; the passed e-mail is stored only when
        // the token gives none.
        sharedPreferences.edit()
            .putString(keys.email, parseTokenForUserDetailsUseCase.email(accessToken) ?: email)
            .apply()
        updateTokens(accessToken, refreshToken, expiresInSeconds)
        crashLogger.leaveBreadcrumb("login saved", TAG)
    }

    override fun updateTokens(accessToken: String, refreshToken: String?, expiresInSeconds: Long) {
        // The three values go in one edit, so they are applied together; the expiry is now plus
        // the seconds in millis, so 60 seconds gives now + 60,000.
        sharedPreferences.edit()
            .putString(keys.authToken, accessToken)
            .putString(keys.refreshToken, refreshToken)
            .putLong(keys.expiry, timeProvider.now() + expiresInSeconds * 1000)
            .apply()
    }

    override fun clear() {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // reads made right after clear already see null.
        sharedPreferences.edit().remove(keys.email).remove(keys.authToken).remove(keys.refreshToken).remove(keys.expiry).apply()
        clearMigrationInfoUseCase(sharedPreferences)
        crashLogger.leaveBreadcrumb("login cleared", TAG)
    }

    private companion object {
        const val TAG = "SharedPreferencesAccountStore"
    }
}
