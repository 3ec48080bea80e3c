package locale

/**
 * Reached through the app component; its members come with the callers that use them.
 */
interface AppLocaleProvider {
    /** The language (and the country's region) the app shows and asks its content in. */
    fun getLocale(): java.util.Locale
}
