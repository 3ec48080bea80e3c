/*
 * Builds tinted, square icon drawables from the design system's dp sizes, converted to pixels for
 * the screen density of the given context.
 */
package iconography

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import javax.inject.Inject

/** Makes the design system's icons in their sizes and a tint. */
class IconographyFormatFactory @Inject constructor() {

    enum class Size(val dp: Int) { SMALL(16), MEDIUM(24), LARGE(32) }

    fun create(@DrawableRes iconRes: Int, size: Size, @ColorInt tintColor: Int, context: Context): Drawable {
        // toInt truncates the result. For example, MEDIUM (24dp) at density 2.75 gives 66 pixels.
        val pixels = (size.dp * context.resources.displayMetrics.density).toInt()
        // mutate keeps the tint from spreading to other drawables loaded from the same resource.
        // The !! throws when the resource id resolves to no drawable.
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, iconRes)!!.mutate())
        DrawableCompat.setTint(drawable, tintColor)
        drawable.setBounds(0, 0, pixels, pixels)
        return drawable
    }
}
