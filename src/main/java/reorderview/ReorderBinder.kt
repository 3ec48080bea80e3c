package reorderview

import android.app.Activity
import javax.inject.Inject
import reordermodel.MenuNavigation
import reordermodel.ReorderNavigation
import reordermodel.ReorderState

/** Shows each reorder state on the screen (the activity, a [ReorderView]) and leaves it when done. */
class ReorderBinder @Inject constructor(private val activity: Activity) {
    private val view get() = activity as ReorderView

    fun bind(state: ReorderState) {
        when (state) {
            ReorderState.Loading -> view.m()
            is ReorderState.Done -> {
                // The loading view stays until the next screen covers this one.
                when (val navigation = state.navigation) {
                    is MenuNavigation -> view.q(navigation)
                    is ReorderNavigation.OrderDetails -> view.g(navigation)
                }
                activity.finish()
            }
            is ReorderState.Failed -> {
                view.l()
                view.j(state.errorRes)
                activity.finish()
            }
        }
    }
}
