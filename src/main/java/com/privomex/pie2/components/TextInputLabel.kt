/*
 * Gives a text input three label shapes that all carry a FormLabelData to the sealed base. Text
 * builds that data from its plain fields, FormLabel takes it directly, and Invisible builds it
 * from a description alone. Each shape parcels only its own constructor values, and its creator
 * rebuilds the object by calling the constructor, which recreates the base data.
 */
package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

/**
 * data is open so FormLabel can override it with its own constructor property.
 */
public sealed class TextInputLabel(open val data: FormLabelData) : Parcelable {

    /**
     * The base data is derived from the three fields and is not parceled; it is rebuilt when the
     * creator calls this constructor.
     */
    @Immutable
    public class Text(
        public val text: String,
        public val optional: String? = null,
        public val trailingContent: FormLabelTrailingContent = FormLabelTrailingContent.None,
    ) : TextInputLabel(FormLabelData(text, optional, trailingContent)), TextInputLabelContent {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(optional)
            // writeParcelable stores the class name along with the contents, so reading needs a
            // class loader that can find the trailing content's class.
            dest.writeParcelable(trailingContent, flags)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            if (text != other.text) return false
            if (optional != other.optional) return false
            if (trailingContent != other.trailingContent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + (optional?.hashCode() ?: 0)
            result = 31 * result + trailingContent.hashCode()
            return result
        }

        override fun toString(): String =
            "Text(" +
                    "text=$text, " +
                    "optional=$optional, " +
                    "trailingContent=$trailingContent" +
                    ")"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Text> = TextCreator()
        }

        public class TextCreator : Parcelable.Creator<Text> {
            /**
             * Fields come back in write order, and !! holds because text and trailingContent were
             * non-null when written.
             */
            override fun createFromParcel(source: Parcel): Text = Text(
                source.readString()!!,
                source.readString(),
                source.readParcelable(Text::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)

        }
    }

    /**
     * Parceling is delegated entirely to FormLabelData, so the parcel holds only that object's
     * fields.
     */
    public class FormLabel(override val data: FormLabelData) : TextInputLabel(data),
        TextInputLabelContent {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the fields without a class name, so the creator must call
            // FormLabelData.CREATOR directly instead of readParcelable.
            data.writeToParcel(dest, flags)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality and hashCode both defer to FormLabelData, so two labels are equal exactly
            // when their data is.
            return other is FormLabel && data == other.data
        }

        override fun hashCode(): Int = data.hashCode()

        override fun toString(): String =
            "FormLabel(data=$data)"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<FormLabel> = FormLabelCreator()
        }

        public class FormLabelCreator : Parcelable.Creator<FormLabel> {
            override fun createFromParcel(source: Parcel): FormLabel = FormLabel(
                source.let { FormLabelData.CREATOR.createFromParcel(it) },
            )

            override fun newArray(size: Int): Array<FormLabel?> = arrayOfNulls(size)

        }
    }

    /**
     * The internal constructor limits creation to this module, and unlike Text and FormLabel this
     * shape does not implement TextInputLabelContent.
     */
    public class Invisible internal constructor(
        private val contentDescription: String
    ) : TextInputLabel(FormLabelData(contentDescription)) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the description is written, and the creator reads it back with !!, since it was
            // written from a non-null String.
            dest.writeString(contentDescription)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Invisible && contentDescription == other.contentDescription
        }

        override fun hashCode(): Int = contentDescription.hashCode()

        override fun toString(): String =
            "Invisible(" +
                    "contentDescription=$contentDescription" +
                    ")"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Invisible> = InvisibleCreator()
        }

        public class InvisibleCreator : Parcelable.Creator<Invisible> {
            override fun createFromParcel(source: Parcel): Invisible = Invisible(
                source.readString()!!,
            )

            override fun newArray(size: Int): Array<Invisible?> = arrayOfNulls(size)
        }
    }
}
