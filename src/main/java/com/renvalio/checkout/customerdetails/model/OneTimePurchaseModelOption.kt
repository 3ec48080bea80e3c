/*
 * Describes a one-time purchase option with pricing, selection and availability flags, a brand
 * label and an optional list of reasons it cannot be used, and moves it across an Android Parcel.
 * Each nested sealed reason writes only its display text and has its own CREATOR. writeToParcel
 * and CREATOR.createFromParcel must walk the fields in the same order. The reason list is framed
 * with a presence flag and a count, so a null list and an empty list stay distinct.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

import com.renvalio.utilities.text.TextResource

data class OneTimePurchaseModelOption(
    val name: String,
    val voucherCode: String,
    val membershipId: String,
    val price: Double,
    val moreDetailsInfo: String,
    val minOrderValue: Double,
    val duration: Int,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val brand: TextResource,
    val canNotUseReasons: List<CanNotUseReason>?
) : Parcelable {
    /**
     * Each subtype carries only display text; reasons are written with writeParcelable, so the
     * class name stored in the parcel picks which subtype's CREATOR rebuilds it.
     */
    sealed class CanNotUseReason(open val displayText: String) : Parcelable {
        data class MinOrderNotReached(override val displayText: String) : CanNotUseReason(displayText) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(displayText)
            }

            override fun describeContents(): Int = 0

            /**
             * Reads back the single string that writeToParcel above wrote.
             */
            companion object CREATOR : Parcelable.Creator<MinOrderNotReached> {
                override fun createFromParcel(parcel: Parcel) = MinOrderNotReached(
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<MinOrderNotReached?> = arrayOfNulls(
                    size
                )
            }
        }

        data class NotSupportedPartner(override val displayText: String) : CanNotUseReason(displayText) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(displayText)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<NotSupportedPartner> {
                override fun createFromParcel(parcel: Parcel) = NotSupportedPartner(
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<NotSupportedPartner?> = arrayOfNulls(
                    size
                )
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(voucherCode)
        parcel.writeString(membershipId)
        parcel.writeDouble(price)
        parcel.writeString(moreDetailsInfo)
        parcel.writeDouble(minOrderValue)
        parcel.writeInt(duration)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isAvailable) 1 else 0)
        // writeParcelable records the class name ahead of the TextResource data, which lets the
        // reader find the concrete class through the class loader.
        parcel.writeParcelable(brand, flags)
        // A null list writes just 0; a list writes 1, its size, then each reason, so an empty list
        // becomes 1 then 0 and reads back as empty rather than null.
        canNotUseReasons?.let {
            parcel.writeInt(1) // not null
            parcel.writeInt(it.size)
            for (reason in it) {
                // Each reason is written with its class name, so MinOrderNotReached and
                // NotSupportedPartner can be mixed in one list.
                parcel.writeParcelable(reason, flags)
            }
        } ?: parcel.writeInt(0) // is null
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OneTimePurchaseModelOption> {
        override fun createFromParcel(parcel: Parcel): OneTimePurchaseModelOption {
            // Reads must follow the exact order of writeToParcel; swapping two reads of the same
            // type would silently mix up values, since price and minOrderValue are both doubles.
            val name = parcel.readString()
            val voucherCode = parcel.readString()
            val membershipId = parcel.readString()
            val price = parcel.readDouble()
            val moreDetailsInfo = parcel.readString()
            val minOrderValue = parcel.readDouble()
            val duration = parcel.readInt()
            val isSelected = parcel.readInt() != 0
            val isAvailable = parcel.readInt() != 0
            // The !! throws if null was written for brand.
            val brand = parcel.readParcelable<TextResource>(OneTimePurchaseModelOption::class.java.classLoader)!!
            val isCanNotUseReasons = parcel.readInt() != 0 // if is null or not
            val canNotUseReasons =
                if (isCanNotUseReasons) {
                    // The size is read only when the flag was 1; with flag 0 no size follows and
                    // the list stays null.
                    val size = parcel.readInt()
                    val canNotUseReasons = ArrayList<CanNotUseReason>(size)
                    for (reason in 0 until size) {
                        // The class loader lets the stored class name resolve to the sealed reason
                        // subtypes.
                        canNotUseReasons.add(parcel.readParcelable(OneTimePurchaseModelOption::class.java.classLoader))
                    }
                    canNotUseReasons
                } else {
                    null
                }
            return OneTimePurchaseModelOption(
                name,
                voucherCode,
                membershipId,
                price,
                moreDetailsInfo,
                minOrderValue,
                duration,
                isSelected,
                isAvailable,
                brand,
                canNotUseReasons
            )
        }

        override fun newArray(size: Int): Array<OneTimePurchaseModelOption?> = arrayOfNulls(
            size
        )
    }
}
