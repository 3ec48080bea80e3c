/*
 * Reads placed-order details through OrderDetailsRepositoryImpl from an XML web service served by
 * a local BackendServer. Every call uses a REFRESH cache policy. The first test covers access: the
 * owner with the right token, or no user with a client id, gets the order; a wrong token gives no
 * body and an unknown id a 404. The second builds GetAgeRestrictionsForOrder from a fixed
 * MenuRulesRepository and proxy fakes for user, client id and country. It checks that the rules on
 * an order's additions are collected.
 */
package com.telvinor.android.repositories.orderdetails

import com.renvalio.stub.BackendServer
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.menurules.MenuRulesRequestParameters
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.menurules.repository.MenuRulesRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsLocalDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRemoteDataSource
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder
import com.telvinor.android.util.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** A placed order's details from the older flow's XML web service stand-in, and the age rules on its lines. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    private val server = BackendServer().start()
    private val nl = Country("nl", countryInternalCode = "1")
    /**
     * The token is what separates this user from the wrong-token user below, who has the same
     * email.
     */
    private val jamie = User(email = "jamie@example.com", token = "token-jamie")
    /**
     * Shared by both tests of an instance; the age-rule test passes it into the use case as the
     * source of order details.
     */
    private val repository = OrderDetailsRepositoryImpl(
        OrderDetailsRemoteDataSource(standInRequestHelper(standInConfiguration(server.url))),
        OrderDetailsLocalDataSource()
    )

    @After
    fun tearDown() = server.stop()

    /**
     * The request always names the Netherlands; the client id is only set for the anonymous case.
     */
    private fun get(user: User?, orderId: String, clientId: String? = null) = runBlocking {
        repository.get(OrderDetailsRequestParameters(user, orderId, clientId, nl), CachePolicy(CachePolicy.Type.REFRESH))
    }

    @Test
    fun `the owner reads the order with its lines and total, others and unknown ids get an error`() {
        val details = get(jamie, "lo-100").successBody!!
        assertEquals("Pizza Roma", details.restaurantName)
        assertEquals(listOf("s-margherita-m", "s-cola"), details.products.map { it.productId })
        assertEquals("a-olives", details.products[0].additions.single().additionId)
        // toPlainString keeps the scale and avoids exponent notation, so "2.50" checks two
        // decimals as well as the value.
        assertEquals("2.50", details.deliveryCost.toPlainString())
        assertEquals("14.25", details.totalPrice.toPlainString())
        // With no user, the client id alone is enough to read the order.
        assertEquals("TK-100", get(null, "lo-100", "client-1").successBody?.orderNumber)

        // A wrong token with the right email gives no body.
        assertNull(get(User(email = "jamie@example.com", token = "wrong"), "lo-100").successBody)
        assertEquals(404, get(jamie, "lo-999").requestError?.errorCode)
    }

    @Test
    fun `an order's age rules come from its lines and additions`() = runBlocking {
        // Whatever the parameters, only the addition a-olives is restricted, to age 16.
        val rules = object : MenuRulesRepository {
            override suspend fun getMenuRules(parameters: MenuRulesRequestParameters, cachePolicy: CachePolicy) =
                MenuRulesDomainModel(additionRules = mapOf("a-olives" to listOf(ProductAgeRestrictionDomainModel(16))))
        }
        // Answers by method name alone; arguments are ignored and any unlisted name throws with
        // that name.
        fun <T> fake(type: Class<T>, answer: (String) -> Any?) =
            type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
        val ageRules = GetAgeRestrictionsForOrder(
            rules, repository,
            fake(UserRepository::class.java) { if (it == "getUser") jamie else error(it) },
            fake(ClientIdsRepository::class.java) { if (it == "getClientId") "client-x" else error(it) },
            fake(CountryRepository::class.java) { if (it == "getCountry" || it == "getCurrentCountry") nl else error(it) }
        )
        // lo-100's first line has the addition a-olives, so its rule is the only result and lines
        // without rules add nothing.
        assertEquals(Result.Success(listOf(ProductAgeRestrictionDomainModel(16))), ageRules.execute(GetAgeRestrictionsForOrder.Parameters("lo-100")))
        // An order the server does not know turns into Result.Error whose message names the id.
        assertEquals(Result.Error("could not get order with id lo-404"), ageRules.execute(GetAgeRestrictionsForOrder.Parameters("lo-404")))
    }
}
