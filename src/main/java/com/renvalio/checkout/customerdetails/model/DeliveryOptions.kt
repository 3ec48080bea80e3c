/*
 * Models delivery options as either hidden or shown, where the shown case carries fee,
 * free-delivery, one-time-purchase and benefit-extension data. Each case has its own Parcel format
 * and its own CREATOR, and the interface itself declares none. Hide writes a single marker int,
 * which its creator consumes. Display writes a presence flag before each nullable part, and its
 * creator checks those flags in the same sequence.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

sealed interface DeliveryOptions : Parcelable {

    data object Hide : DeliveryOptions {

        @JvmField
        val CREATOR: Parcelable.Creator<Hide> = DeliveryOptionsHideCreator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class DeliveryOptionsHideCreator : Parcelable.Creator<Hide> {
            override fun createFromParcel(source: Parcel): Hide {
                source.readInt() // marker written by writeToParcel
                return Hide
            }

            override fun newArray(size: Int): Array<Hide?> = arrayOfNulls(size)
        }
    }

    data class Display(
        val freeDeliveryOption: FreeDeliveryOption?,
        val isPaidDeliveryOptionShown: Boolean,
        val deliveryFee: Double,
        val deliveryFeeIsSelected: Boolean? = null,
        val oneTimePurchase: OneTimePurchaseModelOption? = null,
        val deliveryBenefitExtension: DeliveryBenefitExtension? = null,
    ) : DeliveryOptions, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each nullable part is written as a flag: 0 when absent, or 1 followed by the value.
            // Nested objects are written inline without a class name, so the reader must call the
            // matching CREATOR directly.
            if (freeDeliveryOption == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                freeDeliveryOption.writeToParcel(dest, flags)
            }
            dest.writeInt(if (isPaidDeliveryOptionShown) 1 else 0)
            dest.writeDouble(deliveryFee)
            // The Boolean? takes one or two ints: null gives [0], true gives [1, 1] and false
            // gives [1, 0].
            if (deliveryFeeIsSelected == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (deliveryFeeIsSelected) 1 else 0)
            }
            if (oneTimePurchase == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                oneTimePurchase.writeToParcel(dest, flags)
            }
            if (deliveryBenefitExtension == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                deliveryBenefitExtension.writeToParcel(dest, flags)
            }
        }

        class DeliveryOptionsDisplayCreator : Parcelable.Creator<Display> {
            override fun createFromParcel(source: Parcel): Display {
                // Reads run in the writer's order. For deliveryFeeIsSelected, the first readInt
                // decides null, and only when it is nonzero does a second readInt supply the
                // value.
                return Display(
                    freeDeliveryOption = if (source.readInt() == 0) {
                        null
                    } else {
                        FreeDeliveryOption.CREATOR.createFromParcel(source)
                    },
                    isPaidDeliveryOptionShown = source.readInt() != 0,
                    deliveryFee = source.readDouble(),
                    deliveryFeeIsSelected = if (source.readInt() == 0) null else source.readInt() != 0,
                    oneTimePurchase = if (source.readInt() == 0) null else OneTimePurchaseModelOption.CREATOR.createFromParcel(
                        source
                    ),
                    deliveryBenefitExtension = if (source.readInt() == 0) null else DeliveryBenefitExtension.CREATOR.createFromParcel(
                        source
                    ),
                )
            }

            override fun newArray(size: Int): Array<Display?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Display> = DeliveryOptionsDisplayCreator()
        }
    }
}
