package menuhelpers

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentManager
import appconfig.CountryCode
import com.renvalio.menu.viewmodel.MenuViewModel
import com.renvalio.utilities.text.getText
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import menudialogs.MenuDialog
import menuevents.ShowMenuDialogEvent
import menulogging.MenuLogger
import menuresources.R

/** The energy intake note under UK menus (kcal are shown there); none elsewhere. */
class CalorieIntakeMessageResolver @Inject constructor(private val countryCode: CountryCode) {
    fun resolve(resources: Resources): String? =
        if (countryCode == CountryCode.UK) resources.getString(R.string.menu_calorie_intake_message) else null
}

/** Sets the view's padding; a side not given keeps its padding. */
fun View.applyPadding(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) {
    setPadding(left, top, right, bottom)
}

/** Shows the view model's menu dialog (a title and a message) once the screen can show it. */
fun handleShowMenuDialog(
    scope: CoroutineScope,
    fragmentManager: FragmentManager,
    viewModel: MenuViewModel,
    event: ShowMenuDialogEvent,
    menuLogger: MenuLogger,
) {
    scope.launch {
        if (fragmentManager.isStateSaved) return@launch
        val resources = fragmentManager.fragments.firstOrNull()?.resources ?: return@launch
        menuLogger.log("menu dialog for ${viewModel.displayMenuValue?.restaurantSeoName}")
        MenuDialog.show(
            fragmentManager,
            "TAG_MENU_DIALOG",
            MenuDialog.Content(event.title.getText(resources), event.message.getText(resources), positive = resources.getString(R.string.ok)),
        )
    }
}
