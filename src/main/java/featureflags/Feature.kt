package featureflags

/**
 * The app's local feature flags, read from the bundled `features` JSON under [key].
 */
enum class Feature(val key: String) {
    GLOBAL_MENU_FSA("global_menu_fsa"),
}
