package com.telvinor.android.ui.widget

import android.view.View
import android.widget.TextView
import com.telvinor.android.ui.R
import com.telvinor.android.common.TextProvider

/**
 * Shows the translated text addressed by page, section and key on this view (its text when it is
 * a TextView, else its content description) and keeps it for [setTranslatableTextPrefix].
 */
fun View.setTranslatableText(textTag: String, pageTag: String, elementTag: String) {
    val text = TextProvider.get(textTag, pageTag, elementTag)
    setTag(R.id.translatable_text, text)
    if (this is TextView) this.text = text else contentDescription = text
}

/** Shows [prefix] before the translated text set by [setTranslatableText]. */
fun TextView.setTranslatableTextPrefix(prefix: String) {
    text = prefix + (getTag(R.id.translatable_text) as? String).orEmpty()
}
