package ordercompose

import orderhistory.HelpOrder

/** What the help centre's order list asks for. */
sealed class UiAction {
    data object Idle : UiAction()
    data object RetryClick : UiAction()
    data object LoginClick : UiAction()
    data class OrderSelected(private val order: HelpOrder?) : UiAction() {
        fun order() = order
    }
}
