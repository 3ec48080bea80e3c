/*
 * Holds a bottom section's text, type and sheet type, and flattens them into a Parcel.
 * writeToParcel writes the text as a parcelable, then the type through its own enum writer, then
 * the sheet type's constant name. The nested creator reads the same three items in the same order,
 * so changing one side alone misaligns every read after it.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.renvalio.utilities.text.TextResource
import bottomsheet.BottomSectionSheetType

internal data class BottomSectionState(
    val bottomSectionText: TextResource,
    val bottomSectionType: BottomSectionType,
    val bottomSectionSheetType: BottomSectionSheetType,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(bottomSectionText, flags)
        bottomSectionType.writeToParcel(dest, flags)
        dest.writeString(bottomSectionSheetType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSectionState> = BottomSectionStateCreator()
    }

    class BottomSectionStateCreator : Parcelable.Creator<BottomSectionState> {
        override fun createFromParcel(source: Parcel): BottomSectionState {
            // valueOf throws if the stored name matches no constant, and each !! throws when a
            // null was read.
            return BottomSectionState(
                bottomSectionText = source.readParcelable(BottomSectionState::class.java.classLoader)!!,
                bottomSectionType = BottomSectionType.CREATOR.createFromParcel(source),
                bottomSectionSheetType = BottomSectionSheetType.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<BottomSectionState?> = arrayOfNulls(size)
    }
}
