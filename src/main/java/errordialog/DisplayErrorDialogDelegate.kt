package errordialog

import basketmodels.DisplayErrorMessage
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.MenuAnalyticsEvents
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dialogresult.DialogResultListener

/** Shows the menu view model's errors in the error dialog, whose buttons reach [listener]; each shown is logged. */
class DisplayErrorDialogDelegate(
    private val errorDialogDisplayer: ErrorDialogDisplayer,
    private val listener: DialogResultListener,
    private val viewModel: GroupOrderingErrorViewModel,
    private val eventLogger: EventLogger,
) {
    fun show(error: DisplayErrorMessage) {
        eventLogger.logEvent(MenuAnalyticsEvents.errorDialogShown(viewModel.displayMenuData.value?.restaurantId))
        errorDialogDisplayer.show(error, listener)
    }
}
