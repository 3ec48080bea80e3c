/*
 * Runs the account calls against the country's tenant and turns each reply into an AccountResult
 * instead of throwing. Every call goes through io, which moves it onto the IO dispatcher and turns
 * an IOException into a NETWORK failure. One of three parsers reads the error replies, chosen by
 * the kind of call: account errors for creating accounts and asking for resets, token errors for
 * reset-link calls, and session errors for deletion. createAccount also signs the new account in
 * before it returns.
 */
package accountservice

import accounterrors.AccountError
import accounterrors.AccountErrorParser
import accounterrors.SessionErrorParser
import accounterrors.TokenErrorParser
import accountmapping.Account
import accountmapping.AccountResponseMapper
import accounts.CreateAccountRequest
import accounts.CreateGuestAccountRequest
import accounts.OnCreateAccountHandler
import accounts.PasswordRequest
import accounts.ResetPasswordRequest
import appconfig.CountryCode
import authentication.LoginResult
import com.renvalio.authorization.api.accounts.service.global.GlobalAuthenticatedAccountService
import com.renvalio.authorization.api.accounts.service.global.GlobalUnauthenticatedAccountService
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/** The outcome of an account call. */
sealed class AccountResult<out T> {
    data class Success<T>(val value: T) : AccountResult<T>()
    /**
     * With the covariant out T, a Failure of AccountResult<Nothing> fits wherever any
     * AccountResult<T> is expected.
     */
    data class Failure(val error: AccountError) : AccountResult<Nothing>()
}

/** A created account and how signing it in went. */
data class CreatedAccount(val account: Account, val autoLogin: LoginResult)

/**
 * The account service of the country's tenant: create accounts (and sign them in), password
 * resets, account deletion.
 */
class GlobalAccountServiceClient internal constructor(
    private val unauthenticatedAccountService: GlobalUnauthenticatedAccountService,
    private val authenticatedAccountService: GlobalAuthenticatedAccountService,
    private val countryCode: CountryCode,
    private val onCreateAccountHandler: OnCreateAccountHandler,
    private val accountResponseMapper: AccountResponseMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val accountErrorParser: AccountErrorParser,
    private val sessionErrorParser: SessionErrorParser,
    private val tokenErrorParser: TokenErrorParser,
) {
    /**
     * The tenant is read on each call from the country code's enum name in lower case, so a
     * constant named UK gives "uk".
     */
    private val tenant: String get() = countryCode.name.lowercase()

    suspend fun createAccount(email: String, password: String, firstName: String, lastName: String, marketingOptIn: Boolean): AccountResult<CreatedAccount> =
        io {
            val response = unauthenticatedAccountService.createAccount(tenant, CreateAccountRequest(email, password, firstName, lastName, marketingOptIn))
            val body = response.body()
            // A successful status with no body still counts as a failure and goes to the error
            // parser.
            if (response.isSuccessful && body != null) {
                // The sign-in runs only after the account exists, and its outcome is carried along
                // as it is: a failed sign-in still gives Success with that LoginResult inside.
                AccountResult.Success(CreatedAccount(accountResponseMapper.map(body, email), onCreateAccountHandler.onAccountCreated(email, password)))
            } else {
                AccountResult.Failure(accountErrorParser.parse(response))
            }
        }

    suspend fun createGuestAccount(email: String, firstName: String, lastName: String): AccountResult<Account> = io {
        try {
            // This service call returns the body directly, so an error status arrives as an
            // HttpException rather than as a Response to check.
            AccountResult.Success(accountResponseMapper.map(unauthenticatedAccountService.createGuestAccount(tenant, CreateGuestAccountRequest(email, firstName, lastName)), email))
        } catch (e: HttpException) {
            // The response inside the exception is parsed just as createAccount parses its failed
            // replies.
            AccountResult.Failure(accountErrorParser.parse(e.response()!!))
        }
    }

    /** Asks for a reset e-mail; an address without an account gives NO_ACCOUNT. */
    suspend fun resetPassword(email: String): AccountResult<Unit> = io {
        val response = unauthenticatedAccountService.resetPassword(tenant, ResetPasswordRequest(email))
        if (response.isSuccessful) AccountResult.Success(Unit) else AccountResult.Failure(accountErrorParser.parse(response))
    }

    /** Checks a reset link's token; gives the e-mail it was issued for. */
    suspend fun getPasswordResetFlow(token: String): AccountResult<String> = io {
        val response = unauthenticatedAccountService.getPasswordResetFlow(tenant, token)
        val body = response.body()
        // A valid token whose body has no e-mail gives Success with an empty string.
        if (response.isSuccessful && body != null) AccountResult.Success(body.emailAddress.orEmpty()) else AccountResult.Failure(tokenErrorParser.parse(response))
    }

    suspend fun changePassword(token: String, password: String): AccountResult<Unit> = io {
        val response = unauthenticatedAccountService.changePassword(tenant, token, PasswordRequest(password))
        if (response.isSuccessful) AccountResult.Success(Unit) else AccountResult.Failure(tokenErrorParser.parse(response))
    }

    suspend fun deleteAccount(): AccountResult<Unit> = io {
        val response = authenticatedAccountService.deleteAccount(tenant)
        if (response.isSuccessful) AccountResult.Success(Unit) else AccountResult.Failure(sessionErrorParser.parse(response))
    }

    /**
     * Only IOException is caught here; any other exception thrown by a call reaches the caller.
     * withContext lets callers start these calls from the main thread.
     */
    private suspend fun <T> io(block: suspend () -> AccountResult<T>): AccountResult<T> = withContext(coroutineDispatchers.io) {
        try {
            block()
        } catch (e: IOException) {
            AccountResult.Failure(AccountError.NETWORK)
        }
    }
}
