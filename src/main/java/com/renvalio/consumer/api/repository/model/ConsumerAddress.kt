/*
 * Holds one consumer address with its text lines, coordinates and type, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR handle the fields in the same
 * fixed order, using marker ints for the nullable id and default flag. equals and hashCode are
 * written by hand and look at only some fields. Two addresses can therefore be equal while their
 * name, default flag, coordinates, type or area differ.
 */
package com.renvalio.consumer.api.repository.model

import android.os.Parcel
import android.os.Parcelable
import address.AddressType

data class ConsumerAddress(
    val addressId: Long?,
    val addressName: String,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val line4: String?,
    val city: String?,
    val zipCode: String?,
    val entrance: String?,
    val floor: String?,
    val door: String?,
    val companyName: String?,
    val block: String?,
    val flatNumber: String?,
    val intercom: String?,
    val apartmentName: String?,
    val accessCode: String?,
    val taxNumber: String?,
    val isDefault: Boolean?,
    val latitude: Double = Double.MAX_VALUE,
    val longitude: Double = Double.MAX_VALUE,
    val addressType: AddressType = AddressType.STORED_ADDRESS,
    val area: String?,
) : Parcelable {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Compares the address id and the address text fields only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConsumerAddress

        if (addressId != other.addressId) return false
        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (line3 != other.line3) return false
        if (line4 != other.line4) return false
        if (city != other.city) return false
        if (zipCode != other.zipCode) return false
        if (entrance != other.entrance) return false
        if (floor != other.floor) return false
        if (door != other.door) return false
        if (companyName != other.companyName) return false
        if (block != other.block) return false
        if (flatNumber != other.flatNumber) return false
        if (intercom != other.intercom) return false
        if (apartmentName != other.apartmentName) return false
        if (accessCode != other.accessCode) return false
        if (taxNumber != other.taxNumber) return false

        return true
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out entrance and companyName, so
     * equal addresses still get equal hashes. Any field added here must also be compared in
     * equals.
     */
    override fun hashCode(): Int {
        var result = addressId?.hashCode() ?: 0
        result = 31 * result + (line1?.hashCode() ?: 0)
        result = 31 * result + (line2?.hashCode() ?: 0)
        result = 31 * result + (line3?.hashCode() ?: 0)
        result = 31 * result + (line4?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (door?.hashCode() ?: 0)
        result = 31 * result + (block?.hashCode() ?: 0)
        result = 31 * result + (flatNumber?.hashCode() ?: 0)
        result = 31 * result + (intercom?.hashCode() ?: 0)
        result = 31 * result + (apartmentName?.hashCode() ?: 0)
        result = 31 * result + (accessCode?.hashCode() ?: 0)
        result = 31 * result + (taxNumber?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Marker 0 means null and 1 means a long follows. CREATOR reads the marker first, so
            // the two sides must stay in step.
            if (addressId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(addressId)
            }
            writeString(addressName)
            writeString(line1)
            writeString(line2)
            writeString(line3)
            writeString(line4)
            writeString(city)
            writeString(zipCode)
            writeString(entrance)
            writeString(floor)
            writeString(door)
            writeString(companyName)
            writeString(block)
            writeString(flatNumber)
            writeString(intercom)
            writeString(apartmentName)
            writeString(accessCode)
            writeString(taxNumber)
            // Written as a presence marker and then a value: null gives 0, true gives 1,1 and
            // false gives 1,0.
            if (isDefault == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isDefault) 1 else 0)
            }
            writeDouble(latitude)
            writeDouble(longitude)
            // Stored by constant name. Reading uses valueOf, which throws if the name no longer
            // matches a constant.
            writeString(addressType.name)
            writeString(area)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsumerAddress> {
            // Reads must follow the writeToParcel order exactly, because a missed or extra read
            // shifts every later field. addressName is non-null in the constructor, hence the !!.
            override fun createFromParcel(parcel: Parcel) = ConsumerAddress(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readDouble(),
                parcel.readDouble(),
                AddressType.valueOf(parcel.readString()!!),
                parcel.readString(),
            )

            // Creates the array that Android needs when unparcelling arrays of addresses.
            override fun newArray(size: Int) = arrayOfNulls<ConsumerAddress>(size)
        }
    }
}
