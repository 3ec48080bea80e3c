/*
 * Holds the state of the payment method choice: the available and saved method lists, plus flags
 * for delete progress, delete outcome and the recurring payment checkbox. It is parcelled as each
 * list's size followed by its elements, then the seven flags as ints of 1 or 0. CREATOR reads that
 * same sequence back, so the order on both sides must match.
 */
package com.renvalio.payments.paymentproviders.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PaymentPartnerUiModel(
    val paymentOptions: List<DisplayPaymentMethod> = emptyList(),
    val savedPaymentOptions: List<DisplaySavedPaymentMethod> = emptyList(),
    val isDeleteSavedPaypalTokenLoading: Boolean = false,
    val isDeleteSavedPaypalTokenSuccess: Boolean = false,
    val isDeleteSavedPaymentMethodLoading: Boolean = false,
    val recurringPaymentFirstTimeUser: Boolean = false,
    val isRecurringPaymentChecked: Boolean = false,
    val isDeletedPaymentWasLastUsedPayment: Boolean = false,
    val isDeletedPaymentWasPreselected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(paymentOptions.size)
        // Elements are written inline with no type marker or separator, so reading depends on
        // DisplayPaymentMethod.CREATOR consuming exactly the bytes written here.
        paymentOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(savedPaymentOptions.size)
        savedPaymentOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isDeleteSavedPaypalTokenLoading) 1 else 0)
        dest.writeInt(if (isDeleteSavedPaypalTokenSuccess) 1 else 0)
        dest.writeInt(if (isDeleteSavedPaymentMethodLoading) 1 else 0)
        dest.writeInt(if (recurringPaymentFirstTimeUser) 1 else 0)
        dest.writeInt(if (isRecurringPaymentChecked) 1 else 0)
        dest.writeInt(if (isDeletedPaymentWasLastUsedPayment) 1 else 0)
        dest.writeInt(if (isDeletedPaymentWasPreselected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPartnerUiModel> = object : Parcelable.Creator<PaymentPartnerUiModel> {
            override fun createFromParcel(input: Parcel): PaymentPartnerUiModel = with(input) {
                // The element count is read before the elements themselves. For example, two
                // options and one saved method produce the stream 2, option, option, 1, saved
                // method, and then the seven flags.
                val paymentOptionsSize = readInt()
                val paymentOptions = ArrayList<DisplayPaymentMethod>(paymentOptionsSize).apply {
                    repeat(paymentOptionsSize) { add(DisplayPaymentMethod.CREATOR.createFromParcel(input)) }
                }
                val savedPaymentOptionsSize = readInt()
                val savedPaymentOptions = ArrayList<DisplaySavedPaymentMethod>(savedPaymentOptionsSize).apply {
                    repeat(savedPaymentOptionsSize) { add(DisplaySavedPaymentMethod.CREATOR.createFromParcel(input)) }
                }

                // Kotlin evaluates the seven readInt calls in argument order, which matches the
                // order in which the flags were written after the two lists.
                PaymentPartnerUiModel(
                    paymentOptions,
                    savedPaymentOptions,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentPartnerUiModel?> = arrayOfNulls(size)
        }
    }
}
