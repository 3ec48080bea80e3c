/*
 * Feeds small XML responses to three parsers and checks which tags fill which result fields. A
 * voucher check may carry a voucher, an emergency message or an error, while order and
 * recurring-payment responses fill flat fields and lists.
 */
package com.telvinor.android.requests

import com.telvinor.android.requests.parser.xml.XMLCheckVoucherRequestParser
import com.telvinor.android.requests.parser.xml.XMLOrderWithOnlinePaymentRequestParser
import com.telvinor.android.requests.parser.xml.XMLRecurringPaymentRequestParser
import com.telvinor.android.requests.result.OrderWithOnlinePaymentRequestResult
import com.telvinor.android.requests.result.RecurringPaymentRequestResult
import com.telvinor.android.requests.result.CheckVoucherRequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class XMLRequestParsersTest {
    /**
     * Each call builds a new parser, and the cast fails if the parser returns another result type.
     */
    private fun parse(xml: String) =
        XMLCheckVoucherRequestParser().parse(xml.byteInputStream()) as CheckVoucherRequestResult

    @Test
    fun voucherResponseBecomesTheResultsVoucher() {
        // The asserts below show the tag mapping: vid to code, vtp to type, vdp to percentage, vda
        // to amount, vma to minimum, vca to initial credit, vcr to current credit, and each
        // emergency message keyed by its lang attribute.
        val result = parse(
            "<rs><emergency><message lang=\"nl\">Storing</message></emergency><vo><vid>SPRING</vid><vtp>2</vtp>" +
                "<vdp>10</vdp><vda>2.50</vda><vma>15</vma><vca>20</vca><vcr>7.5</vcr></vo></rs>"
        )
        val voucher = result.voucher
        assertNull(result.requestError)
        assertEquals("SPRING", voucher.voucherCode)
        assertEquals("2", voucher.type)
        // BigDecimal equality counts scale, so "2.50" passes only if the parser keeps the text's
        // two decimals.
        assertEquals(BigDecimal("2.50"), voucher.discountAmount)
        assertEquals(BigDecimal("10"), voucher.discountPercentage)
        assertEquals(BigDecimal("15"), voucher.minimumAmount)
        assertEquals(BigDecimal("20"), voucher.initialCredit)
        assertEquals(BigDecimal("7.5"), voucher.currentCredit)
        assertEquals(mapOf("nl" to "Storing"), result.emergencyMessage.messages)
    }

    @Test
    fun errorResponseAndUnreadableResponseBecomeRequestErrors() {
        // An er block fills requestError from ec and em and leaves voucher null.
        val rejected = parse("<rs><er><ec>1308</ec><em>Wrong code</em></er></rs>")
        assertNull(rejected.voucher)
        assertEquals(XMLCheckVoucherRequestParser.VOUCHER_ERROR_INCORRECT, rejected.requestError.errorCode)
        assertEquals("Wrong code", rejected.requestError.errorMessage)

        // Truncated XML does not throw; it becomes a request error with code "-1".
        assertEquals("-1", parse("<rs><vo>").requestError.errorCode)
    }

    @Test
    fun reservedOrderAndSavedPaymentsAreRead() {
        // The tags on, oi, ps and pu map to the four fields in that order; ex 1 makes the payment
        // external, and rp 0 marks the recurring payment unsuccessful.
        val order = XMLOrderWithOnlinePaymentRequestParser().parse(
            "<rs><or><on>A12</on><oi>991</oi><ps>pay-7</ps><pu>https://pay/7</pu><rp>0</rp><ex>1</ex></or></rs>".byteInputStream()
        ) as OrderWithOnlinePaymentRequestResult
        assertEquals(listOf("A12", "991", "pay-7", "https://pay/7"),
            listOf(order.orderNumber, order.orderInformation, order.paymentStatusId, order.paymentUrl))
        assertTrue(order.isExternalPayment && !order.isRecurringPaymentSuccessful)

        // Repeated pm tags are collected in document order, and an sp value may repeat a pm value.
        val saved = XMLRecurringPaymentRequestParser().parse(
            "<rs><rc><pm>18</pm><pm>3</pm><sp>18</sp></rc></rs>".byteInputStream()
        ) as RecurringPaymentRequestResult
        assertEquals(listOf("18", "3"), saved.paymentMethodList)
        assertEquals(listOf("18"), saved.specialPaymentList)
    }
}
