/*
 * Answers every token request with a 401 whose error code is "not_signed_in".
 * AuthenticationServiceClient has no case for that code, so each sign-in made through this service
 * ends as a Failed result.
 */
package authentication

import com.renvalio.authorization.api.authentication.AuthenticationService
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Stands in when no authentication URL is configured: nobody can sign in.
 */
object StubAuthenticationService : AuthenticationService {
    override suspend fun createAccessToken(
        authorizationHeader: String,
        grantTypeHeader: String,
        authType: String,
        recaptchaAnswer: String,
        fields: Map<String, String>,
    ): Response<AccessTokenResponse> =
        Response.error(401, """{"error":"not_signed_in","error_description":"Sign-in is not available"}""".toResponseBody())
}
