/*
 * Holds the state of one free-delivery option row and writes it to an Android Parcel by hand. The
 * state covers its title, enabled, selected and selectable flags, an optional bottom section, icon
 * visibility, extra texts and the partnership flag. writeToParcel and CREATOR.createFromParcel
 * share one fixed field order. The nullable bottom section sits behind an explicit presence flag,
 * while the nullable text resources rely on Parcel's own null handling.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.renvalio.utilities.text.TextResource

internal data class FreeDeliveryOptionState(
    val title: TextResource,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isSelectable: Boolean,
    val bottomSectionState: BottomSectionState?,
    val shouldShowIcon: Boolean,
    val additionalInfo: TextResource?,
    val additionalText: TextResource?,
    val isCommercialPartnership: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isSelectable) 1 else 0)
        // BottomSectionState is written inline with its own writeToParcel rather than
        // writeParcelable. A 0 or 1 flag therefore comes first to mark whether its fields follow;
        // for example, null writes only the int 0.
        if (bottomSectionState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bottomSectionState.writeToParcel(dest, flags)
        }
        dest.writeInt(if (shouldShowIcon) 1 else 0)
        // additionalInfo and additionalText may be null, and writeParcelable and readParcelable
        // carry null through. This is why their reads below are not asserted, unlike title's.
        dest.writeParcelable(additionalInfo, flags)
        dest.writeParcelable(additionalText, flags)
        dest.writeInt(if (isCommercialPartnership) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FreeDeliveryOptionState> {
        override fun createFromParcel(parcel: Parcel): FreeDeliveryOptionState {
            return FreeDeliveryOptionState(
                parcel.readParcelable(FreeDeliveryOptionState::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else BottomSectionState.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable(FreeDeliveryOptionState::class.java.classLoader),
                parcel.readParcelable(FreeDeliveryOptionState::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FreeDeliveryOptionState?> {
            return arrayOfNulls(size)
        }
    }
}
