/*
 * Tests the token refresh of authenticated BFF calls against a local BackendServer, going through
 * the hygiene rating repository. setUp stores an expired access token, and each test stores a
 * refresh token that the server either accepts or refuses. repository() builds a service with
 * authentication on, whose interceptor sends the stored access token. On acceptance the expected
 * requests are the rating call, the refresh call, then the rating call again, and both tokens are
 * replaced. On refusal the 401 reaches the caller and both tokens stay as they were.
 */
package com.telvinor.android.repositories.bff

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.repositories.bff.api.v1.services.HygieneRatingService
import com.telvinor.android.repositories.bff.datasource.BaseRemoteDataSource
import com.telvinor.android.repositories.bff.factory.HttpClientBuilderFactory
import com.telvinor.android.repositories.bff.network.Resource
import com.telvinor.android.repositories.hygienerating.HygieneRatingRepository
import com.telvinor.android.repositories.hygienerating.HygieneRatingRequestParameters
import com.telvinor.android.repositories.hygienerating.datasource.HygieneRatingRemoteDataSource
import com.telvinor.android.repositories.hygienerating.model.HygieneRatingDataModel
import com.telvinor.android.repositories.sharedprefs.Prefs
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An authenticated BFF call whose access token has expired gets a new one from the refresh service and is sent again. */
@RunWith(RobolectricTestRunner::class)
class BffTokenRefreshTest {
    private val server = BackendServer().start()
    private val parameters = HygieneRatingRequestParameters("pizza-roma", "DK", "en")

    @Before
    fun setUp() {
        // Prefs needs a context before any token can be saved or read.
        Prefs.init(ApplicationProvider.getApplicationContext())
        Prefs.UserInfo.jwtToken.save("jamie@example.com.1000.expired")
    }

    @After
    fun tearDown() = server.stop()

    /** The hygiene rating service with the authenticator on, its calls carrying the stored access token. */
    private fun repository() = HygieneRatingRepository(HygieneRatingRemoteDataSource(
        BaseRemoteDataSource(server.url, HttpClientBuilderFactory(ApplicationProvider.getApplicationContext()))
            .buildService(HygieneRatingService::class.java, enableAuthentication = true, interceptors = listOf(Interceptor {
                // The token is read from Prefs each time a request passes through, not once when
                // the service is built.
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${Prefs.UserInfo.jwtToken.get()}").build())
            }))
    ))

    @Test
    fun `an expired token is refreshed, both new tokens kept, and the call answered`() = runBlocking {
        // A refresh token that the server accepts.
        Prefs.UserInfo.jwtRefreshToken.save("r-jamie")

        val rating = repository().get(parameters)

        assertEquals(Resource.Success(HygieneRatingDataModel(1, "2026-10-01", "https://inspections.example/reports/pizza-roma")), rating)
        // The new access token still starts with the same email as the expired one.
        assertTrue(Prefs.UserInfo.jwtToken.get().startsWith("jamie@example.com."))
        // The refresh token is replaced as well.
        assertNotEquals("r-jamie", Prefs.UserInfo.jwtRefreshToken.get())
        // The request order shows that the first call failed, a single refresh ran, and the call
        // was then sent once more.
        assertEquals(listOf("/restaurants/pizza-roma/hygiene-rating", "/user/jwt_refresh", "/restaurants/pizza-roma/hygiene-rating"),
            server.calls.map { it.path })
    }

    @Test
    fun `a refused refresh keeps the tokens and answers the call's 401`() = runBlocking {
        // A refresh token that the server refuses.
        Prefs.UserInfo.jwtRefreshToken.save("r-unknown")

        val rating = repository().get(parameters)

        // The failed refresh is not reported on its own. The caller sees the original call's 401
        // code.
        assertEquals(401, (rating as Resource.Error).code)
        assertEquals("jamie@example.com.1000.expired", Prefs.UserInfo.jwtToken.get())
        assertEquals("r-unknown", Prefs.UserInfo.jwtRefreshToken.get())
    }
}
