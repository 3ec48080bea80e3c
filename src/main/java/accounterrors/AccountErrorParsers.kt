package accounterrors

import com.google.gson.Gson
import com.google.gson.JsonObject
import logging.CrashLogger
import retrofit2.Response

/** What an account call answered when it did not succeed. */
enum class AccountError {
    USER_ALREADY_EXISTS, INVALID_EMAIL, INVALID_PASSWORD, BREACHED_PASSWORD,
    RESET_TOKEN_EXPIRED, RESET_TOKEN_NOT_FOUND, NO_ACCOUNT, UNAUTHORIZED, NETWORK, UNKNOWN,
}

/**
 * Reads the first errorCode of an error body (`{"errors":[{"errorCode":...}]}`); an unreadable
 * body is logged and read as [fallback].
 */
abstract class ErrorBodyParser(private val crashLogger: CrashLogger, private val gson: Gson) {
    protected fun errorCode(response: Response<*>): String? = runCatching {
        gson.fromJson(response.errorBody()?.string(), JsonObject::class.java)
            ?.getAsJsonArray("errors")?.firstOrNull()?.asJsonObject?.get("errorCode")?.asString
    }.onFailure(crashLogger::logException).getOrNull()

    abstract fun parse(response: Response<*>): AccountError
}

/** Errors of the create-account and reset-request calls. */
class AccountErrorParser(crashLogger: CrashLogger, gson: Gson) : ErrorBodyParser(crashLogger, gson) {
    override fun parse(response: Response<*>): AccountError = when (errorCode(response)) {
        "UserAlreadyExists" -> AccountError.USER_ALREADY_EXISTS
        "InvalidEmail" -> AccountError.INVALID_EMAIL
        "InvalidPassword" -> AccountError.INVALID_PASSWORD
        "BreachedPassword" -> AccountError.BREACHED_PASSWORD
        "UserNotFound" -> AccountError.NO_ACCOUNT
        else -> if (response.code() == 409) AccountError.USER_ALREADY_EXISTS else AccountError.UNKNOWN
    }
}

/** Errors of the calls made as the signed-in user. */
class SessionErrorParser(crashLogger: CrashLogger, gson: Gson) : ErrorBodyParser(crashLogger, gson) {
    override fun parse(response: Response<*>): AccountError =
        if (response.code() == 401 || response.code() == 403) AccountError.UNAUTHORIZED else AccountError.UNKNOWN
}

/** Errors of the calls that carry a password-reset token. */
class TokenErrorParser(crashLogger: CrashLogger, gson: Gson) : ErrorBodyParser(crashLogger, gson) {
    override fun parse(response: Response<*>): AccountError = when (errorCode(response)) {
        "ResetTokenExpired" -> AccountError.RESET_TOKEN_EXPIRED
        "BreachedPassword" -> AccountError.BREACHED_PASSWORD
        "InvalidPassword" -> AccountError.INVALID_PASSWORD
        else -> when (response.code()) {
            404 -> AccountError.RESET_TOKEN_NOT_FOUND
            410 -> AccountError.RESET_TOKEN_EXPIRED
            else -> AccountError.UNKNOWN
        }
    }
}
