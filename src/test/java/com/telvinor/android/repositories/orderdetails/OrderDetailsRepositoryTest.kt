package com.telvinor.android.repositories.orderdetails

import androidx.test.core.app.ApplicationProvider
import com.renvalio.stub.BackendServer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl
import com.telvinor.android.repositories.config.mapper.LanguageMapper
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.usecase.ClearOrderDetails
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** A placed order's details of the older flow, read from the web service stand-in's orders. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsRepositoryTest {
    private val server = BackendServer().start()
    private val netherlands = Country("nl", countryInternalCode = "1", sitecode = 1)
    private val users = UserRepositoryImpl(CoroutineContextProvider())
    private lateinit var repository: OrderDetailsRepositoryImpl

    @Before
    fun setUp() {
        Prefs.init(ApplicationProvider.getApplicationContext())
        val configuration = TakeawayConfiguration(
            isDebug = true, isTablet = false, appName = "Takeaway", appVersion = "1.0", systemVersion = "35", countryCode = "nl",
            webServiceBaseUrl = server.url, webServiceVersion = "6.0", webServiceCredentialPhone = "phone-device-credential",
            webServiceCredentialTablet = "tablet-device-credential", webServicePhoneEndpoint = "ws/phone",
            webServiceTabletEndpoint = "ws/tablet", bffBaseUrl = server.url, bffDefaultCacheExpire = 0L
        )
        val requestHelper = RequestHelper(configuration, LanguageRepositoryImpl(ApplicationProvider.getApplicationContext(), LanguageMapper()))
        repository = OrderDetailsRepositoryImpl(OrderDetailsRemoteDataSource(requestHelper), OrderDetailsLocalDataSource())
    }

    @After
    fun tearDown() = server.stop()

    private fun params(orderId: String, clientId: String = "guest-client") = OrderDetailsRequestParameters(users.user, orderId, clientId, netherlands)

    private fun requests() = server.calls.count { it.form()["var1"] == "getorderdetails" }

    @Test
    fun `a signed-in user's order comes with its lines, costs and total, is kept, and is asked again once cleared`() {
        users.setUser(User(email = "jamie@example.com", token = "token-jamie"))
        val details = runBlocking { repository.get(params("lo-1")) }.successBody!!
        assertEquals("NL-4711", details.orderNumber)
        assertEquals("pizza-roma", details.restaurantId)
        assertEquals(listOf("Margherita", "Cola"), details.products.map { it.name })
        assertEquals(listOf("Extra cheese"), details.products.first().additions.map { it.name })
        // 9.50 + 1.25 + 2.75 + 2.50 delivery - 1.00 discount
        assertEquals(BigDecimal("15.00"), details.totalPrice)
        assertEquals(OrderMode.DELIVERY, details.orderMode)
        assertEquals("Damrak 5", details.deliveryAddress?.streetNameAndHouseNumber?.text)
        assertEquals(false, details.tippingStatus.isDisabled)

        runBlocking { repository.get(params("lo-1"), CachePolicy(CachePolicy.Type.ALWAYS)) }
        assertEquals(1, requests())

        val config = FakeConfigRepository(Language.NL, listOf(netherlands)) { netherlands }
        val clientIds = object : ClientIdsRepository {
            override fun getClientId() = "guest-client"
            override fun setClientId(clientId: String) = Unit
        }
        runBlocking { ClearOrderDetails(repository, config, clientIds, users).execute(ClearOrderDetails.Parameters("lo-1")) }
        runBlocking { repository.get(params("lo-1"), CachePolicy(CachePolicy.Type.ALWAYS)) }
        assertEquals(2, requests())
    }

    @Test
    fun `an unknown order id, or another installation's guest order, is an error`() {
        val unknown = runBlocking { repository.get(params("lo-404")) }
        assertNull(unknown.successBody)
        assertEquals("ORDER_NOT_FOUND", unknown.requestError?.message)

        assertEquals("NL-4712", runBlocking { repository.get(params("lo-2")) }.successBody?.orderNumber)
        assertNull(runBlocking { repository.get(params("lo-2", clientId = "other-client"), CachePolicy(CachePolicy.Type.REFRESH)) }.successBody)
    }
}
