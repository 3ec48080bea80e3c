package themeattributes

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The resource id the theme gives [attr] (a dimension, colour or drawable). */
fun Context.resolveAttributeResourceId(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.resourceId
