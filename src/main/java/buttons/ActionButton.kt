package buttons

/** A dialog's button: its label and what a tap does. */
data class ActionButton(val text: String, val onClick: () -> Unit)
