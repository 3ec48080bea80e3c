/*
 * Runs one refresh-token exchange and reduces the reply to a RefreshResult: new tokens, a refusal,
 * or a failure with its reason. DefaultAuthStateProvider acts on each of these cases.
 */
package authorizationclient

import android.util.Base64
import com.renvalio.authorization.api.authorize.service.AuthorizationService
import java.io.IOException
import javax.inject.Inject

/** How a token refresh ended. */
sealed class RefreshResult {
    data class Refreshed(val accessToken: String, val refreshToken: String?, val expiresInSeconds: Long) : RefreshResult()
    object Refused : RefreshResult()
    data class Failed(val reason: String) : RefreshResult()
}

/**
 * Exchanges a refresh token for new tokens at the identity token endpoint.
 */
class AuthorizationServiceClient @Inject internal constructor(private val service: AuthorizationService) {
    suspend fun refresh(refreshToken: String): RefreshResult {
        val response = try {
            service.connect(
                CLIENT_AUTHORIZATION, GRANT_TYPE, AUTH_TYPE,
                mapOf("grant_type" to GRANT_TYPE, "refresh_token" to refreshToken, "client_id" to CLIENT_ID),
            )
        } catch (e: IOException) {
            // Network errors become Failed, not Refused, so the caller keeps the stored tokens and
            // only logs the failure.
            return RefreshResult.Failed(e.message ?: "network")
        }
        val body = response.body()
        return when {
            response.isSuccessful && body?.accessToken != null ->
                RefreshResult.Refreshed(body.accessToken, body.refreshToken, body.expiresIn ?: 0)
            // Only 400 and 401 count as the refresh token being rejected; a code such as 403 or
            // 500 falls through to Failed.
            response.code() in 400..401 -> RefreshResult.Refused
            else -> RefreshResult.Failed("HTTP ${response.code()}")
        }
    }

    private companion object {
        const val CLIENT_ID = "consumer_android"
        const val GRANT_TYPE = "refresh_token"
        const val AUTH_TYPE = "email"
        val CLIENT_AUTHORIZATION = "Basic " + Base64.encodeToString("$CLIENT_ID:".toByteArray(), Base64.NO_WRAP)
    }
}
