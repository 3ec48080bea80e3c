package servicetypes

/** Which screen's delivery/collection toggle was used. */
sealed class ToggleOrigin(val name: String) {
    data object Menu : ToggleOrigin("menu")
}
