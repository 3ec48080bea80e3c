/*
 * Gives activities a shared flow for food tracker notifications and alert dialogs. Each onResume
 * registers a receiver for the app-private foodtracker broadcast and subscribes to
 * notificationHelper, and onPause undoes both. Received messages become bundles for
 * notificationHelper.parseFCMNotification, and postParseNotification either opens order details or
 * shows a dialog. Dialog buttons come back to onDialogResult as the companion's callback codes.
 * Prefs.FoodTracker keeps a pending message with its id, time and order id; onNotificationShown
 * clears it, while onDatasetLoaded replays it only within 30 minutes of its stored time.
 */
package com.telvinor.android.activity

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telvinor.android.Dataset
import com.telvinor.android.activity.content.inbox.repository.TakeawayInboxDataSource
import com.telvinor.android.activity.orderdetails.revamp.RevampedOrderDetailsActivityImpl
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.deprecateddata.EmergencyMessage
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.notification.NotificationHelper
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.requests.parameters.HistoryDetailsRequestParameter
import com.telvinor.android.ui.dialog.TakeawayAlertDialog
import com.telvinor.android.ui.dialog.setOkButtonAsPositive
import com.telvinor.android.usecase.SetCurrentOrder
import com.telvinor.android.util.EmergencyMessageProcessor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Base class for the app's activities.
 */
abstract class BaseActivity : AppCompatActivity(), NotificationHelper.NotificationListener, TakeawayAlertDialog.Callback {

    /**
     * A new receiver is built on every onResume; this field lets onPause unregister that same
     * instance.
     */
    private var foodtrackerReceiver: BroadcastReceiver? = null

    // Inject concrete implementation
    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var clientIdsRepository: ClientIdsRepository

    @Inject
    lateinit var setCurrentOrder: SetCurrentOrder

    // Provide access to the concrete implementation
    val dataset: Dataset
        get() = application as Dataset

    /**
     * Returns true after starting Splash and finishing every activity in the task when no country
     * is configured; false means nothing was done.
     */
    open fun restartApp(): Boolean =
        when (configRepository.country) {
            null -> {
                // The log text names onCreate whatever the caller is.
                TakeawayLog.log("${javaClass.simpleName}::onCreate(), current country is null.")
                val intent = Intent(applicationContext, Splash::class.java)
                startActivity(intent)
                finishAffinity()
                true
            }
            else -> false
        }

