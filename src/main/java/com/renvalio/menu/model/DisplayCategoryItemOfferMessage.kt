/*
 * Models the offer message shown for a display category item as a closed set of variants, each
 * passable through an Android Parcel. Each variant's writeToParcel writes its fields in a fixed
 * order, and its Parcel constructor, called by the companion CREATOR, reads them back in that same
 * order. A change to one side must be mirrored on the other. A nullable maxRedemptions is stored
 * as a presence flag followed by the value only when present. None writes one int that its CREATOR
 * reads and discards.
 */
package com.renvalio.menu.model

import android.os.Parcel
import android.os.Parcelable
import offers.OfferMessage

/**
 * Being sealed, a when over this type can be exhaustive. The methods shown write no tag naming the
 * variant, so a reader must pick the matching CREATOR.
 */
sealed interface DisplayCategoryItemOfferMessage : Parcelable, OfferMessage {

    data class Bogof(val maxRedemptions: Int? = null) : DisplayCategoryItemOfferMessage {
        // A leading 0 marks a null maxRedemptions, otherwise the value follows
        constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The also block returns the non-null value, so the elvis branch runs only for null.
            // For example, 3 writes 1 then 3, while null writes only 0.
            maxRedemptions?.also {
                dest.writeInt(1)
                dest.writeInt(maxRedemptions)
            } ?: run {
                dest.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Bogof> {
                override fun createFromParcel(parcel: Parcel) = Bogof(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Bogof>(size)
            }
        }
    }

    data class FreeItem(val maxRedemptions: Int? = null) : DisplayCategoryItemOfferMessage {
        /**
         * Uses the same flag-then-value layout as Bogof, so the two variants produce identical
         * parcel bytes.
         */
        constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            maxRedemptions?.also {
                dest.writeInt(1)
                dest.writeInt(maxRedemptions)
            } ?: run {
                dest.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FreeItem> {
                override fun createFromParcel(parcel: Parcel) = FreeItem(parcel)
                override fun newArray(size: Int) = arrayOfNulls<FreeItem>(size)
            }
        }
    }

    /**
     * Groups the two discount variants, which share id, offerId and the nullable maxRedemptions in
     * the same parcel layout.
     */
    sealed class ItemLevelDiscount : DisplayCategoryItemOfferMessage {

        data class WithPercentOff(
            val discountPercentage: Int,
            val id: String,
            val offerId: String,
            val maxRedemptions: Int?,
        ) : ItemLevelDiscount() {

            /**
             * Reads an int, two strings, then the flag and optional int, matching writeToParcel.
             * The !! throws NullPointerException if a string slot holds null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(discountPercentage)
                dest.writeString(id)
                dest.writeString(offerId)
                maxRedemptions?.also {
                    dest.writeInt(1)
                    dest.writeInt(maxRedemptions)
                } ?: run {
                    dest.writeInt(0)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<WithPercentOff> {
                    override fun createFromParcel(parcel: Parcel) = WithPercentOff(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<WithPercentOff>(size)
                }
            }
        }

        /**
         * Its parcel layout matches WithPercentOff exactly, with discountAmount in the first int
         * slot. Only the CREATOR used tells the two apart.
         */
        data class WithValueOff(
            val discountAmount: Int,
            val id: String,
            val offerId: String,
            val maxRedemptions: Int?,
        ) : ItemLevelDiscount() {

            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(discountAmount)
                dest.writeString(id)
                dest.writeString(offerId)
                maxRedemptions?.also {
                    dest.writeInt(1)
                    dest.writeInt(maxRedemptions)
                } ?: run {
                    dest.writeInt(0)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<WithValueOff> {
                    override fun createFromParcel(parcel: Parcel) = WithValueOff(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<WithValueOff>(size)
                }
            }
        }
    }

    object None : DisplayCategoryItemOfferMessage {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This int carries no data. createFromParcel reads it back so that both sides move the
            // parcel position by the same amount.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                // Returns the existing singleton rather than a new instance, so None keeps a
                // single identity after unparcelling.
                return None
            }

            override fun newArray(size: Int) = arrayOfNulls<None>(size)
        }
    }
}
