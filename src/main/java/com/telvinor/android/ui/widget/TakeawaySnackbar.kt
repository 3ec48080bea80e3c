/*
 * Extension functions that style Material Snackbars. setType applies a SnackbarType's background,
 * text color, optional leading icon and action color, and widens the outer margins. make builds a
 * Snackbar whose text comes from TextProvider, already styled as TYPE_DEFAULT, and
 * setTruncateEnabled caps the message lines.
 */
package com.telvinor.android.ui.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

fun Snackbar.setType(type: SnackbarType) = apply {
    view.background = ResourcesCompat.getDrawable(context.resources, type.background, null)

    val text = view.findViewById<TextView>(R.id.snackbar_text)
    val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.snackbar_vertical_padding)
    val horizontalPadding =
        context.resources.getDimensionPixelSize(R.dimen.snackbar_horizontal_padding)
    val textColor = ContextCompat.getColor(context, type.textColor)

    text.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    text.setTextColor(textColor)
    val icon = type.icon
    if (icon != null) {
        // The icon is a drawable resource id drawn at the start of the text, spaced from the text
        // by the vertical padding value.
        text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        text.compoundDrawablePadding = verticalPadding
    }

    text.gravity = Gravity.CENTER_VERTICAL

    val actionColor = ContextCompat.getColor(context, type.actionColor)
    setActionTextColor(actionColor)

    // Each call adds small_margin to the current margins, so calling setType twice on one Snackbar
    // doubles the extra space: with margins of 0 and small_margin of 8px, one call gives 8px per
    // side and a second call 16px.
    val mLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    val margin = context.resources.getDimensionPixelSize(R.dimen.small_margin)
    mLayoutParams.setMargins(
        mLayoutParams.leftMargin + margin, mLayoutParams.topMargin + margin,
        mLayoutParams.rightMargin + margin, mLayoutParams.bottomMargin + margin
    )
    view.layoutParams = mLayoutParams
}

/**
 * The receiver Snackbar only supplies its context; a new Snackbar is returned for the given view,
 * and the receiver is left unchanged.
 */
fun Snackbar.make(
    view: View,
    page: Int,
    section: Int,
    string: Int,
    duration: Int
): Snackbar = context.let {
    Snackbar.make(
        view,
        TextProvider.get(it, page, section, string), duration
    ).setType(SnackbarType.TYPE_DEFAULT)
}

fun Snackbar.setTruncateEnabled(enabled: Boolean): Snackbar = apply {
    // When enabled, the message is limited to 2 lines; when disabled, it may use up to 6.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = if (enabled) 2 else 6
}
