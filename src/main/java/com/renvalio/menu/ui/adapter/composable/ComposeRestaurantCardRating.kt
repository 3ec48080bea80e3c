/*
 * Shows a restaurant rating inside a classic Android view, driven by Compose state properties that
 * view-based code sets. Nothing is drawn until numberOfRatings is non-null. From then on,
 * RatingView receives all the flags, the theme rating colour and a number formatter taken from the
 * current composition.
 */
package com.renvalio.menu.ui.adapter.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import formatting.localFormatters
import rating.RatingView
import theme.AppTheme
import scaffold.FeesSheetScaffold
import x2.v_2

class ComposeRestaurantCardRating @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Null keeps the view empty: Content skips even the scaffold until a count, including zero, is
     * assigned.
     */
    var numberOfRatings: Int? by mutableStateOf(null)
    var ratingFraction: Float by mutableStateOf(0F)
    var hideNumberOfRatings: Boolean by mutableStateOf(false)
    /**
     * Default upper bound of the rating scale handed to RatingView; it may be set per card.
     */
    var maximumRating: Int by mutableStateOf(6)
    var hideMaxRating: Boolean by mutableStateOf(false)
    var hasUnderLine: Boolean by mutableStateOf(false)
    var limitNumberOfRating: Boolean by mutableStateOf(false)

    init {
        // Set once at construction, before the view is attached, so this strategy decides when the
        // composition is disposed.
        setViewCompositionStrategy(ViewCompositionStrategy.d_2.b)
    }

    @Composable
    override fun Content() {
        numberOfRatings?.let { numberOfRating ->
            FeesSheetScaffold {
                val formatters = localFormatters()

                // The count is formatted with the number formatter from localFormatters, read in
                // the current composition rather than stored on the view.
                RatingView(
                    numberOfRating = numberOfRating,
                    formatNumberOfRatings = formatters.numberFormatter::format,
                    modifier = Modifier.semantics(mergeDescendants = false) { v_2.z(this) },
                    hasUnderLine = hasUnderLine,
                    ratingFraction = ratingFraction,
                    maximumRating = maximumRating,
                    hideMaxRating = hideMaxRating,
                    hideNumberOfRatings = hideNumberOfRatings,
                    color = AppTheme.colors.ratingText,
                    limitNumberOfRating = limitNumberOfRating
                )
            }
        }
    }
}
