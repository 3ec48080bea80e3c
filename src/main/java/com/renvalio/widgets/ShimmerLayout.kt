package com.renvalio.widgets

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/** A placeholder that shimmers while its section loads. */
class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShimmerFrameLayout(context, attrs) {

    fun startShimmerAnimation() = startShimmer()
}
