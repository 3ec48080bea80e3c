package com.telvinor.android.ui.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.telvinor.android.ui.R

/**
 * The looks of a snackbar: its background, text colour, optional icon and action colour.
 */
enum class SnackbarType(
    @DrawableRes val background: Int,
    @ColorRes val textColor: Int,
    @DrawableRes val icon: Int?,
    @ColorRes val actionColor: Int
) {
    TYPE_DEFAULT(R.drawable.tcore_snackbar_background, R.color.tcore_snackbar_text, null, R.color.tcore_snackbar_action)
}
