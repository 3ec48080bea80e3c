package theme

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable

/** The design system's Compose theme around a screen's content. */
@Composable
fun JetTheme(content: @Composable () -> Unit) = AppTheme(content = content)

/** The colour the context's theme sets for [attr]. */
@ColorInt
fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/** The design system's type weights. */
enum class JetFontAttribute(val style: Int) {
    Regular(Typeface.NORMAL),
}

fun Context.resolveFont(attribute: JetFontAttribute): Typeface = Typeface.defaultFromStyle(attribute.style)
