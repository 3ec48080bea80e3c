package buttons

/** The design system's back button: its spoken description and what a tap does. */
data class BackButton(val description: String, val onClick: () -> Unit)
