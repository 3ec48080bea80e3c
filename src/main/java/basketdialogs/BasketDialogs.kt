package basketdialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import basketmodels.DisplayErrorMessage
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.BasketEvents
import com.renvalio.menu.viewmodel.GroupOrderingErrorViewModel
import errordialog.ErrorDialogDisplayer

/** Hears the buttons of the basket's dialogs, by the tag each dialog was shown with. */
interface DialogListener {
    fun onDialogPrimaryButtonClick(fragmentTag: String, payload: Bundle?)
    fun onDialogTertiaryButtonClick(fragmentTag: String, payload: Bundle?)
    fun onDialogQuaternaryButtonClick(fragmentTag: String, payload: Bundle?)
    fun onDialogListItemSelected(fragmentTag: String, payload: Bundle?)
    fun onDialogButtonAction(fragmentTag: String, payload: Bundle?)
    fun onDialogCancelled(fragmentTag: String, payload: Bundle?)
}

/**
 * What the basket's dialogs answer: OK on the error that keeps the basket from being shown closes
 * the basket ([viewLifecycleOwner] is the basket screen, its [Listener]).
 */
@Suppress("UNUSED_PARAMETER")
class BasketDialogDelegate(
    private val viewModel: GroupOrderingErrorViewModel,
    fragmentManager: FragmentManager,
    private val eventLogger: EventLogger,
    private val viewLifecycleOwner: LifecycleOwner,
) : DialogListener {

    /** The basket screen, told when the basket is to close. */
    interface Listener {
        fun onBasketClosed()
    }

    override fun onDialogPrimaryButtonClick(fragmentTag: String, payload: Bundle?) {
        if (fragmentTag == ErrorDialogDisplayer.TAG) (viewLifecycleOwner as? Listener)?.onBasketClosed()
    }

    override fun onDialogTertiaryButtonClick(fragmentTag: String, payload: Bundle?) = Unit

    override fun onDialogQuaternaryButtonClick(fragmentTag: String, payload: Bundle?) = Unit

    override fun onDialogListItemSelected(fragmentTag: String, payload: Bundle?) = Unit

    override fun onDialogButtonAction(fragmentTag: String, payload: Bundle?) = Unit

    override fun onDialogCancelled(fragmentTag: String, payload: Bundle?) = Unit
}

/** Shows the view model's error messages in the basket's error dialog while the screen is up, logging each. */
class DisplayErrorDialogDelegate(
    private val basketErrorDialog: ErrorDialogDisplayer,
    private val viewLifecycleOwner: LifecycleOwner,
    private val viewModel: GroupOrderingErrorViewModel,
    private val eventLogger: EventLogger,
) {
    fun display(errorMessage: DisplayErrorMessage) {
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        eventLogger.logEvent(BasketEvents.basketErrorShown())
        basketErrorDialog.show(errorMessage)
    }
}
