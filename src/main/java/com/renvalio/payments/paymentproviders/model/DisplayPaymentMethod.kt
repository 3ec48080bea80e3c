/*
 * A hand-written Parcelable whose writeToParcel and createFromParcel must stay in step. No keys
 * are stored, so each read takes the next value written. Adding, removing or reordering a field in
 * one of them means changing the other the same way.
 */
package com.renvalio.payments.paymentproviders.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment option the consumer can pick (not yet saved); parceled field by field in constructor
 * order, like DisplaySavedPaymentMethod.
 */
data class DisplayPaymentMethod(
    override val displayName: String,
    override val paymentType: String,
    override val paymentOptionIconUrl: String,
    override val isTippingForPaymentAllowed: Boolean = false,
    override val hasNoServiceFeeForPayment: Boolean = false,
    override val payPalPaymentBehaviour: String = "",
    override val transactionFees: Double = 0.0,
    override val subTitle: String,
    override val choiceId: String,
    override val isOnlinePayment: Boolean,
    override val source: String
) : PaymentMethod {
    /**
     * No file descriptors are written, so no content flags are returned.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(paymentType)
        dest.writeString(paymentOptionIconUrl)
        // A boolean goes in as an int, 1 for true and 0 for false; reading takes any non-zero
        // value as true.
        dest.writeInt(if (isTippingForPaymentAllowed) 1 else 0)
        dest.writeInt(if (hasNoServiceFeeForPayment) 1 else 0)
        dest.writeString(payPalPaymentBehaviour)
        dest.writeDouble(transactionFees)
        dest.writeString(subTitle)
        dest.writeString(choiceId)
        dest.writeInt(if (isOnlinePayment) 1 else 0)
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayPaymentMethod> = object : Parcelable.Creator<DisplayPaymentMethod> {
            // Every string field is non-null, so each readString is asserted with !!; a parcel
            // with a different layout can throw here.
            override fun createFromParcel(input: Parcel): DisplayPaymentMethod = with(input) {
                DisplayPaymentMethod(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readDouble(),
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readString()!!
                )
            }

            // This is part of the Creator contract, used when an array of these is unparceled.
            override fun newArray(size: Int): Array<DisplayPaymentMethod?> = arrayOfNulls(size)
        }
    }
}
