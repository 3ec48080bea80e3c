package navigation

/**
 * A top bar's navigation button: how it is announced and what it does.
 */
data class NavigationAction(val contentDescription: String, val onClick: () -> Unit)
