package navigation

/** An app bar's navigation button: its [title] (announced) and what it does. */
data class NavigationItem(val title: String, val onClick: () -> Unit)
