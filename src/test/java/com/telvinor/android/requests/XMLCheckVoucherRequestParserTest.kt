package com.telvinor.android.requests

import com.telvinor.android.requests.parser.xml.XMLCheckVoucherRequestParser
import com.telvinor.android.requests.result.CheckVoucherRequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class XMLCheckVoucherRequestParserTest {
    private fun parse(xml: String) =
        XMLCheckVoucherRequestParser().parse(xml.byteInputStream()) as CheckVoucherRequestResult

    @Test
    fun voucherResponseBecomesTheResultsVoucher() {
        val result = parse(
            "<rs><emergency><message lang=\"nl\">Storing</message></emergency><vo><vid>SPRING</vid><vtp>2</vtp>" +
                "<vdp>10</vdp><vda>2.50</vda><vma>15</vma><vca>20</vca><vcr>7.5</vcr></vo></rs>"
        )
        val voucher = result.voucher
        assertNull(result.requestError)
        assertEquals("SPRING", voucher.voucherCode)
        assertEquals("2", voucher.type)
        assertEquals(BigDecimal("2.50"), voucher.discountAmount)
        assertEquals(BigDecimal("10"), voucher.discountPercentage)
        assertEquals(BigDecimal("15"), voucher.minimumAmount)
        assertEquals(BigDecimal("20"), voucher.initialCredit)
        assertEquals(BigDecimal("7.5"), voucher.currentCredit)
        assertEquals(mapOf("nl" to "Storing"), result.emergencyMessage.messages)
    }

    @Test
    fun errorResponseAndUnreadableResponseBecomeRequestErrors() {
        val rejected = parse("<rs><er><ec>1308</ec><em>Wrong code</em></er></rs>")
        assertNull(rejected.voucher)
        assertEquals(XMLCheckVoucherRequestParser.VOUCHER_ERROR_INCORRECT, rejected.requestError.errorCode)
        assertEquals("Wrong code", rejected.requestError.errorMessage)

        assertEquals("-1", parse("<rs><vo>").requestError.errorCode)
    }
}
