/*
 * Calls an XML web service through GetLoyaltyPointsInfo, LoyaltyPointsRepositoryImpl and
 * RequestHelper. A fake config for the Netherlands and a signed-in user set on UserRepositoryImpl
 * feed the request. configuration varies the credential and base URL, so one helper covers
 * success, a refused request and an unreachable host. The server records each call, which lets the
 * test read the form fields sent.
 */
package com.telvinor.android.repositories.service

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.sidebar.usecase.GetLoyaltyPointsInfo
import com.telvinor.android.domain.config.model.LoyaltyShopVersion
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepositoryImpl
import com.telvinor.android.repositories.loyaltypoints.datasource.LoyaltyPointsRemoteDataSource
import com.telvinor.android.repositories.service.requests.RequestErrorParser
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration

/** The older flow's XML web service, asked through the program's use cases and request helpers, answered by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyWebServiceTest {
    private val server = BackendServer().start()
    /**
     * Used both as the only country in the fake config's list and as its current country.
     */
    private val netherlands = Country("nl", countryInternalCode = "1", sitecode = 1, loyaltyShopVersion = LoyaltyShopVersion.VERSION_2)

    @Before
    fun setUp() = Prefs.init(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = server.stop()

    /**
     * Only the credential and base URL vary. The default credential is accepted; "wrong" makes the
     * server answer INVALID_CHECKSUM.
     */
    private fun configuration(credential: String = "phone-device-credential", baseUrl: String = server.url) = standInConfiguration(baseUrl, credential)

    /**
     * Builds every repository afresh on each call, so calls within a test share no state.
     */
    private fun loyaltyPoints(configuration: TakeawayConfiguration): Result<*> {
        val config = FakeConfigRepository(Language.NL, listOf(netherlands)) { netherlands }
        val users = UserRepositoryImpl(CoroutineContextProvider())
        // Set before execute, since the request carries this user's details.
        users.setUser(User(email = "jamie@example.com", token = "token-jamie"))
        val languages = LanguageRepositoryImpl(ApplicationProvider.getApplicationContext(), LanguageMapper())
        val repository = LoyaltyPointsRepositoryImpl(LoyaltyPointsRemoteDataSource(RequestHelper(configuration, languages)))
        return runBlocking { GetLoyaltyPointsInfo(config, languages, repository, users).execute() }
    }

    @Test
    fun `a signed-in user gets their loyalty points from the signed web service`() {
        val result = loyaltyPoints(configuration()) as Result.Success<*>
        val points = result.value as com.telvinor.android.repositories.loyaltypoints.model.LoyaltyPointsResult
        assertTrue(points.available)
        // Points are a string, not a number.
        assertEquals("240", points.points)
        // the app's own start-up may call the stand-in too: the test's call is the one loyalty points request
        val form = server.calls.single { it.form()["var1"] == "getloyaltypoints" }.form()
        // var2 carries the signed-in user's email.
        assertEquals("jamie@example.com", form["var2"])
    }

    @Test
    fun `the service's error answer and an unreachable service reach the caller as request errors`() {
        val refused = loyaltyPoints(configuration(credential = "wrong")) as Result.Error
        // The server's error answer becomes a RequestError with code 403 and the server's error
        // text as its message.
        assertEquals(403, (refused.throwable as RequestError).errorCode)
        assertEquals("INVALID_CHECKSUM", refused.throwable!!.message)

        val unreachable = loyaltyPoints(configuration(baseUrl = "http://127.0.0.1:9/")) as Result.Error
        // A host that cannot be reached gives NO_CONNECTION instead.
        assertEquals(RequestErrorParser.NO_CONNECTION, (unreachable.throwable as RequestError).errorCode)
    }
}
