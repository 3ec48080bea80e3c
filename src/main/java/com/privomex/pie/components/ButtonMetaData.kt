package com.privomex.pie.components

import buttons.ActionButton

/** The buttons of a pie dialog and how they are laid out. */
data class ButtonMetaData(val primaryButton: ActionButton, val buttonsLayout: Layout) {
    enum class Layout { SideBySide }
}
