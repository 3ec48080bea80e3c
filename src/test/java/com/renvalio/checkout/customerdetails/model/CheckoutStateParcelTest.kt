/*
 * Checks that checkout display models come through Parcelable serialisation unchanged. roundTrip
 * writes a value into a fresh Parcel, rewinds it and rebuilds the value through the type's
 * CREATOR. The test compares the copy with equals, so every field that is written must be read
 * back in the same order.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.renvalio.utilities.text.TextResource
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutStateParcelTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        // Flag 0 requests a plain write with no return-value flags.
        value.writeToParcel(parcel, 0)
        // Reading must start from the beginning; without the rewind, createFromParcel would begin
        // reading after the written data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been built from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun deliveryOptionsAndVoucherSurviveTheParcel() {
        val brand = TextResource.simpleText("Plus")
        // Nested objects, a set, a list, null fields, dates and a TextResource are included so
        // that the parcel code for each kind is exercised.
        val options = DeliveryOptions.Display(
            freeDeliveryOption = FreeDeliveryOption(
                "FREE", 15.0, null, ZonedDateTime.parse("2027-01-01T00:00Z"),
                setOf(FreeDeliveryOption.CanNotUseReason.MinOrderNotReached), false, true, false, "info",
            ),
            isPaidDeliveryOptionShown = true,
            deliveryFee = 2.5,
            deliveryFeeIsSelected = false,
            oneTimePurchase = OneTimePurchaseModelOption(
                "Plus", "CODE", "m-1", 1.99, "details", 10.0, 30, true, false, brand,
                listOf(OneTimePurchaseModelOption.CanNotUseReason.MinOrderNotReached("Spend £10")),
            ),
            deliveryBenefitExtension = DeliveryBenefitExtension(
                "Plus", "m-1", 30, ZonedDateTime.parse("2027-02-01T00:00Z"), true, true, 1.99, "more", brand, 3,
            ),
        )
        assertEquals(options, roundTrip(options, DeliveryOptions.Display.CREATOR))

        val voucher = DisplayVoucher(hasVouchers = true, voucher = "SAVE5", voucherAmountFormatted = "£5.00", isVoucherValid = true)
        assertEquals(voucher, roundTrip(voucher, DisplayVoucher.CREATOR))
    }
}
