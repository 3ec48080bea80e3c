/*
 * Writes a PaymentPartnerUiModel to a Parcel and reads it back through CREATOR, expecting an equal
 * model. The model holds one payment option, one saved option and both trailing flags set to true.
 * Robolectric supplies a working Parcel in a local test.
 */
package com.renvalio.payments.paymentproviders.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentPartnerUiModelTest {

    @Test
    fun `parcel round trip keeps both lists and the flags after them`() {
        val model = PaymentPartnerUiModel(
            paymentOptions = listOf(
                DisplayPaymentMethod("Card", "Card", "card.png", transactionFees = 0.5, subTitle = "Visa",
                    choiceId = "c1", isOnlinePayment = true, source = "options")
            ),
            savedPaymentOptions = listOf(
                DisplaySavedPaymentMethod("PayPal", "PayPal", "pp.png", isTippingForPaymentAllowed = true,
                    recurringPaymentFirstTimeUser = true, subTitle = "a@b.c", choiceId = "s1",
                    isOnlinePayment = true, source = "saved")
            ),
            isRecurringPaymentChecked = true,
            isDeletedPaymentWasPreselected = true
        )
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        // Rewinds to the start. Without it, reading would begin after the written data.
        parcel.setDataPosition(0)

        assertEquals(model, PaymentPartnerUiModel.CREATOR.createFromParcel(parcel))
        // Returns the parcel to the pool once the check is done.
        parcel.recycle()
    }
}
