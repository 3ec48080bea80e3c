package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The rating (stars and count) shown on a restaurant card.
 */
class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val text = TextView(context).also { addView(it) }

    /** Shows "4.5 (120)"; with no rating the view is hidden. */
    fun setRating(rating: String?, totalRatings: String?) {
        goneUnless(!rating.isNullOrEmpty())
        text.text = listOfNotNull(rating, totalRatings?.let { "($it)" }).joinToString(" ")
    }
}
