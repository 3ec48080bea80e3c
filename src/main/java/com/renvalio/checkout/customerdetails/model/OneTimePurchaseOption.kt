/*
 * Carries a membership purchase option's id, enabled and selected flags, price, duration, brand
 * label, cancellation flag and optional warning text through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel use the same field order. Booleans travel as 1 or 0 ints, and the brand
 * is written together with its class name.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

import com.renvalio.utilities.text.TextResource

data class OneTimePurchaseOption(
    val membershipId: String,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val price: Double,
    val duration: Int,
    val brand: TextResource,
    val isCancellationAllowed: Boolean,
    val warningText: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(membershipId)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeDouble(price)
        parcel.writeInt(duration)
        parcel.writeParcelable(brand, flags)
        parcel.writeInt(if (isCancellationAllowed) 1 else 0)
        // writeString accepts null, so a missing warning text round-trips as null.
        parcel.writeString(warningText)
    }

    companion object CREATOR : Parcelable.Creator<OneTimePurchaseOption> {
        override fun createFromParcel(parcel: Parcel): OneTimePurchaseOption {
            // The !! throws if a null id was written, since membershipId must be non-null.
            val membershipId = parcel.readString()!!
            val isEnabled = parcel.readInt() != 0
            val isSelected = parcel.readInt() != 0
            val price = parcel.readDouble()
            val duration = parcel.readInt()
            // Brand is read with this class's loader to resolve the TextResource class recorded by
            // writeParcelable.
            val brand = parcel.readParcelable<TextResource>(OneTimePurchaseOption::class.java.classLoader)!!
            val isCancellationAllowed = parcel.readInt() != 0
            val warningText = parcel.readString()

            return OneTimePurchaseOption(
                membershipId,
                isEnabled,
                isSelected,
                price,
                duration,
                brand,
                isCancellationAllowed,
                warningText
            )
        }

        override fun newArray(size: Int): Array<OneTimePurchaseOption?> {
            return arrayOfNulls(size)
        }
    }
}
