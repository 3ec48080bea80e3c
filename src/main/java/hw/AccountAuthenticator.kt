/*
 * Connects the system's account manager to the app's accounts. Adding an account returns an intent
 * that opens AccountActivity, carrying the caller's AccountAuthenticatorResponse as an extra. A
 * token request hands back whatever token the account manager already caches; with none cached, it
 * returns that same sign-in intent. The remaining operations return null or report no features.
 * AbstractAuthenticatorService is only an abstract Service base here.
 */
package hw

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Bundle
import com.renvalio.authorization.ui.activity.AccountActivity
import javax.inject.Inject

/** Base of the service the system binds to reach the app's account authenticator. */
abstract class AbstractAuthenticatorService : Service()

/**
 * The app's accounts in the system's account settings: adding one opens the sign-in flow; a
 * token is the one the account holds.
 */
class AccountAuthenticator @Inject constructor(private val application: Application) : AbstractAccountAuthenticator(application) {
    /**
     * The account type, token type, features and options are all ignored. The result is always an
     * intent bundle, so this method never creates the account itself; the opened activity does
     * that.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?,
    ): Bundle = Bundle().apply {
        putParcelable(
            AccountManager.KEY_INTENT,
            Intent(application, AccountActivity::class.java).putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response),
        )
    }

    /**
     * peekAuthToken only reads the token cached for this account and token type; it never
     * refreshes or validates one.
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?, options: Bundle?): Bundle {
        val token = AccountManager.get(application).peekAuthToken(account, authTokenType)
        return Bundle().apply {
            // A found token is returned with the account's name and type, the three keys the
            // account manager expects for a ready token.
            if (token != null) {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, token)
            } else {
                // With no cached token, the caller gets the sign-in intent instead, just as
                // addAccount builds it.
                putParcelable(
                    AccountManager.KEY_INTENT,
                    Intent(application, AccountActivity::class.java).putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response),
                )
            }
        }
    }

    /**
     * These four operations are not supported, so each one answers null.
     */
    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? = null

    /**
     * Always false, for any list of features, including an empty or null one.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