    override fun onResume() {
        super.onResume()
        // Subscribe to notification events.
        notificationHelper.subscribeListener(this)
        // Register as a receiver for foodtracker messages.
        foodtrackerReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents without extras are ignored; a missing messageId becomes 0. The bundle
                // keys match those onDatasetLoaded uses.
                val extras = intent.extras
                if (extras != null) {
                    val bundle = Bundle()
                    bundle.putString("foodtrackerMessage", intent.getStringExtra("contentText"))
                    bundle.putLong("messageId", intent.getLongExtra("messageId", 0))
                    bundle.putString("orderid", intent.getStringExtra("orderid"))
                    notificationHelper.parseFCMNotification(bundle)
                }
            }
        }
        // The action is the package name plus ".foodtracker", and RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering to it.
        val intentFilter = IntentFilter("${packageName ?: ""}.foodtracker")
        ContextCompat.registerReceiver(this, foodtrackerReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Foodtracker Notification showed when app is completely closed
        if (Prefs.FoodTracker.message.get().isNotEmpty()) {
            // A stored message means one arrived while no receiver was registered; onDatasetLoaded
            // replays it or discards it if it is stale.
            onDatasetLoaded()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the failure is only printed.
            unregisterReceiver(foodtrackerReceiver)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }

        // Unsubscribe from notification events.
        notificationHelper.unsubscribeListener(this)
    }

    /**
     * Shows an emergency message if there is one.
     */
    fun showEmergencyMessage(emergencyMessage: EmergencyMessage?) {
        // Nothing is shown for a null message, when the processor declines, or when there is no
        // text for the current language's iso code.
        if (emergencyMessage != null) {
            val result = EmergencyMessageProcessor.process(emergencyMessage, configRepository.currentLanguage)

            if (!result.showDialog) return

            val countryIso = configRepository.currentLanguage.iso
            val messageString = emergencyMessage.messages[countryIso]

            if (messageString != null) {
                val dialog = TakeawayAlertDialog(this)
                        .setTitle(result.title)
                        .setMessage(messageString)

                // Prepare the update link if present.
                val updateLink: String? = emergencyMessage.downloadLink
                // The update button exists only with a download link, which travels in the extras
                // to the DIALOG_CALLBACK_UPDATE_APP branch of onDialogResult.
                if (updateLink != null) {
                    val update = TextProvider.get("takeaway", "dialog", "update_download")
                    val extras = Bundle().apply { putString(DIALOG_DATA_DOWNLOAD_LINK, updateLink) }
                    dialog.setPositiveButton(update, DIALOG_CALLBACK_UPDATE_APP, extras)
                }

                // Uses the per-language button label when present and non-empty, otherwise the
                // translated default close text.
                val buttonString = result.message.buttons[countryIso]
                val closeButton = if (!buttonString.isNullOrEmpty()) buttonString
                else TextProvider.get("takeaway", "dialog", "close_dialog")

                // Close the app when dismissed, if necessary.
                if (result.message.isEmergencyExit) {
                    // With this code, the negative button reaches onDialogResult, which calls
                    // finishAndRemoveTask.
                    dialog.setNegativeButton(closeButton, DIALOG_CALLBACK_EMERGENCY_EXIT)
                } else {
                    dialog.setNegativeButton(closeButton)
                }
                dialog.show()
            }
        }
    }

    override fun postRegistration() {

    }

    override fun postParseNotification(messageId: Long, message: String, orderId: String) {
        // Without a configured country, neither a dialog nor inbox marking happens.
        val currentCountry = configRepository.country ?: return

        val parameter = HistoryDetailsRequestParameter().apply {
            country = currentCountry
            order = DeprecatedOrder().apply { id = orderId }
            userAccount = userRepository.user
            email = userRepository.user.email
            clientId = clientIdsRepository.clientId
        }

        TakeawayLog.log("BaseActivity - sendHistoryDetailsRequest start")
        TakeawayLog.log("BaseActivity - sendHistoryDetailsRequest clientID param : ${clientIdsRepository.clientId}")
        TakeawayLog.log("BaseActivity - sendHistoryDetailsRequest currentCountry internal code param :${currentCountry.countryInternalCode}")
        TakeawayLog.log("BaseActivity - sendHistoryDetailsRequest currentCountry sitecode param :${currentCountry.sitecode}")

        // Opening from a food tracker push with an order id goes straight to order details and
        // records the message as shown. Otherwise a dialog is shown only while the activity is
        // alive, and it is recorded later through its dismiss callback.
        if (intent.getBooleanExtra("open_foodtracker", false) && !TextUtils.isEmpty(orderId)) {
            // Dismiss notification on FT Open
            startOrderDetailsActivity(orderId)

            onNotificationShown(messageId, orderId)
        } else if (!isFinishing && !isDestroyed) {
            TakeawayLog.log("BaseActivity - show Foodtracker popup")
            //show foodtracker details
            val isOrderIdAvailable = !TextUtils.isEmpty(orderId)
            val data = Bundle().apply {
                putString(DIALOG_DATA_ORDER_ID, orderId)
                putLong(DIALOG_DATA_MESSAGE_ID, messageId)
            }
            val dialog = TakeawayAlertDialog(this)
            dialog.setTitle("takeaway", "dialog", "foodtracker_message")
            dialog.setMessage(message)
            dialog.setOkButtonAsPositive()
            // Without an order id there is nothing to open, so the food tracker button is left
            // out.
            if (isOrderIdAvailable) {
                dialog.setNeutralButton("takeaway", "order_history_dialog", "food_tracker", DIALOG_CALLBACK_SHOW_FOODTRACKER, data)
            }
            // The dismiss data reuses the order and message ids so
            // DIALOG_CALLBACK_VIEWED_NOTIFICATION can record the message.
            dialog.setDismissCallback(DIALOG_CALLBACK_VIEWED_NOTIFICATION, data)
            dialog.show()
        }

        //mark message as read
        val inboxDataSource = TakeawayInboxDataSource(this)
        // Runs after either branch, even when no dialog was shown; an unknown id gives null and is
        // skipped.
        val inboxMessage = inboxDataSource.getMessageById(messageId)
        inboxMessage?.let {
            inboxDataSource.markRead(it)
        }
    }

    /**
     * Clearing the stored message stops onResume and onDatasetLoaded from replaying it. The time
     * format here must match the one onDatasetLoaded parses. The final call cancels all of the
     * app's notifications, not only this one.
     */
    private fun onNotificationShown(messageId: Long, foodTrackerOrderId: String) {
        // Reset to false for FT push notification
        intent.putExtra("open_foodtracker", false)
        //always remove the message from memory on new broadcast
        Prefs.FoodTracker.message.save("")
        //Save recent messageId to prefs
        Prefs.FoodTracker.messageId.save(messageId)
        //Save recent Time when message was received
        Prefs.FoodTracker.messageTime.save(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()))
        //Save recent order ID
        Prefs.FoodTracker.messageOrderId.save(foodTrackerOrderId)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    private fun startOrderDetailsActivity(orderId: String) {
        // The current order is set before the details screen starts. Running in lifecycleScope
        // cancels both steps if the activity is destroyed.
        lifecycleScope.launch {
            //update the current order
            val order = Order(orderId, orderId, "", "", "", "", "", "", null, null, null)
            val parameters = SetCurrentOrder.Parameters(order)
            setCurrentOrder.execute(parameters)

            val intent = RevampedOrderDetailsActivityImpl.newIntent(this@BaseActivity, orderId, OrderDetailsReferralScreen.NOTIFICATION)
            startActivity(intent)
        }
    }

    override fun onDialogResult(callbackCode: Int, data: Bundle?) {
        // Only DESTROYED is below INITIALIZED, so results arriving after destruction are dropped.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return
        }

        // Takes top-level fragments plus their direct children only, e.g. A with children B and C
        // gives [A, B, C]. Those tagged "dialog_fragment" are excluded, and the rest implementing
        // the callback get the result before this activity handles its own codes.
        val allFragments = supportFragmentManager.fragments
                .map { fragment -> listOf(fragment) + fragment.childFragmentManager.fragments }
                .flatten()

        allFragments
                .filterNot { fragment -> fragment.tag == "dialog_fragment" }
                .filterIsInstance<TakeawayAlertDialog.Callback>()
                .forEach { callback -> callback.onDialogResult(callbackCode, data) }

        when (callbackCode) {
            DIALOG_CALLBACK_UPDATE_APP -> {
                val updateLink = data?.getString(DIALOG_DATA_DOWNLOAD_LINK)
                if (updateLink != null) {
                    val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(updateLink))
                    startActivity(redirect)
                }
            }
            DIALOG_CALLBACK_EMERGENCY_EXIT -> {
                finishAndRemoveTask()
            }
            DIALOG_CALLBACK_SHOW_FOODTRACKER -> {
                data?.getString(DIALOG_DATA_ORDER_ID)?.let { orderId ->
                    TakeawayLog.log("BaseActivity - Foodtracker popup open FoodTracker btn clicked with orderId: $orderId")
                    startOrderDetailsActivity(orderId)
                }
            }
            DIALOG_CALLBACK_VIEWED_NOTIFICATION -> {
                // getLong gives 0 for a missing key, so messageId is null only when data itself is
                // null.
                val messageId = data?.getLong(DIALOG_DATA_MESSAGE_ID)
                val foodTrackerOrderId = data?.getString(DIALOG_DATA_ORDER_ID)
                if (messageId != null && foodTrackerOrderId != null) {
                    onNotificationShown(messageId, foodTrackerOrderId)
                }

            }
        }
    }

    /**
     * Replays the stored message while now is before its stored time plus 30 minutes; e.g. stored
     * "2020-01-01 12:00:00" gives a deadline of 12:30:00, so 12:10 shows it and 12:31 clears it.
     */
    protected open fun onDatasetLoaded() {
        TakeawayLog.log("BaseActivity - Dataset loaded")
        //Get recent notification and show it
        val messageId = Prefs.FoodTracker.messageId.get()
        val message = Prefs.FoodTracker.message.get()
        if (message.isNotEmpty()) {
            //get recent message time and orderId and modify time to add 30 min
            var timeOfMessageOriginal = Prefs.FoodTracker.messageTime.get()
            val messageOrderId = Prefs.FoodTracker.messageOrderId.get()
            val calMessageFTOriginal = Calendar.getInstance()
            try {
                // An empty stored time fails to parse and leaves the calendar at now, but the
                // isNotEmpty check below then sends it to the clearing branch.
                calMessageFTOriginal.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(timeOfMessageOriginal)
            } catch (e: ParseException) {
            }
            calMessageFTOriginal.add(Calendar.MINUTE, 30)

            /**
             * in case more than 30 minutes have passed, don't show the message, remove stored record from persistence
             */
            var calCurrent = Calendar.getInstance()

            //if last message is valid
            if (timeOfMessageOriginal.isNotEmpty() && calCurrent.time.before(calMessageFTOriginal.time)) {

                val bundle = Bundle()
                bundle.putString("foodtrackerMessage", message)
                bundle.putLong("messageId", messageId)
                bundle.putString("orderid", messageOrderId)
                // This carries the expiry time (stored time plus 30 minutes), not the time the
                // message arrived.
                bundle.putLong("foodtrackerTime", calMessageFTOriginal.time.time)

                notificationHelper.parseFCMNotification(bundle)

            } else {
                //remove prefs
                Prefs.FoodTracker.message.save("")
                // All four values are reset together so no partial record remains; -1 marks no
                // message id.
                Prefs.FoodTracker.messageTime.save("")
                Prefs.FoodTracker.messageId.save(-1L)
                Prefs.FoodTracker.messageOrderId.save("")
            }
        }
    }

    /**
     * Callback codes must stay distinct because onDialogResult routes on them, and the data keys
     * are shared between the dialogs built here and that handler.
     */
    companion object {

        private const val DIALOG_CALLBACK_UPDATE_APP = 109
        private const val DIALOG_CALLBACK_EMERGENCY_EXIT = 110
        private const val DIALOG_CALLBACK_SHOW_FOODTRACKER = 456
        private const val DIALOG_CALLBACK_VIEWED_NOTIFICATION = 455

        private const val DIALOG_DATA_DOWNLOAD_LINK = "download_link"
        private const val DIALOG_DATA_ORDER_ID = "order_id"
        private const val DIALOG_DATA_MESSAGE_ID = "message_id"
    }
}
