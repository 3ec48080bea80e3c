package f40

import java.util.Locale

object LocaleHelper {
    /** The BCP 47 tag of [locale], e.g. "en-GB". */
    fun languageTag(locale: Locale): String = locale.toLanguageTag()
}
