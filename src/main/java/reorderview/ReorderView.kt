package reorderview

import reordermodel.MenuNavigation
import reordermodel.ReorderNavigation

/** The reorder screen as its binder drives it. */
interface ReorderView {
    /** Opens the order's details. */
    fun g(navigation: ReorderNavigation.OrderDetails)

    /** Opens the restaurant's menu with the rebuilt basket. */
    fun q(navigation: MenuNavigation)

    /** Tells the customer the reorder failed. */
    fun j(errorRes: Int)

    /** Hides the loading view. */
    fun l()

    /** Shows the loading view. */
    fun m()
}
