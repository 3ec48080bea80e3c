/*
 * Writes TextInputLabel variants to a Parcel and reads them back through their CREATORs, expecting
 * equal values, so every field, trailing content included, must be parcelled. It also checks that
 * a Text label exposes its text and trailing text as FormLabelData.
 */
package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.semantics.LiveRegionMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextInputLabelTest {
    /**
     * Rewinding to position 0 after writing is needed; otherwise the creator would read from the
     * end of the written data.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    }

    @Test
    fun labelsSurviveAParcelWithTheirTrailingContent() {
        val text = TextInputLabel.Text("Name", "optional")
        assertEquals(text, roundTrip(text, TextInputLabel.Text.CREATOR))
        assertEquals(FormLabelData("Name", "optional"), text.data)

        // Custom trailing content with a live region mode puts a nested value with an enum into
        // the parcel, not only strings.
        val custom = FormLabelData("Email", trailingContent = FormLabelTrailingContent.Custom("2/5", liveRegionMode = LiveRegionMode.Assertive))
        val form = TextInputLabel.FormLabel(custom)
        assertEquals(form, roundTrip(form, TextInputLabel.FormLabel.CREATOR))
    }
}
