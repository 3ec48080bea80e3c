package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.telvinor.android.ui.R

/**
 * The detail lines of a search card (time, fee, minimum order): line [index] holds an icon and a
 * text, in red when asked.
 */
class AdditionalInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setAdditionalInfo(index: Int, text: String?, @DrawableRes iconRes: Int?, redColor: Boolean) {
        while (childCount <= index) addView(TextView(context).apply { visibility = View.GONE })
        (getChildAt(index) as TextView).apply {
            this.text = text
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes ?: 0, 0, 0, 0)
            setTextColor(ContextCompat.getColor(context, if (redColor) R.color.light_red else R.color.brownish_grey))
            visibility = View.VISIBLE
        }
    }
}
