/*
 * Shows the postcode-not-deliverable dialog from a coroutine launched on the given scope, with
 * change address and cancel buttons. The last fragment in the manager supplies the strings and is
 * passed as the dialog's listener argument. Nothing is shown if the manager has saved its state or
 * holds no fragment.
 */
package menuhelpers

import androidx.fragment.app.FragmentManager
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import events.OpenAddressAutocomplete
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import menudialogs.MenuDialog
import menulogging.MenuLogger
import menuresources.R

/**
 * The restaurant does not deliver to the address: the "postcode not deliverable" dialog, whose
 * answer reaches the screen's dialog listener (it may ask for another address).
 */
@Suppress("UNUSED_PARAMETER")
fun showAddressSelect(
    scope: CoroutineScope,
    fragmentManager: FragmentManager,
    viewModel: GroupOrderingErrorViewModel,
    event: OpenAddressAutocomplete,
    menuLogger: MenuLogger,
) {
    scope.launch {
        if (fragmentManager.isStateSaved) return@launch
        // The last fragment is taken as the current screen; with no fragment there is nothing to
        // attach the dialog to or to answer it.
        val screen = fragmentManager.fragments.lastOrNull() ?: return@launch
        menuLogger.log("postcode not deliverable for ${viewModel.displayMenuData.value?.restaurantSeoName}")
        MenuDialog.show(
            fragmentManager,
            "postcode_not_deliverable_dialog",
            MenuDialog.Content(
                screen.getString(R.string.menu_postcode_not_deliverable_title),
                screen.getString(R.string.menu_postcode_not_deliverable_message),
                positive = screen.getString(R.string.menu_change_address),
                negative = screen.getString(R.string.menu_dialog_cancel),
            ),
            screen,
        )
    }
}
