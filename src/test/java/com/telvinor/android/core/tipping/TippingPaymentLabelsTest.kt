/*
 * Checks the two mapping steps that turn backend tipping payment methods into readable ones:
 * TippingPaymentMethodMapper, then ReadableTippingPaymentsMapper. Each method gets a display text
 * and a numeric selectedMethod. A label the mappers do not recognise becomes Unknown with -1. A
 * bank whose name is blank is dropped.
 */
package com.telvinor.android.core.tipping

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper
import com.telvinor.android.core.tipping.mapper.TippingPaymentMethodMapper
import com.telvinor.android.core.tipping.model.ReadableTippingBank
import com.telvinor.android.repositories.tipping.model.TippingBankDataModel
import com.telvinor.android.repositories.tipping.model.TippingPaymentMethodDataModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TippingPaymentLabelsTest {
    @Test
    fun backendLabelsBecomeTranslatedNamesWithPaymentIdsAndBlankBanksDropped() {
        // Initialised before mapping, since the readable texts are looked up through TextProvider.
        TextProvider.init(ApplicationProvider.getApplicationContext())
        val data = listOf(
            TippingPaymentMethodDataModel("iDEAL", "ideal", listOf(TippingBankDataModel("ING", "ing"), TippingBankDataModel(" ", "x"))),
            TippingPaymentMethodDataModel("PayWithGoogle", "gpay", emptyList()),
            TippingPaymentMethodDataModel("Cash", "cash", emptyList()))

        val readable = ReadableTippingPaymentsMapper().map(TippingPaymentMethodMapper().map(data))

        // The backend's PayWithGoogle label is shown as Google Pay, and Cash falls through to
        // Unknown.
        assertEquals(listOf("iDEAL", "Google Pay", "Unknown"), readable.map { it.text })
        assertEquals(listOf(3, 30, -1), readable.map { it.selectedMethod })
        assertEquals(listOf(ReadableTippingBank("ING", "ing")), readable[0].banks)
    }
}
