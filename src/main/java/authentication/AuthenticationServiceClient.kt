/*
 * Turns sign-in attempts into LoginResult values. Each entry point builds the form fields for its
 * grant type and goes through call, which sends them with the client's Basic header and shared
 * client fields. A 2xx reply whose body has an access token becomes Success, and anything else is
 * read as an error body. An MfaRequired result supplies the token that loginWithMfaCode takes
 * next.
 */
package authentication

import android.util.Base64
import com.renvalio.authorization.api.authentication.AuthenticationService
import com.renvalio.authorization.api.authentication.model.GenericErrorResponse
import com.renvalio.authorization.api.authentication.model.MfaErrorResponse
import kotlinx.serialization.json.Json
import retrofit2.Response
import java.io.IOException
import javax.inject.Inject

/** How a sign-in attempt ended. */
sealed class LoginResult {
    data class Success(val email: String, val token: AccessTokenResponse) : LoginResult()
    data class MfaRequired(val mfaToken: String, val mfaTarget: String) : LoginResult()
    data class ChallengeRequired(val challenge: String) : LoginResult()
    object InvalidCredentials : LoginResult()
    object WrongCode : LoginResult()
    data class Failed(val reason: String) : LoginResult()
}

/**
 * Signs in against the token endpoint: e-mail and password (with the captcha answer when one was
 * asked for), then the MFA code when the account asks for one.
 */
class AuthenticationServiceClient @Inject constructor(private val service: AuthenticationService) {
    /**
     * This parser reads error bodies and skips keys that the error models do not declare instead
     * of failing on them.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun login(username: String, password: String, challengeAnswer: String? = null): LoginResult =
        call(username, "password", challengeAnswer, mapOf("grant_type" to "password", "username" to username, "password" to password))

    suspend fun loginWithMfaCode(email: String, mfaToken: String, code: String): LoginResult =
        call(email, "mfa_otp", null, mapOf("grant_type" to "mfa_otp", "mfa_token" to mfaToken, "otp" to code))

    /** Signs in with a social provider's token; the e-mail comes with the tokens. */
    suspend fun loginWithSocialToken(provider: String, token: String): LoginResult =
        call("", provider, null, mapOf("grant_type" to provider, "token" to token))

    private suspend fun call(email: String, grantType: String, challengeAnswer: String?, fields: Map<String, String>): LoginResult {
        val response = try {
            // A missing challenge answer is sent as an empty string. In fields + CLIENT_FIELDS the
            // right-hand map wins, so client_id and scope always come from CLIENT_FIELDS.
            service.createAccessToken(CLIENT_AUTHORIZATION, grantType, AUTH_TYPE, challengeAnswer.orEmpty(), fields + CLIENT_FIELDS)
        } catch (e: IOException) {
            // Only I/O failures become Failed here; any other exception from the service reaches
            // the caller.
            return LoginResult.Failed(e.message ?: "network")
        }
        // A 2xx reply with no body or a null access token falls through to error. There the error
        // body is absent, so the result is Failed("HTTP 200").
        return response.body()?.takeIf { response.isSuccessful && it.accessToken != null }
            ?.let { LoginResult.Success(email, it) } ?: error(response)
    }

    private fun error(response: Response<AccessTokenResponse>): LoginResult {
        val body = response.errorBody()?.string().orEmpty()
        // A body that does not parse as GenericErrorResponse leaves error null, so the when falls
        // through to Failed with the status, e.g. "HTTP 503".
        val error = runCatching { json.decodeFromString<GenericErrorResponse>(body) }.getOrNull()
        return when (error?.error) {
            "mfa_required" -> json.decodeFromString<MfaErrorResponse>(body).let { LoginResult.MfaRequired(it.mfaToken, it.mfaTarget) }
            "recaptcha_required" -> LoginResult.ChallengeRequired(error.errorDescription)
            "invalid_grant" -> LoginResult.InvalidCredentials
            "invalid_otp" -> LoginResult.WrongCode
            else -> LoginResult.Failed(error?.errorDescription ?: "HTTP ${response.code()}")
        }
    }

    private companion object {
        const val CLIENT_ID = "consumer_android"
        const val AUTH_TYPE = "email"
        /**
         * The header carries the client id with an empty secret: "consumer_android:"
         * Base64-encoded without line breaks.
         */
        val CLIENT_AUTHORIZATION = "Basic " + Base64.encodeToString("$CLIENT_ID:".toByteArray(), Base64.NO_WRAP)
        val CLIENT_FIELDS = mapOf("client_id" to CLIENT_ID, "scope" to "openid mobile_scope offline_access")
    }
}
