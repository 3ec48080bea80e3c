/*
 * Holds the voucher values a checkout screen shows and copies them into and out of an Android
 * Parcel by hand. writeToParcel writes the ten properties in the order they are declared.
 * CREATOR.createFromParcel reads them back by constructor position in that same order, so any
 * added, removed or reordered property must change in both places. Otherwise later fields are read
 * from the wrong bytes.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.renvalio.checkout.customerdetails.view.events.VoucherSource
import com.renvalio.utilities.text.TextResource

data class DisplayVoucher(
    val hasVouchers: Boolean = false,
    val hasNoServiceFee: Boolean = false,
    val voucher: String = "",
    val voucherAmountFormatted: String = "",
    val isVoucherValid: Boolean = false,
    val isVoucherLoading: Boolean = false,
    val isUnlimitedFreeDelivery: Boolean = false,
    val source: VoucherSource = VoucherSource.UserTyped,
    val voucherLabel: TextResource = TextResource.simpleText(""),
    val isVoucherAddressAvailable: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are sent as ints, 1 for true and 0 for false; reading treats any nonzero value
        // as true.
        dest.writeInt(if (hasVouchers) 1 else 0)
        dest.writeInt(if (hasNoServiceFee) 1 else 0)
        dest.writeString(voucher)
        dest.writeString(voucherAmountFormatted)
        dest.writeInt(if (isVoucherValid) 1 else 0)
        dest.writeInt(if (isVoucherLoading) 1 else 0)
        dest.writeInt(if (isUnlimitedFreeDelivery) 1 else 0)
        // source and voucherLabel are nested Parcelables. They are read back with this class's
        // class loader, and the results are asserted non-null.
        dest.writeParcelable(source, flags)
        dest.writeParcelable(voucherLabel, flags)
        dest.writeInt(if (isVoucherAddressAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DisplayVoucher> {
        override fun createFromParcel(parcel: Parcel): DisplayVoucher {
            // Arguments are passed by position and follow the write order above. The readString
            // results are asserted non-null, which fits the non-nullable voucher strings written
            // earlier.
            return DisplayVoucher(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(DisplayVoucher::class.java.classLoader)!!,
                parcel.readParcelable(DisplayVoucher::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DisplayVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
