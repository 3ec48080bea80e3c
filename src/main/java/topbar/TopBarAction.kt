package topbar

/** A top bar's action: its label (also what a screen reader says) and what a tap does. */
class TopBarAction(val label: String, val onClick: () -> Unit)
