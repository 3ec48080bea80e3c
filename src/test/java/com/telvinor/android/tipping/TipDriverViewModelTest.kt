/*
 * Tests the courier-tip screen's view model end to end against a local BackendServer, which
 * answers the web-service calls, serves the payment page and keeps the orders whose tip field is
 * checked afterwards. setUp builds real use cases, repositories and mappers over that server and
 * an in-memory Room database, then sets the screen arguments. Each test calls loadInitialData
 * first and confirmTip after it. A browser payment is then finished by posting to the page and
 * passing the returned Location to onBrowserResult, while a Google Pay tip is finished by a second
 * confirmTip that carries the payment JSON. Because the view model's main context runs on
 * Dispatchers.IO, every read goes through await, which polls until a value appears.
 */
package com.telvinor.android.tipping

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank
import com.telvinor.android.core.payment.SaveRecentlyUsedIDealBank
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodMapper
import com.telvinor.android.core.tipping.usecase.GetCurrency
import com.telvinor.android.core.tipping.usecase.GetTipAmount
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages
import com.telvinor.android.repositories.config.ConfigRemoteDataSource
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.CountryMapper
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepositoryImpl
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.payment.PaymentRepositoryImpl
import com.telvinor.android.repositories.payment.datasource.RecentlyUsedIDealBankLocalDataSource
import com.telvinor.android.repositories.payment.mapper.GooglePayJSONMapper
import com.telvinor.android.repositories.restaurant.RestaurantRepositoryImpl
import com.telvinor.android.repositories.restaurant.datasources.MenuHeaderUrlLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantLocalDataSource
import com.telvinor.android.repositories.restaurant.datasources.RestaurantRemoteDataSource
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepositoryImpl
import com.telvinor.android.repositories.tipping.RemoteTippingPaymentDataSource
import com.telvinor.android.repositories.tipping.Tipping
import com.telvinor.android.repositories.tipping.TippingPaymentRepositoryImpl
import com.telvinor.android.repositories.tipping.TippingRepository
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource
import com.telvinor.android.repositories.tipping.mapper.TippingPlacePaymentMapper
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusDataSource
import com.telvinor.android.repositories.tipping.paymentstatus.mapper.TippingPaymentStatusMapper
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepositoryImpl
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.ui.widget.CardState
import com.telvinor.android.usecase.ClearOrderDetails
import com.telvinor.android.usecase.PlaceTipPayment
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.standInConfiguration
import support.standInRequestHelper

