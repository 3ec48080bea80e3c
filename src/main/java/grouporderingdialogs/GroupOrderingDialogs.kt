package grouporderingdialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import basketmodels.DisplayErrorMessage
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import com.renvalio.menu.analytics.genericErrorShownEvent
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import dialogs.DialogListener
import errordialog.ErrorDialogDisplayer
import menuevents.LeaveGroupOrder

/** Shows the group order's errors, each one logged. */
class DisplayErrorDialogDelegate(
    private val displayer: ErrorDialogDisplayer,
    private val listener: DialogListener,
    private val viewModel: GroupOrderingErrorViewModel,
    private val eventLogger: EventLogger,
) {
    fun showError(error: DisplayErrorMessage) {
        eventLogger.logEvent(genericErrorShownEvent())
        displayer.show(error, listener)
        listener.onDialogShown(ErrorDialogDisplayer.TAG, Bundle().apply { putString("message", error.message) })
    }
}

/**
 * What the group order's dialogs answer: an error's "OK" takes the customer back to the menu
 * (the group order screens are left), leaving asks the view model to leave the group order.
 */
class GroupOrderErrorDialogHandler(
    private val viewModel: GroupOrderingErrorViewModel,
    private val fragmentManager: FragmentManager,
    private val eventLogger: EventLogger,
    private val listener: Listener,
) : DialogListener {

    /** The screen the handler sends back to the menu. */
    interface Listener {
        fun popToRoot()
    }

    override fun onDialogResult(tag: String, result: Bundle) {
        if (tag == ErrorDialogDisplayer.TAG && !fragmentManager.isStateSaved) listener.popToRoot()
    }

    override fun onDialogCancelled(tag: String, params: Bundle) = Unit

    override fun onDialogAction(action: String, params: Bundle) {
        if (action == ACTION_LEAVE) {
            eventLogger.logEvent(TrackingEvent.builder("group_order").addData("action", "leave").build())
            viewModel.dispatchUiEvent(LeaveGroupOrder)
        }
    }

    override fun onDialogShown(action: String, params: Bundle) = Unit

    override fun onDialogDismissed(action: String, params: Bundle) = Unit

    companion object {
        const val ACTION_LEAVE = "action_leave_group_order"
    }
}
