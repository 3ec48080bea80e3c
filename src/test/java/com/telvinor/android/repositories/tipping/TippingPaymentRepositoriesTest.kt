/*
 * Runs the tipping repositories against a local stub backend: payment methods go through the CDN
 * request helper into TippingPaymentRepositoryImpl, and tip placement goes through
 * TippingPlacePaymentDataSource into PlaceTippingPaymentRepositoryImpl. The first test checks that
 * a repeated read sends a conditional request and still yields the same list. The second checks
 * that the stub's validation errors arrive as requestError messages.
 */
package com.telvinor.android.repositories.tipping

import com.renvalio.stub.BackendServer
import com.telvinor.android.repositories.service.fastly.FastlyRequestHelper
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentDataSource
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentParameters
import com.telvinor.android.repositories.tipping.model.TippingBankDataModel
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.standInConfiguration
import support.standInRequestHelper

/** The tip payment methods (kept until the CDN says they changed) and the web service's checks on a placed tip. */
@RunWith(RobolectricTestRunner::class)
class TippingPaymentRepositoriesTest {
    /**
     * JUnit builds a new instance for each test, so every test starts its own stub server, which
     * tearDown stops.
     */
    private val server = BackendServer().start()
    private val configuration = standInConfiguration(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun `payment methods are read once and then kept while the CDN answers not modified`() = runBlocking {
        val repository = TippingPaymentRepositoryImpl(RemoteTippingPaymentDataSource(FastlyRequestHelper(configuration)))
        val first = repository.getPaymentMethods("1").successBody!!
        assertEquals(listOf("iDEAL", "PayPal", "Creditcard", "PayWithGoogle"), first.map { it.text })
        assertEquals(TippingBankDataModel("ING", "INGBNL2A"), first.first().banks[1])
        val second = repository.getPaymentMethods("1")
        assertEquals(first, second.successBody)
        // This is checked before the read for id "99" below, because that read would become the
        // last recorded call.
        assertEquals("Mon, 14 Dec 2026 08:00:00 GMT", server.calls.last().header("if-modified-since"))
        // The list cached for id "1" does not answer another id; the stub has nothing for "99", so
        // the result is a failure.
        assertFalse(repository.getPaymentMethods("99").isSuccessful)
    }

    @Test
    fun `a tip is refused for a bank the method does not list, an amount of nothing or another's order`() = runBlocking {
        val place = PlaceTippingPaymentRepositoryImpl(TippingPlacePaymentDataSource(standInRequestHelper(configuration)))
        // The defaults form a tip the stub accepts, so each later call changes one argument and
        // the returned message names the single check that failed. The helper is not suspending,
        // hence its own runBlocking.
        fun tip(amount: String = "1.50", bank: String? = "INGBNL2A", email: String = "jamie@example.com") = runBlocking {
            place.placeTipPayment(TippingPlacePaymentParameters("lo-100", null, BigDecimal(amount), "3", bank, "tipping://orderdetails",
                email, "token-jamie", null, "1", null))
        }
        assertTrue(tip().successBody!!.paymentUrl!!.contains("/tip-payment/"))
        assertEquals("UNKNOWN_BANK", tip(bank = "NOPE").requestError?.message)
        assertEquals("INVALID_AMOUNT", tip(amount = "0").requestError?.message)
        // The same order and token with a different email is refused, so the stub ties the order
        // to the email it was placed with.
        assertEquals("UNKNOWN_ORDER", tip(email = "sam@example.com").requestError?.message)
    }
}
