/*
 * Describes one free-delivery voucher offer and writes it to an Android Parcel field by field. The
 * offer includes its code, minimum order value, optional partner, expiry, the reasons it cannot be
 * used and its applied and membership flags. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in the same order. The nested CanNotUseReason enum writes itself as its name. The set
 * of reasons is stored as a count followed by that many entries, so the reader knows where the set
 * ends.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class FreeDeliveryOption(
    val voucherCode: String,
    val minOrderValue: Double,
    val deliveryPartner: String?,
    val expiration: ZonedDateTime,
    val canNotUseReasons: Set<CanNotUseReason>,
    val isCommercialPartnership: Boolean,
    val isApplied: Boolean,
    val isMembershipEnabled: Boolean,
    val membershipMoreDetailsInfo: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.voucherCode)
        dest.writeDouble(this.minOrderValue)
        // deliveryPartner may be null; Parcel.writeString accepts null and readString returns it,
        // so no presence flag is needed here.
        dest.writeString(this.deliveryPartner)
        // ZonedDateTime goes through Java serialization, which is why the reader casts the
        // readSerializable result back to ZonedDateTime.
        dest.writeSerializable(this.expiration)
        // The count is written before the entries so the reader can loop exactly that many times.
        // An empty set writes just 0, and no entries follow.
        dest.writeInt(this.canNotUseReasons.size)
        this.canNotUseReasons.map { it.writeToParcel(dest, flags) }
        dest.writeInt(if (this.isCommercialPartnership) 1 else 0)
        dest.writeInt(if (this.isApplied) 1 else 0)
        dest.writeInt(if (this.isMembershipEnabled) 1 else 0)
        dest.writeString(this.membershipMoreDetailsInfo)
    }

    /**
     * Each constant is written as its name string. Reordering constants leaves existing parceled
     * data readable, but renaming one makes valueOf throw IllegalArgumentException when an old
     * name is read.
     */
    enum class CanNotUseReason : Parcelable {

        MinOrderNotReached,
        ZeroDeliveryFee,
        PaymentTypeNotAllowed,
        FreeDeliveryVoucherNotApplicable;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<CanNotUseReason> {
            override fun createFromParcel(parcel: Parcel): CanNotUseReason {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CanNotUseReason?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FreeDeliveryOption> {
        override fun createFromParcel(parcel: Parcel): FreeDeliveryOption {
            val voucherCode = parcel.readString()!!
            val minOrderValue = parcel.readDouble()
            val deliveryPartner = parcel.readString()
            val expiration = parcel.readSerializable() as ZonedDateTime
            val canNotUseReasonCount = parcel.readInt()
            // LinkedHashSet keeps the entries in read order, which matches the set's iteration
            // order at write time. The count is used only as the initial capacity.
            val canNotUseReasons = LinkedHashSet<CanNotUseReason>(canNotUseReasonCount)
            for (i in 0 until canNotUseReasonCount) {
                // Each reason is read through the enum's own CREATOR, so it consumes exactly the
                // one string its writeToParcel produced.
                canNotUseReasons.add(CanNotUseReason.CREATOR.createFromParcel(parcel))
            }
            val isCommercialPartnership = parcel.readInt() != 0
            val isApplied = parcel.readInt() != 0
            val isMembershipEnabled = parcel.readInt() != 0
            val membershipMoreDetailsInfo = parcel.readString()
            return FreeDeliveryOption(
                voucherCode,
                minOrderValue,
                deliveryPartner,
                expiration,
                canNotUseReasons,
                isCommercialPartnership,
                isApplied,
                isMembershipEnabled,
                membershipMoreDetailsInfo
            )
        }

        override fun newArray(size: Int): Array<FreeDeliveryOption?> {
            return arrayOfNulls(size)
        }
    }
}