/** Tipping the courier of a placed order, through the tip screen's model, against the web service and payment page stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TipDriverViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started while the class is constructed, and JUnit 4 builds a new instance for every test
     * method, so each test gets its own server with fresh order data; tearDown stops it.
     */
    private val server = BackendServer().start()
    private val nl = Country("nl", countryInternalCode = "1", sitecode = 1)
    /**
     * Created in setUp rather than at construction so it can be closed in tearDown after the
     * payment status job is cancelled.
     */
    private lateinit var cache: TakeawayDatabase
    private lateinit var viewModel: TipDriverViewModel

    @Before
    fun setUp() {
        // Both singletons are initialised before any repository is built, because the payment
        // repository below reads Prefs.Payment while it is constructed.
        Prefs.init(app)
        TextProvider.init(app)
        // The in-memory database is shared by the country and restaurant repositories, and it is
        // lost when it is closed.
        cache = Room.inMemoryDatabaseBuilder(app, TakeawayDatabase::class.java).build()
        val configuration = standInConfiguration(server.url)
        val requestHelper = standInRequestHelper(configuration)
        // The configuration offers only the Dutch language and this one country, and its lambda
        // always answers nl as the current country.
        val config = FakeConfigRepository(Language.NL, listOf(nl)) { nl }
        val countries = CountryRepositoryImpl(ConfigRemoteDataSource(FastlyRequestHelper(configuration)), cache, configuration, CountryMapper())
        // Sets the selected country directly, so the tipping and Google Pay use cases that read it
        // do not need a config fetch first.
        countries.country = nl
        // A user with a token is stored before the view model exists, so the use cases that place
        // a tip, clear order details or read the policy all find a signed-in user.
        val users = UserRepositoryImpl(CoroutineContextProvider()).apply { setUser(User(email = "jamie@example.com", token = "token-jamie")) }
        // The dynamic proxy answers every method of ClientIdsRepository with an empty String,
        // whatever the method is.
        val clientIds = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientIdsRepository::class.java)) { _, _, _ -> "" } as ClientIdsRepository
        val orderDetails = OrderDetailsRepositoryImpl(OrderDetailsRemoteDataSource(requestHelper), OrderDetailsLocalDataSource())
        val restaurants = RestaurantRepositoryImpl(
            RestaurantRemoteDataSource(FastlyRequestHelper(configuration)), cache, MenuHeaderUrlLocalDataSource(), RestaurantLocalDataSource()
        )
        val payments = PaymentRepositoryImpl(RecentlyUsedIDealBankLocalDataSource(Prefs.Payment))
        // The same requestHelper and countries instances feed several use cases, so all of them
        // talk to this test's server with the same country.
        viewModel = TipDriverViewModel(
            config, GetTippingPercentages(TippingRepository()), GetTipAmount(Tipping()),
            PlaceTipPayment(PlaceTippingPaymentRepositoryImpl(TippingPlacePaymentDataSource(requestHelper)), users, clientIds, countries,
                TippingPlacePaymentMapper(), GooglePayJSONMapper()),
            ClearOrderDetails(orderDetails, config, clientIds, users),
            GetTippingPaymentMethods(countries, TippingPaymentRepositoryImpl(RemoteTippingPaymentDataSource(FastlyRequestHelper(configuration))), TippingPaymentMethodMapper()),
            ReadableTippingPaymentsMapper(), GetCurrency(config),
            GetTippingPaymentStatus(TippingPaymentStatusRepositoryImpl(TippingPaymentStatusDataSource(requestHelper)), TippingPaymentStatusMapper()),
            GetRecentlyUsedIDealBank(payments), SaveRecentlyUsedIDealBank(payments),
            GetTipDistributionPolicy(LanguageRepositoryImpl(app, LanguageMapper()), restaurants, users, orderDetails, clientIds, countries),
            AnalyticsPaymentMethodMapper(), AnalyticsTippingStatusConverter(),
            object : CoroutineContextProvider() { override val main = Dispatchers.IO }
        )
        // Default arguments for every test. The false is googlePaySupportedDevice, the field that
        // the Google Pay test flips with copy.
        viewModel.arguments = TipDriverArguments.OrderBased("lo-100", BigDecimal("12.75"), "tipping://orderdetails", false, "TK-100")
    }

    @After
    fun tearDown() {
        // The status job is cancelled before the database and server below are closed, so it does
        // not keep running after they are gone.
        viewModel.cancelPaymentStatusJob()
        cache.close()
        server.stop()
    }

    /**
     * Returns the first non-null value of read. Each round idles the main looper, so work posted
     * to it runs, and then sleeps 25 ms. That gives 200 rounds, about 5 seconds, before it fails.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("no value")
    }

    /** The stand-in provider's page answered as a payer would; the Location it returns to. */
    private fun answerPaymentPage(url: String, result: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        // Redirects are not followed, so the page's answer keeps its Location header, which is the
        // return address handed to onBrowserResult.
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        // The form field carries the payer's choice. The tests send paid, cancelled and refused.
        outputStream.use { it.write("result=$result".toByteArray()) }
        getHeaderField("Location").also { disconnect() }
    }

    /**
     * Reads the tip that the server recorded on order lo-100, so the tests can check what a
     * payment actually changed on the order and not only the screen state.
     */
    private fun orderTip() = server.data.getAsJsonArray("legacyOrders").map { it.asJsonObject }.first { it["orderId"].asString == "lo-100" }["tip"].asString

    @Test
    fun `a tip paid on the provider's page is read back as paid and added to the order`() {
        viewModel.loadInitialData()
        // Google Pay is offered only where the device supports it.
        assertEquals(listOf(3, 18, 6), await { viewModel.paymentMethods.value }.map { it.paymentMethodId })
        // The expected amounts fit one tenth of the total rounded half up to cents: 12.75 gives
        // 1.275, read as 1.28, and the restaurant test's 20.00 gives 2.00.
        assertEquals(BigDecimal("1.28"), await { viewModel.tipAmount.value })
        assertEquals(TipDistributionPolicy.DIRECTLY_TO_COURIER, await { viewModel.tipDistributionPolicy.value })

        viewModel.confirmTip()
        // The URL of the payment page that the view model asks the browser to open, so it is used
        // below as the address to post to.
        val page = await { viewModel.startBrowser.value }
        // The state stays PENDING until the browser result and the status check come back.
        assertEquals(CardState.PENDING, await { viewModel.paymentState.value })

        val back = answerPaymentPage(page, "paid")
        viewModel.onBrowserResult(Uri.parse(back))
        // onBrowserResult alone does not settle the state here. The status is asked for
        // explicitly, and the await skips PENDING until a final state arrives.
        viewModel.getTippingPaymentStatus()
        assertEquals(CardState.SUCCESS, await { viewModel.paymentState.value?.takeIf { it != CardState.PENDING } })
        // The order on the server now carries the same 1.28 that was paid.
        assertEquals("1.28", orderTip())
    }

    @Test
    fun `right after ordering, the tip goes by the restaurant's distribution policy and is placed on the order sent`() {
        // Restaurant-based arguments take the place of the order-based defaults before any data is
        // loaded.
        viewModel.arguments = TipDriverArguments.RestaurantBased("sushi-zen", "order-info-9", BigDecimal("20.00"), "tipping://orderdetails", false, "TK-9")
        viewModel.loadInitialData()
        assertEquals(TipDistributionPolicy.DISTRIBUTED_BY_RESTAURANT, await { viewModel.tipDistributionPolicy.value })
        // Waiting until a method is selected and the amount is known makes sure confirmTip has
        // both before it starts the payment.
        await { viewModel.selectedPaymentMethod.value }
        assertEquals(BigDecimal("2.00"), await { viewModel.tipAmount.value })
        viewModel.confirmTip()
        // Only the start of the page URL is fixed, because the rest differs per payment.
        assertTrue(await { viewModel.startBrowser.value }.startsWith("${server.url}tip-payment/"))
    }

    @Test
    fun `a Google Pay tip is paid at once with the token Google Pay answered`() {
        // Only googlePaySupportedDevice changes; every other order argument stays the same.
        viewModel.arguments = (viewModel.arguments as TipDriverArguments.OrderBased).copy(googlePaySupportedDevice = true)
        viewModel.loadInitialData()
        // With the flag on, the Google Pay method is appended after the three browser methods, so
        // its position is index 3.
        assertEquals(30, await { viewModel.paymentMethods.value }.last().paymentMethodId)
        viewModel.setSelectedPaymentMethodIndex(3)
        // The selection is awaited until it really is the Google Pay method, because a default
        // selection can be set before index 3 is applied.
        assertEquals(30, await { viewModel.selectedPaymentMethod.value?.takeIf { it.paymentMethodId == 30 } }.paymentMethodId)
        await { viewModel.tipAmount.value }

        viewModel.confirmTip()
        // The first confirmTip for Google Pay opens no browser. It emits the data for the Google
        // Pay sheet, with the tip, currency and country taken from the selected country and the
        // configuration.
        assertEquals(GooglePayData("1", "nl", BigDecimal("1.28"), "EUR", "Netherlands"), await { viewModel.startGooglePayment.value })
        // The second confirmTip passes the payment JSON that Google Pay would return. The tip is
        // placed with its token and succeeds without any status polling.
        viewModel.confirmTip(JSONObject("""{"paymentMethodData": {"tokenizationData": {"token": "tok-1"},
            "info": {"assuranceDetails": {"accountVerified": true, "cardHolderAuthenticated": false}}}}"""))
        assertEquals(CardState.SUCCESS, await { viewModel.paymentState.value })
        assertEquals("1.28", orderTip())
    }

    @Test
    fun `a cancelled payment ends the tip, and after a retry a second failure cannot be retried`() {
        viewModel.loadInitialData()
        await { viewModel.selectedPaymentMethod.value }
        await { viewModel.tipAmount.value }
        viewModel.confirmTip()
        val first = await { viewModel.startBrowser.value }
        // A cancelled page sends the payer back with resultCode=cancelled in the Location query.
        val back = answerPaymentPage(first, "cancelled")
        assertTrue(back.contains("resultCode=cancelled"))
        viewModel.onBrowserResult(Uri.parse(back))
        assertEquals(CardState.CANCELLED, await { viewModel.paymentState.value?.takeIf { it != CardState.PENDING } })
        // A cancelled payment leaves no invoice key behind.
        assertEquals(null, viewModel.invoiceKey)

        // After restartTipping a new payment can be started with the same amount and method.
        viewModel.restartTipping()
        viewModel.confirmTip()
        // The await waits for a page URL different from the first one, so the stale value from the
        // cancelled attempt is not answered again.
        val again = answerPaymentPage(await { viewModel.startBrowser.value?.takeIf { it != first } }, "refused")
        viewModel.onBrowserResult(Uri.parse(again))
        // A refused second attempt ends in ERROR_NO_RETRY and not in a state that can be retried.
        assertEquals(CardState.ERROR_NO_RETRY, await { viewModel.paymentState.value?.takeIf { it == CardState.ERROR_NO_RETRY } })
        // Neither attempt changed the tip that the server holds for the order.
        assertEquals("0.00", orderTip())
    }
}
