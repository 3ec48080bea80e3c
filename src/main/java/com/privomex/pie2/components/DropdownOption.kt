package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a single selectable option within a dropdown menu.
 *
 * A data structure that holds the display labels and an identifier
 * for a piece of information.
 *
 * @property primaryText A mandatory label for the option. This is the main
 * text that the user reads and uses to make a selection.
 * @property secondaryText An optional descriptive line that provides additional context.
 * @property id An identifier string for this specific option; defaults to [primaryText].
 */
class DropdownOption(
    val primaryText: String,
    val secondaryText: String? = null,
    val id: String = primaryText
) : Parcelable {

    init {
        // id defaults to primaryText, so with this check the default id is never blank either; an
        // explicit id is not checked.
        require(primaryText.isNotBlank()) {
            "The primary text of the option cannot be blank or empty."
        }
    }

    /**
     * The primary text and, if present, the secondary text, each followed by a line break.
     */
    val announcementText: String
        get() = buildString {

            // Primary text
            append(primaryText)
            // For example, "Apple" with secondary "Red" gives "Apple\nRed\n"; without secondary
            // text it gives "Apple\n".
            append('\n') // Impose the standard break after the title

            // Check if Secondary Text exists before appending
            if (secondaryText != null) {
                append(secondaryText)
                append('\n') // Impose the standard break after the secondary text
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Field order must match createFromParcel: primaryText, then secondaryText (may be null),
        // then id.
        writeString(primaryText)
        writeString(secondaryText)
        // id is never null, which the !! in createFromParcel relies on.
        writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<DropdownOption> {

        /**
         * See [Parcelable.Creator.createFromParcel].
         */
        override fun createFromParcel(parcel: Parcel): DropdownOption = DropdownOption(
            primaryText = parcel.readString()!!,
            secondaryText = parcel.readString(),
            id = parcel.readString()!!
        )

        /**
         * See [Parcelable.Creator.newArray].
         */
        override fun newArray(size: Int): Array<DropdownOption?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DropdownOption) return false

        if (primaryText != other.primaryText) return false
        if (secondaryText != other.secondaryText) return false
        // id takes part in equality alongside both texts, so two options with the same id but
        // different texts are unequal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryText.hashCode()
        result = 31 * result + (secondaryText?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownOption(primaryText=$primaryText, secondaryText=$secondaryText, id=$id)"
    }
}
