/*
 * Logs a group ordering error and shows it in a bottom sheet once the screen's lifecycle is
 * started.
 */
package grouporder

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import basketevents.GroupOrderingEvent
import com.renvalio.menu.groupordering.GroupOrderingErrorBottomSheetFragment
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import menulogging.MenuLogger

/** Explains a group order's error in its sheet (one at a time), once the screen is started. */
@Suppress("UNUSED_PARAMETER")
fun handleGroupOrderingEvent(
    scope: LifecycleCoroutineScope,
    fragmentManager: FragmentManager,
    viewModel: GroupOrderingErrorViewModel,
    event: GroupOrderingEvent,
    menuLogger: MenuLogger,
) {
    // The block waits until the lifecycle reaches started, so a sheet is not shown while the
    // screen is stopped.
    scope.launchWhenStarted {
        menuLogger.log("Group ordering error: ${event.error}")
        // The tag lookup keeps a second sheet from being stacked when one is already attached.
        if (fragmentManager.findFragmentByTag(TAG_GROUP_ORDERING_ERROR) == null) {
            GroupOrderingErrorBottomSheetFragment.newInstance(event.error).show(fragmentManager, TAG_GROUP_ORDERING_ERROR)
        }
    }
}

private const val TAG_GROUP_ORDERING_ERROR = "TAG_GROUP_ORDERING_ERROR"
