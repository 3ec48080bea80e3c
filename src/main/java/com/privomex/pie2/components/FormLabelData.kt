/*
 * Holds a form label's text, an optional second text and a FormLabelTrailingContent, and makes
 * them Parcelable. writeToParcel writes text, optional and trailing content in that order, and
 * createFromParcel must read them back in the same order. The trailing content goes through
 * writeParcelable, so its class is recorded and later restored with this class's class loader.
 * Reconstruction runs the constructor, so the blank-text check applies after unparceling as well.
 */
package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable

/**
 * Class representing the label of a form element.
 *
 * @property text The text of the label.
 * @property optional The text of the optional label.
 * @property trailingContent The trailing content of the label.
 */
class FormLabelData(
    val text: String,
    val optional: String? = null,
    val trailingContent: FormLabelTrailingContent = FormLabelTrailingContent.None
) : Parcelable {
    init {
        // Only text is checked; optional may be null or blank and is stored as given.
        require(text.isNotBlank()) {
            "FormLabelData.text cannot be blank or empty. It must be accessible by Screen Readers!"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(optional)
        writeParcelable(trailingContent, flags)
    }

    companion object CREATOR : Parcelable.Creator<FormLabelData> {
        /**
         * See [Parcelable.Creator.createFromParcel].
         */
        override fun createFromParcel(parcel: Parcel): FormLabelData = FormLabelData(
            text = parcel.readString()!!,
            optional = parcel.readString(),
            trailingContent = parcel.readParcelable<FormLabelTrailingContent>(FormLabelData::class.java.classLoader)!!
        )

        /**
         * See [Parcelable.Creator.newArray].
         */
        override fun newArray(size: Int): Array<FormLabelData?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FormLabelData) return false

        if (text != other.text) return false
        if (optional != other.optional) return false
        if (trailingContent != other.trailingContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // optional is the one nullable field and hashes as 0 when null. trailingContent relies on
        // its own hashCode, which matches its comparison in equals.
        result = 31 * result + (optional?.hashCode() ?: 0)
        result = 31 * result + trailingContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "FormLabelData(text=$text, optional=$optional, trailingContent=$trailingContent)"
    }
}
