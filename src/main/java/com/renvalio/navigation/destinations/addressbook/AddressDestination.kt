/*
 * Describes navigation to the global address destination and packs its arguments into the
 * launching Intent. populateIntent adds the optional Address and two boolean flags as extras. The
 * nested Address travels as a hand-written Parcelable, so its parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.renvalio.navigation.destinations.addressbook

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import navigation.IntentDestination

data class AddressDestination(
    private val address: Address? = null,
    private val isPrefillAddress: Boolean = false,
    private val shouldCheckAccuracy: Boolean = false,
) : IntentDestination(destination = "global-address") {

    override fun populateIntent(context: Context, intent: Intent) {
        // The address extra is added only when it is non-null, so a receiver should treat its
        // absence as no address. The two flags are always written and default to false.
        address?.let { intent.putExtra("com.renvalio.app.IntentCreator.EXTRA_ADDRESS", it) }
        intent.putExtra("com.renvalio.app.IntentCreator.EXTRA_IS_PREFILL_ADDRESS", isPrefillAddress)
        intent.putExtra("com.renvalio.app.IntentCreator.EXTRA_SHOULD_CHECK_ACCURACY", shouldCheckAccuracy)
    }

    data class Address(
        val addressId: Long? = null,
        val addressName: String,
        val line1: String? = null,
        val line2: String? = null,
        val line3: String? = null,
        val line4: String? = null,
        val city: String? = null,
        val zipCode: String? = null,
        val entrance: String? = null,
        val floor: String? = null,
        val door: String? = null,
        val companyName: String? = null,
        val block: String? = null,
        val flatNumber: String? = null,
        val intercom: String? = null,
        val apartmentName: String? = null,
        val accessCode: String? = null,
        val taxNumber: String? = null,
        val area: String? = null,
    ) : Parcelable {
        /**
         * Rebuilds an Address from a parcel produced by writeToParcel. The leading int is a
         * presence marker for addressId: 0 means null, and any other value means a long follows.
         * addressName uses !! because writeToParcel always writes the non-null name, so a null
         * here would throw.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(), // addressId
            parcel.readString()!!, // addressName
            parcel.readString(), // line1
            parcel.readString(), // line2
            parcel.readString(), // line3
            parcel.readString(), // line4
            parcel.readString(), // city
            parcel.readString(), // zipCode
            parcel.readString(), // entrance
            parcel.readString(), // floor
            parcel.readString(), // door
            parcel.readString(), // companyName
            parcel.readString(), // block
            parcel.readString(), // flatNumber
            parcel.readString(), // intercom
            parcel.readString(), // apartmentName
            parcel.readString(), // accessCode
            parcel.readString(), // taxNumber
            parcel.readString(), // area
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A 0/1 flag is written before addressId because writeLong cannot encode null. For
            // example, addressId 42 becomes int 1 followed by long 42, while null becomes just int
            // 0.
            if (addressId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(addressId)
            }
            // The field order must match the parcel constructor exactly. Adding or reordering a
            // field on one side only would shift every later read.
            parcel.writeString(addressName)
            parcel.writeString(line1)
            parcel.writeString(line2)
            parcel.writeString(line3)
            parcel.writeString(line4)
            parcel.writeString(city)
            parcel.writeString(zipCode)
            parcel.writeString(entrance)
            parcel.writeString(floor)
            parcel.writeString(door)
            parcel.writeString(companyName)
            parcel.writeString(block)
            parcel.writeString(flatNumber)
            parcel.writeString(intercom)
            parcel.writeString(apartmentName)
            parcel.writeString(accessCode)
            parcel.writeString(taxNumber)
            parcel.writeString(area)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Address> =
                object : Parcelable.Creator<Address> {
                    override fun createFromParcel(parcel: Parcel): Address {
                        val parcelableCreator = Address(parcel)
                        return parcelableCreator
                    }

                    override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
                }
        }
    }

    enum class Action {
        ADD, DELETE, UPDATE, SELECT
    }
}
