/*
 * Holds the text, status and note for the basket notes screen and flattens them into an Android
 * Parcel so the model can travel in a Bundle. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in that same order. Enums are stored by their constant name and
 * rebuilt with valueOf. Text resources are stored as nested parcelables, and every read value must
 * be non-null.
 */
package com.renvalio.menu.ui.baskenotes.model

import android.os.Parcel
import android.os.Parcelable
import basketnotes.BasketNotesStatus
import com.privomex.pie.components.TextColor
import com.renvalio.utilities.text.TextResource

data class BasketNotesUiModel(
    val basketProductId: String,
    val status: BasketNotesStatus,
    val title: TextResource,
    val subtitle: TextResource,
    val notePlaceholder: TextResource,
    val note: String,
    val positiveText: TextResource,
    val negativeText: TextResource,
    val negativeTextColor: TextColor,
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("UndocumentedPublicProperty")
        val CREATOR: Parcelable.Creator<BasketNotesUiModel> = object : Parcelable.Creator<BasketNotesUiModel> {
            override fun createFromParcel(parcel: Parcel): BasketNotesUiModel {
                // The reads must follow exactly the order of writeToParcel, or fields would
                // receive each other's data. requireNotNull throws IllegalArgumentException on a
                // missing value, and valueOf throws if the stored name matches no constant.
                return BasketNotesUiModel(
                    basketProductId = requireNotNull(parcel.readString()),
                    status = BasketNotesStatus.valueOf(requireNotNull(parcel.readString())),
                    title = requireNotNull(parcel.readParcelable(BasketNotesUiModel::class.java.classLoader)),
                    subtitle = requireNotNull(parcel.readParcelable(BasketNotesUiModel::class.java.classLoader)),
                    notePlaceholder = requireNotNull(parcel.readParcelable(BasketNotesUiModel::class.java.classLoader)),
                    note = requireNotNull(parcel.readString()),
                    positiveText = requireNotNull(parcel.readParcelable(BasketNotesUiModel::class.java.classLoader)),
                    negativeText = requireNotNull(parcel.readParcelable(BasketNotesUiModel::class.java.classLoader)),
                    negativeTextColor = TextColor.valueOf(requireNotNull(parcel.readString())),
                )
            }

            override fun newArray(size: Int): Array<BasketNotesUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(basketProductId)
        // Only the constant name is written, so it must still exist in BasketNotesStatus when the
        // parcel is read back.
        dest.writeString(status.name)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(notePlaceholder, flags)
        dest.writeString(note)
        dest.writeParcelable(positiveText, flags)
        dest.writeParcelable(negativeText, flags)
        // This must stay the last write, matching the last read in createFromParcel.
        dest.writeString(negativeTextColor.name)
    }
}
