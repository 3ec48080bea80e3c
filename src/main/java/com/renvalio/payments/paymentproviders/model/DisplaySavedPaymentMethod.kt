/*
 * Holds one saved payment method as an immutable value that satisfies PaymentMethod, and converts
 * it to and from an Android Parcel. writeToParcel writes the twelve constructor fields in
 * declaration order, with each Boolean stored as an int of 1 or 0. CREATOR reads them back in
 * exactly that order, so adding, removing or reordering a field means changing both sides
 * together.
 */
package com.renvalio.payments.paymentproviders.model

import android.os.Parcel
import android.os.Parcelable

data class DisplaySavedPaymentMethod(
    override val displayName: String,
    override val paymentType: String,
    override val paymentOptionIconUrl: String,
    override val isTippingForPaymentAllowed: Boolean = false,
    override val hasNoServiceFeeForPayment: Boolean = false,
    override val payPalPaymentBehaviour: String = "",
    override val transactionFees: Double = 0.0,
    private val recurringPaymentFirstTimeUser: Boolean = false,
    override val subTitle: String,
    override val choiceId: String,
    override val isOnlinePayment: Boolean,
    override val source: String
) : PaymentMethod {

    /**
     * True when paymentType equals "AmazonPay", ignoring case. It is computed on each access and
     * has no backing field, so it is never written to the parcel.
     */
    @Suppress("unused")
    val isAmazonPay: Boolean
        get() = paymentType.equals("AmazonPay", ignoreCase = true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(paymentType)
        dest.writeString(paymentOptionIconUrl)
        dest.writeInt(if (isTippingForPaymentAllowed) 1 else 0)
        dest.writeInt(if (hasNoServiceFeeForPayment) 1 else 0)
        dest.writeString(payPalPaymentBehaviour)
        dest.writeDouble(transactionFees)
        // recurringPaymentFirstTimeUser is private and not part of PaymentMethod, but it is still
        // written here so that a round trip keeps its value.
        dest.writeInt(if (recurringPaymentFirstTimeUser) 1 else 0)
        dest.writeString(subTitle)
        dest.writeString(choiceId)
        dest.writeInt(if (isOnlinePayment) 1 else 0)
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplaySavedPaymentMethod> = object : Parcelable.Creator<DisplaySavedPaymentMethod> {
            // Each readString result is forced non-null with !!, so a parcel holding null at a
            // string position throws NullPointerException. Parcels written by writeToParcel never
            // hit this, because every String field is non-null.
            override fun createFromParcel(input: Parcel): DisplaySavedPaymentMethod = with(input) {
                DisplaySavedPaymentMethod(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readDouble(),
                    readInt() != 0,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<DisplaySavedPaymentMethod?> = arrayOfNulls(size)
        }
    }
}
