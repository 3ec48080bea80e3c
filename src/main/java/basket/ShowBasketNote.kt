/*
 * Shows the basket's note in a dialog over the fragment manager's last fragment, with the note
 * title and an OK button, launched on the given scope. The view model is never read.
 */
package basket

import androidx.fragment.app.FragmentManager
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import events.ShowBasketNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import menudialogs.MenuDialog
import menulogging.MenuLogger
import menuresources.R

/** The note to the restaurant kept with the basket, shown in a dialog. */
@Suppress("UNUSED_PARAMETER")
fun showBasketNote(
    scope: CoroutineScope,
    fragmentManager: FragmentManager,
    viewModel: GroupOrderingErrorViewModel,
    event: ShowBasketNote,
    menuLogger: MenuLogger,
) {
    scope.launch {
        // Nothing is shown or logged once the manager's state is saved, or when it holds no
        // fragment to read the strings from.
        if (fragmentManager.isStateSaved) return@launch
        val screen = fragmentManager.fragments.lastOrNull() ?: return@launch
        menuLogger.log("basket note shown")
        // A null note is shown as empty text.
        MenuDialog.show(
            fragmentManager,
            "TAG_BASKET_NOTE",
            MenuDialog.Content(screen.getString(R.string.menu_basket_note_title), event.notes.orEmpty(), positive = screen.getString(R.string.ok)),
        )
    }
}
