/*
 * Tests the account use cases of the older flow (addresses, user info with its allowances,
 * allowance overview, legal URLs, iDEAL banks and the remembered bank) against a local
 * BackendServer. Every repository gets the same requestHelper, built in setUp from the server URL.
 * Whether a user is signed in is set on the shared UserRepositoryImpl before each call.
 * server.calls records the requests, so the tests can check how many calls a use case made and
 * whether it made any.
 */
package com.telvinor.android.usecase

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.legal.usecase.GetLegalInfo
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank
import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource
import com.telvinor.android.repositories.allowance.result.AllowanceOverviewMapper
import com.telvinor.android.repositories.allowance.result.AllowanceRemoteRepository
import com.telvinor.android.repositories.config.LegalUrlsLocalDataSource
import com.telvinor.android.repositories.config.LegalUrlsRemoteDataSource
import com.telvinor.android.repositories.config.LegalUrlsRepositoryImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.repositories.idealbanks.IdealBanksRemoteDataSource
import com.telvinor.android.repositories.idealbanks.IdealBanksRepositoryImpl
import com.telvinor.android.repositories.idealbanks.IdealBanksRequestParameters
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.repositories.userinfo.UserInfoRepositoryImpl
import com.telvinor.android.repositories.userinfo.datasources.UserInfoRemoteDataSource
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper
import com.telvinor.android.util.Result
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** The signed-in user's account data of the older flow, asked through its use cases and answered by the web service stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountWebServiceTest {
    /**
     * JUnit 4 creates a new instance per test method, so each test starts its own server with
     * empty call records and stops it in tearDown.
     */
    private val server = BackendServer().start()
    private val netherlands = Country("nl", countryInternalCode = "1", sitecode = 1)
    private val config = FakeConfigRepository(Language.NL, listOf(netherlands)) { netherlands }
    /**
     * Starts with no user, which is the guest case in the last test. The other tests set a user
     * where they need one.
     */
    private val users = UserRepositoryImpl(CoroutineContextProvider())
    private lateinit var requestHelper: RequestHelper

    @Before
    fun setUp() {
        Prefs.init(ApplicationProvider.getApplicationContext())
        val configuration = standInConfiguration(server.url)
        // Built in setUp, after Prefs is initialised, so every repository in a test uses this
        // test's server URL.
        requestHelper = standInRequestHelper(configuration)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a new repository on each call. In the first test the same instance is passed to both
     * use cases, and that is what lets GetUserInfo use the answer already held in memory.
     */
    private fun userInfo() = UserInfoRepositoryImpl(UserInfoRemoteDataSource(requestHelper, UserAddressMapper()))

    @Test
    fun `a signed-in user's addresses of the selected country, allowance and legal pages come from the web service`() {
        users.setUser(User(email = "jamie@example.com", token = "token-jamie"))
        val repository = userInfo()
        // Only addresses of the configuration's current country are asked for, and one address
        // comes back.
        val addresses = runBlocking { GetUserAddresses(config, users, repository).execute() } as Result.Success
        assertEquals(listOf("a-1"), addresses.value.map { it.addressId })
        assertEquals("Keizersgracht", addresses.value.single().streetName)

        // The allowances came with the same answer and are served from memory.
        val info = runBlocking { GetUserInfo(config, users, repository).execute() } as Result.Success
        assertEquals(BigDecimal("12.50"), info.value.takeawayPay.single().amount)
        // The server saw a single getuserinfo request, so the second use case read the stored
        // answer instead of asking again.
        assertEquals(1, server.calls.count { it.form()["var1"] == "getuserinfo" })

        val allowances = runBlocking {
            // The allowance request takes the current user and country directly. The null is the
            // third parameter of AllowanceParameters.
            AllowanceRemoteRepository(AllowanceDataSource(requestHelper)).requestAllowance(AllowanceParameters(users.user, netherlands, null))
        }
        // successBody is only present on a successful answer, and the mapper turns it into
        // overview items, one company here.
        assertEquals("Acme BV", AllowanceOverviewMapper().mapToDomain(allowances.successBody!!).items.single().companyName)

        val legal = runBlocking { GetLegalInfo(config, LegalUrlsRepositoryImpl(LegalUrlsRemoteDataSource(requestHelper), LegalUrlsLocalDataSource())).execute() }
        // The legal URLs are fetched for the configuration's country and looked up by
        // LegalInfoType.
        assertEquals("https://legal.example/nl/privacy", (legal as Result.Success).value.getUrlByLegalType(LegalInfoType.PRIVACY))
    }

    @Test
    fun `a restaurant's iDEAL banks come from the service and the bank chosen last is remembered`() {
        val banks = runBlocking { IdealBanksRepositoryImpl(IdealBanksRemoteDataSource(requestHelper)).load(IdealBanksRequestParameters("pizza-roma")) }
        // The bank names are read after mapBanks, in the order the mapped list gives them.
        assertEquals(listOf("ABN AMRO", "ING", "Rabobank"), banks.successBody!!.mapBanks().map { it.name })
        val unknown = runBlocking { IdealBanksRepositoryImpl(IdealBanksRemoteDataSource(requestHelper)).load(IdealBanksRequestParameters("closed-down")) }
        // An unknown restaurant does not throw. The repository returns its 404 as requestError.
        assertEquals(404, unknown.requestError!!.errorCode)

        val payments = PaymentRepositoryImpl(RecentlyUsedIDealBankLocalDataSource(Prefs.Payment))
        // Nothing has been saved yet, so the read returns an empty value.
        assertEquals("", (runBlocking { GetRecentlyUsedIDealBank(payments).execute() } as Result.Success).value)
        runBlocking { SaveRecentlyUsedIDealBank(payments).execute("ING") }
        // The saved name is stored through Prefs.Payment and read back by a new use case on the
        // same repository.
        assertEquals("ING", (runBlocking { GetRecentlyUsedIDealBank(payments).execute() } as Result.Success).value)
    }

    @Test
    fun `a guest gets no user info and a token the service does not know gets its error`() {
        // Without a user, GetUserInfo fails before any request is made, which the empty call list
        // confirms.
        assertTrue(runBlocking { GetUserInfo(config, users, userInfo()).execute() } is Result.Error)
        assertTrue(server.calls.isEmpty())

        users.setUser(User(email = "jamie@example.com", token = "expired"))
        val refused = runBlocking { GetUserInfo(config, users, userInfo()).execute() } as Result.Error
        // A token the server rejects comes back as a RequestError with code 401 inside
        // Result.Error, not as a thrown exception.
        assertEquals(401, (refused.throwable as RequestError).errorCode)
    }
}
