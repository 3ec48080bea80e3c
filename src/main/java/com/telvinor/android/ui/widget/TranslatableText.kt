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
    setTag(R.id.translatable_text, listOf(textTag, pageTag, elementTag))
    showTranslatedText()
}

/** The text set by [setTranslatableText], in the current language. */
internal fun View.translatedText(): String? =
    (getTag(R.id.translatable_text) as? List<*>)?.let { TextProvider.get(it[0] as String, it[1] as String, it[2] as String) }

internal fun View.showTranslatedText() {
    translatedText()?.let { if (this is TextView) this.text = it else contentDescription = it }
}

/** Shows [prefix] before the translated text set by [setTranslatableText]. */
fun TextView.setTranslatableTextPrefix(prefix: String) {
    text = prefix + translatedText().orEmpty()
}
