package com.telvinor.android.ui.widget

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shown when [condition] holds, else gone. */
fun View.goneUnless(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** Shows [text], or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    goneUnless(!text.isNullOrEmpty())
}

/** A click listener that needs no view argument. */
fun View.setSimpleClickListener(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}

/** The direct children of this group, in order. */
fun ViewGroup.getChildren(): List<View> = List(childCount) { getChildAt(it) }

/** Shows again, in the current language, each text set by [setTranslatableText] on this view and below it. */
fun View.translateTexts() {
    showTranslatedText()
    if (this is ViewGroup) getChildren().forEach { it.translateTexts() }
}

/** This HTML as styled text. */
fun String.fromHTML(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("fromHTMLText")
fun fromHTML(html: String): Spanned = html.fromHTML()

/** Shows [markdown] with its **bold** parts in bold, or hides the view when there is none. */
fun TextView.setMarkdownTextOrHide(markdown: String?) {
    visibility = if (markdown.isNullOrBlank()) View.GONE else View.VISIBLE
    text = markdown?.replace(Regex("\\*\\*(.+?)\\*\\*"), "<b>$1</b>")?.fromHTML()
}
