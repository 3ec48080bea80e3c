package account

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Turns the "Requires-User-Auth: true" marker of a service method into the signed-in account's
 * bearer token; a call without the marker goes out as it is.
 */
class AccountAuthInterceptor @Inject constructor(private val accountStore: AccountStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(HEADER) == null) return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(HEADER)
        accountStore.accessToken?.let { builder.header("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val HEADER = "Requires-User-Auth"
    }
}
