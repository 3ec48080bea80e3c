package textutils

/** True for null, empty or only-whitespace text. */
fun isBlankText(text: CharSequence?): Boolean = text.isNullOrBlank()
