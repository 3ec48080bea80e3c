/*
 * Builds the menu's alert dialogs and shows them through MenuDialog.show on the given
 * FragmentManager, each under a fixed tag from the companion object so that one
 * DialogResultListener can tell which dialog answered. Every text comes from the context's string
 * resources, except the error message, which the caller passes in. The opens later, item
 * unavailable and preorder dialogs also attach a Bundle holding the ItemActions under
 * KEY_ITEM_ACTIONS, so the answer handler can act on the same item. The delivery fees and error
 * dialogs carry no payload.
 */
package menudialogs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.renvalio.menu.model.DisplayDeliveryFees
import com.renvalio.menu.model.ItemActions
import delivery.DeliveryServiceType
import dialogresults.DialogResultListener
import menuresources.R
import menustate.Schedule
import money.MoneyFormatter

/** The menu's dialogs; each one reports to [DialogResultListener] with its tag and the item it is about. */
class MenuDialogs(private val context: Context, private val fragmentManager: FragmentManager) {

    /**
     * The answer comes back under TAG_OPENS_LATER with the item's Bundle; fromTime goes into the
     * message string exactly as given and is not formatted here.
     */
    fun showOpensLater(itemActions: ItemActions, fromTime: String, listener: DialogResultListener) = MenuDialog.show(
        fragmentManager,
        TAG_OPENS_LATER,
        MenuDialog.Content(
            context.getString(R.string.menu_dialog_opens_later_title),
            context.getString(R.string.menu_dialog_opens_later_message, fromTime),
            positive = context.getString(R.string.menu_dialog_order_for_later),
            negative = context.getString(R.string.menu_dialog_cancel),
        ),
        listener,
        payload(itemActions),
    )

    /**
     * The moneyFormatter is supplied by the caller, so every amount in this dialog follows that
     * formatter's currency and locale rules.
     */
    fun showDeliveryFees(listener: DialogResultListener, displayDeliveryFees: DisplayDeliveryFees, moneyFormatter: MoneyFormatter) {
        // Each fee band becomes one line, and the lines are joined with newlines into the dialog
        // message; for example, two bands give a two-line message, and an empty band list gives an
        // empty message.
        val bands = displayDeliveryFees.deliveryFeeBands.joinToString("\n") { band ->
            val fee = if (band.fee == 0.0) context.getString(R.string.menu_dialog_free_delivery) else moneyFormatter.format(band.fee)
            // A fee of exactly 0.0 was replaced by the free delivery text just above; any other
            // fee, and the band's minimum order value, are formatted through moneyFormatter.
            context.getString(R.string.menu_dialog_delivery_fee_band, moneyFormatter.format(band.minimumOrderValue), fee)
        }
        // There is no payload because this dialog is about no item, so the listener gets only
        // TAG_DELIVERY_FEES.
        MenuDialog.show(
            fragmentManager,
            TAG_DELIVERY_FEES,
            MenuDialog.Content(context.getString(R.string.menu_dialog_delivery_fees_title), bands, positive = context.getString(R.string.ok)),
            listener,
        )
    }

    /** The restaurant is closed: find open places, or browse its menu anyway (fragment results). */
    @Suppress("UNUSED_PARAMETER")
    fun showOffline(listener: DialogResultListener) = MenuDialog.show(
        fragmentManager,
        TAG_OFFLINE,
        MenuDialog.Content(
            context.getString(R.string.menu_dialog_offline_title),
            context.getString(R.string.menu_dialog_offline_message),
            positive = context.getString(R.string.menu_dialog_find_open_places),
            negative = context.getString(R.string.menu_dialog_browse_menu),
            positiveResult = "key_find_open_places",
            negativeResult = "key_browse_menu",
            cancelResult = "key_cancel",
        ),
    )

    fun showItemUnavailable(itemActions: ItemActions, listener: DialogResultListener) = MenuDialog.show(
        fragmentManager,
        TAG_ITEM_UNAVAILABLE,
        MenuDialog.Content(
            context.getString(R.string.menu_dialog_item_unavailable_title),
            context.getString(R.string.menu_dialog_item_unavailable_message),
            positive = context.getString(R.string.ok),
        ),
        listener,
        payload(itemActions),
    )

    fun showPreorder(
        itemActions: ItemActions,
        schedule: Schedule,
        isCollectionOnly: Boolean,
        isOpenForCollectionPreorder: Boolean,
        serviceType: DeliveryServiceType,
        listener: DialogResultListener,
    ) {
        // Collection takes priority whenever the restaurant is collection only, whatever
        // serviceType says; for example, isCollectionOnly = true with DELIVERY still names
        // collection in the message.
        val service = if (isCollectionOnly || serviceType == DeliveryServiceType.COLLECTION) {
            context.getString(R.string.menu_dialog_collection)
        } else {
            context.getString(R.string.menu_dialog_delivery)
        }
        MenuDialog.show(
            fragmentManager,
            TAG_PREORDER,
            MenuDialog.Content(
                context.getString(R.string.menu_dialog_preorder_title),
                context.getString(R.string.menu_dialog_preorder_message, service, schedule.day, schedule.time),
                positive = context.getString(R.string.menu_dialog_order_for_later),
                negative = context.getString(R.string.menu_dialog_cancel),
                neutral = context.getString(R.string.menu_dialog_switch_to_collection).takeIf {
                    // The switch button is offered only while the customer is on delivery and
                    // collection preorders are open; in every other case takeIf yields null for
                    // the neutral button.
                    isOpenForCollectionPreorder && serviceType == DeliveryServiceType.DELIVERY
                },
            ),
            listener,
            payload(itemActions),
        )
    }

    /**
     * The message is shown as passed in rather than looked up in resources, and no item payload is
     * attached.
     */
    fun showError(message: String, listener: DialogResultListener) = MenuDialog.show(
        fragmentManager,
        TAG_ERROR,
        MenuDialog.Content(context.getString(R.string.menu_dialog_error_title), message, positive = context.getString(R.string.ok)),
        listener,
    )

    /**
     * Puts the ItemActions into the Bundle as a Parcelable under KEY_ITEM_ACTIONS, so the result
     * handler can read back the item the dialog was about.
     */
    private fun payload(itemActions: ItemActions) = Bundle().apply { putParcelable(KEY_ITEM_ACTIONS, itemActions) }

    /**
     * The listener matches answers against these tag values, so each tag must stay distinct from
     * the others.
     */
    companion object {
        const val TAG_OPENS_LATER = "TAG_OPENS_LATER"
        const val TAG_DELIVERY_FEES = "TAG_DELIVERY_FEES"
        const val TAG_OFFLINE = "TAG_OFFLINE"
        const val TAG_ITEM_UNAVAILABLE = "TAG_ITEM_UNAVAILABLE"
        const val TAG_PREORDER = "TAG_PREORDER"
        const val TAG_ERROR = "TAG_ERROR"
        const val KEY_ITEM_ACTIONS = "item_actions"
    }
}
