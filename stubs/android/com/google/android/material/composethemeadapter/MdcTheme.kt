// Stand-in for com.google.android.material:compose-theme-adapter (not served here): a MaterialTheme whose main colours are read from the context's MDC theme.
package com.google.android.material.composethemeadapter

import android.util.TypedValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
fun MdcTheme(content: @Composable () -> Unit) {
    val theme = LocalContext.current.theme
    fun color(attr: Int, fallback: Color): Color {
        val value = TypedValue()
        return if (theme.resolveAttribute(attr, value, true) && value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            Color(value.data)
        } else {
            fallback
        }
    }
    val defaults = lightColors()
    val colors = defaults.copy(
        primary = color(android.R.attr.colorPrimary, defaults.primary),
        primaryVariant = color(android.R.attr.colorPrimaryDark, defaults.primaryVariant),
        secondary = color(android.R.attr.colorAccent, defaults.secondary),
        background = color(android.R.attr.colorBackground, defaults.background)
    )
    // Only these four colours come from the theme, while the library's MdcTheme also reads the
    // theme's other colours, typography and shapes.
    MaterialTheme(colors = colors, content = content)
}
