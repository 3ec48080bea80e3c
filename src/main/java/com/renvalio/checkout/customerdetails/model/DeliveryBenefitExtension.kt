/*
 * Describes one delivery-benefit membership extension offer and how it is stored in a Parcel.
 * writeToParcel writes the ten properties in declaration order, and the nested creator reads them
 * back in that same order. The two sides share no field tags, so that order is the whole format.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.renvalio.utilities.text.TextResource
import java.time.ZonedDateTime

public data class DeliveryBenefitExtension(
    val name: String,
    val membershipId: String,
    val duration: Int,
    val currentBenefitExpiration: ZonedDateTime,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val price: Double,
    val membershipMoreDetailsInfo: String,
    val brand: TextResource,
    val daysToExpiration: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(membershipId)
        dest.writeInt(duration)
        // ZonedDateTime goes through Java serialization, and the reader casts the result back,
        // which throws if another type was stored.
        dest.writeSerializable(currentBenefitExpiration)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeDouble(price)
        dest.writeString(membershipMoreDetailsInfo)
        // writeParcelable records the object's class as well as its data, so the reader passes
        // this class's loader to resolve that class.
        dest.writeParcelable(brand, flags)
        dest.writeInt(daysToExpiration)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryBenefitExtension> = DeliveryBenefitExtensionCreator()
    }

    public class DeliveryBenefitExtensionCreator : Parcelable.Creator<DeliveryBenefitExtension> {
        override fun createFromParcel(source: Parcel): DeliveryBenefitExtension {
            return DeliveryBenefitExtension(
                name = source.readString()!!,
                membershipId = source.readString()!!,
                duration = source.readInt(),
                currentBenefitExpiration = source.readSerializable() as ZonedDateTime,
                isSelected = source.readInt() != 0,
                isAvailable = source.readInt() != 0,
                price = source.readDouble(),
                membershipMoreDetailsInfo = source.readString()!!,
                brand = source.readParcelable(DeliveryBenefitExtension::class.java.classLoader)!!,
                daysToExpiration = source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DeliveryBenefitExtension?> = arrayOfNulls(size)
    }
}
