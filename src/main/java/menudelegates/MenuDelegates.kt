/*
 * Connects the menu screen to its dialogs and storage. Error dialogs are shown and logged, and
 * dialog button results become view model UI events. Each opened restaurant id is added to a
 * stored set in shared preferences.
 */
package menudelegates

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.renvalio.analytics.EventLogger
import com.renvalio.menu.analytics.MenuAnalyticsEvents
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.viewmodel.MenuViewModel
import dialogresults.DialogResultListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import menudialogs.MenuDialogs
import menuevents.CancelUiEvent
import menuevents.PreorderAcceptedUiEvent
import menuevents.SwitchToCollectionUiEvent

/** Shows the view model's error messages in a dialog, logging each one shown. */
class DisplayErrorDialogDelegate(
    private val menuDialogs: MenuDialogs,
    private val listener: DialogResultListener,
    private val viewModel: MenuViewModel,
    private val eventLogger: EventLogger,
) {
    fun show(message: String) {
        // The event is logged before the dialog is shown; the restaurant id is null while the view
        // model has no displayed menu.
        eventLogger.logEvent(MenuAnalyticsEvents.errorDialogShown(viewModel.displayMenuValue?.restaurantId))
        menuDialogs.showError(message, listener)
    }
}

/** What the menu's dialogs answer: an item ordered for later goes in the basket; a cancel is told. */
class MenuDialogDelegate(
    private val viewModel: MenuViewModel,
    @Suppress("UNUSED_PARAMETER") fragmentManager: FragmentManager,
    private val eventLogger: EventLogger,
) : DialogResultListener {

    override fun onDialogPositiveAction(fragmentTag: String?, payload: Bundle?) {
        // Without a payload, or without item actions in it, the click does nothing, whatever the
        // tag.
        val itemActions = payload?.getParcelable<ItemActions>(MenuDialogs.KEY_ITEM_ACTIONS) ?: return
        // Only the preorder and opens-later dialogs accept; a positive click with any other tag is
        // ignored.
        if (fragmentTag == MenuDialogs.TAG_PREORDER || fragmentTag == MenuDialogs.TAG_OPENS_LATER) {
            eventLogger.logEvent(MenuAnalyticsEvents.preorderAccepted())
            viewModel.dispatchUiEvent(PreorderAcceptedUiEvent(itemActions))
        }
    }

    /**
     * The negative button and a cancel both dispatch CancelUiEvent, whatever the tag.
     */
    override fun onDialogNegativeAction(fragmentTag: String?, payload: Bundle?) {
        viewModel.dispatchUiEvent(CancelUiEvent)
    }

    override fun onDialogNeutralAction(fragmentTag: String?, payload: Bundle?) {
        // Only the preorder dialog's neutral button switches to collection, and only when the
        // payload holds item actions.
        val itemActions = payload?.getParcelable<ItemActions>(MenuDialogs.KEY_ITEM_ACTIONS) ?: return
        if (fragmentTag == MenuDialogs.TAG_PREORDER) viewModel.dispatchUiEvent(SwitchToCollectionUiEvent(itemActions))
    }

    override fun onDialogCancelled(fragmentTag: String?, payload: Bundle?) {
        viewModel.dispatchUiEvent(CancelUiEvent)
    }
}

/**
 * The restaurants whose menu may be shown as a grid: each restaurant whose menu is opened is kept
 * in the stored set.
 */
class UpdateAllowSetForGridRestaurants @Inject constructor(application: Application) {

    private val preferences = application.getSharedPreferences("menu_grid_restaurants", Context.MODE_PRIVATE)

    /**
     * Runs the preference read and write on the IO dispatcher; an id already in the set causes no
     * write.
     */
    suspend fun update(restaurantId: String) = withContext(Dispatchers.IO) {
        val allowed = preferences.getStringSet(KEY_ALLOW_SET, emptySet()).orEmpty()
        // allowed + restaurantId builds a new set instead of changing the one the preferences
        // returned, and apply writes it asynchronously.
        if (restaurantId !in allowed) preferences.edit().putStringSet(KEY_ALLOW_SET, allowed + restaurantId).apply()
    }

    private companion object {
        const val KEY_ALLOW_SET = "allow_set"
    }
}
