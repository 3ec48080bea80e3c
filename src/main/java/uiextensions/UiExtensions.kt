package uiextensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar

/** The colour a theme attribute of the context's theme points at. */
@ColorInt
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/** The tint of icons from a theme attribute. */
@ColorInt
fun Context.resolveTintColor(@AttrRes attr: Int): Int = resolveThemeColor(attr)

/** Shows the snackbar with its text on up to three lines. */
fun Snackbar.showStyled() {
    view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 3
    show()
}
