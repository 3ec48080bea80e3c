package com.privomex.pie.components

import android.os.Parcel
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.privomex.pie.utils.AccessibleSlider
import com.privomex.pie2.components.RatingVariant
import kotlin.math.roundToInt

/** The sizes a rating is drawn at. */
enum class RatingSize {
    Small,
}

/**
 * The design system's star rating: the variant's rating out of [MAX_RATING] stars (rounded to whole
 * stars), read out by screen readers through the slider's state description.
 */
@Composable
fun Rating(slider: AccessibleSlider, size: RatingSize, variant: RatingVariant, modifier: Modifier = Modifier) {
    val rating = variant.rating()
    val stars = rating.roundToInt().coerceIn(0, MAX_RATING)
    Text(
        text = "★".repeat(stars) + "☆".repeat(MAX_RATING - stars),
        style = when (size) {
            RatingSize.Small -> MaterialTheme.typography.bodyMedium
        },
        modifier = modifier.semantics { stateDescription = slider.stateDescription(rating, MAX_RATING) },
    )
}

private const val MAX_RATING = 5

/** A static variant keeps its rating private; it is the one value it writes to a parcel. */
private fun RatingVariant.rating(): Float = when (this) {
    is RatingVariant.Interactive -> initialValue
    is RatingVariant.Static -> {
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            parcel.readFloat()
        } finally {
            parcel.recycle()
        }
    }
}
