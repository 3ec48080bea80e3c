package design

import android.content.Context
import android.graphics.Typeface

/** The weights the app's text comes in. */
enum class FontWeight(val style: Int) { Regular(Typeface.NORMAL), Bold(Typeface.BOLD) }

/** Loads the app's typeface in a weight. */
object TypefaceLoader {
    fun load(context: Context, weight: FontWeight): Typeface = Typeface.create(Typeface.DEFAULT, weight.style)
}
