package theming

/**
 * Reached through the app component; its members come with the callers that use them.
 */
interface ThemeManager {
    /** Applies the app's theme settings once at start-up (ThemeManagerInitializer). */
    fun initialise()
}
