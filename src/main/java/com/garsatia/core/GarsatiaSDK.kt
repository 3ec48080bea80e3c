package com.garsatia.core

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.annotation.Keep
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.DeviceId
import com.garsatia.core.model.EventData
import com.garsatia.core.model.EventMeta
import com.garsatia.core.model.Events
import com.garsatia.core.model.Fingerprint
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.Payload
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.repository.EndpointService
import com.garsatia.core.repository.EnvironmentManager
import com.garsatia.core.repository.EventTracker
import com.garsatia.core.util.ByteUtils
import com.garsatia.core.util.LogUtils
import com.garsatia.core.util.GarsatiaUtils
import com.garsatia.core.util.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The Garsatia SDK.
 *
 * Use this to track app activity.
 */
class GarsatiaSDK private constructor(private val application: Application, private val apiKey: String) {
    /**
     * Set this to your customer ID if you have logged them into your app.
     */
    var customerId: String? = null
        set(customerId) {
            // Null, blank and "0" all mean no logged-in customer and are stored as null.
            field = if (customerId.isNullOrBlank() || customerId == "0") null else customerId
        }

    /**
     * Set a value for the customer’s order ID.
     * Null, blank or "0" values are stored as null.
     */
    var orderId: String? = null
        set(orderId) {
            field = if (orderId.isNullOrBlank() || orderId == "0") null else orderId
        }

    /**
     * Work runs on Dispatchers.Default, off the caller's thread. The launched bodies catch
     * Exception so that a failure does not cancel this scope's Job and stop later launches.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * A temporary customer ID. A new random one is generated when set to null, blank or "0".
     */
    var tempCustomerId: String? = ByteUtils.bytesToHexString(ByteUtils.getSomeBytes(10))
        set(customerId) {
            // A null, blank or "0" value is replaced with a new 10-byte random ID, so after any
            // assignment this is never null.
            field = if (customerId.isNullOrBlank() || customerId == "0")
                ByteUtils.bytesToHexString(ByteUtils.getSomeBytes(10))
            else customerId
        }

    /**
     * Used to associate a set of events with a single user session.
     * A new random session is generated when set to null, blank or "0".
     */
    var sessionId: String? = GarsatiaUtils.randomSession()
        set(customerId) {
            // As with tempCustomerId, clearing this starts a new random session rather than
            // leaving it unset.
            field = if (customerId.isNullOrBlank() || customerId == "0")
                GarsatiaUtils.randomSession()
            else customerId
    }

    /**
     * The device ID comes from a shared DeviceId instance keyed to the application, not one owned
     * by this SDK instance.
     */
    private val deviceIdInfo = DeviceId.getSharedInstance(application)

    /**
     * The ID of this device.
     */
    val deviceId get() = deviceIdInfo.id

    /**
     * The tracker is built on first use and receives customerId as it stands at that moment; later
     * changes to customerId do not reach this constructor argument.
     */
    internal val eventTracker by lazy { EventTracker(apiKey, customerId, application.applicationContext) }

    /**
     * Handle an error in the SDK.
     * Reports the error to Garsatia and passes it on to the callback.
     *
     * - parameter error: A `GarsatiaError` describing what went wrong
     * - parameter callback: Receives the error as a failure
     */
    internal fun handleError(error: GarsatiaError, callback: GarsatiaRequestCallback? = null) {
        // Time is in epoch milliseconds; the error is always reported with the level "panic".
        val sdwRequest = MobileError(System.currentTimeMillis(), "", "panic", error.message)

        // The error report is sent before the callback is notified.
        eventTracker.sendMobileReport(sdwRequest)
        callback?.failure(error)
    }

    /**
     * Send an event to Garsatia.
     *
     * - parameter eventType: Either `track` or `paste`
     * - parameter eventName: A constant `ALL_CAPS` value
     * - parameter pageTitle: Title of the current activity or view
     * - parameter eventProperties: Any additional fields you want to track.
     * - parameter callback: Response when returned from Garsatia.
     */
    private fun trackGeneric(
        eventType: String,
        eventName: String,
        eventProperties: Any?,
        pageTitle: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        // Any exception while building or sending is reported through handleError, which also
        // passes it on to the caller's callback.
        try {
            eventTracker.sendToGarsatia(trackPayload(eventType, eventName, eventProperties, pageTitle), callback)
        } catch (e: Exception) {
            handleError(GarsatiaError(e.message), callback)
        }
    }

    private fun trackPayload(
        eventType: String,
        eventName: String,
        eventProperties: Any?,
        pageTitle: String? = null
    ): Events {
        // One timestamp per event, sent as epoch milliseconds in the event meta.
        val timestamp = Date()
        val payload = GarsatiaUtils.createPayload(
            StringUtils.getGarsatiaVersion(),
            deviceId,
            customerId,
            tempCustomerId
        )
            .apply {
                this.eventType = eventType
                this.eventData = EventData(eventName, eventProperties)
                // The this@GarsatiaSDK qualifier is needed because inside apply a bare orderId
                // would resolve to the payload's own property and copy it onto itself.
                this.orderId = this@GarsatiaSDK.orderId
                this.eventMeta = EventMeta(
                    "android",
                    this@GarsatiaSDK.deviceId,
                    this@GarsatiaSDK.sessionId,
                    pageTitle,
                    timestamp.time
                )
            }

        // Each tracked event is sent as a one-element batch.
        return Events(arrayOf(payload))
    }

    /**
     * Generate an identifier for this device
     * - parameter callback: Receives the generated `Fingerprint`
     * - returns: Nothing. To access the `Fingerprint`, access it in the success closure of the callback
     */
    fun generateFingerprint(callback: GarsatiaCallback<Fingerprint>? = null) {
        // The callback runs on the background thread of this coroutine, not the thread that called
        // generateFingerprint.
        scope.launch {
            try {
                val fingerprint = Fingerprint(application, eventTracker)
                callback?.success(fingerprint)
            } catch (e: Exception) {
                // LogUtils.log returns the message it logged, which becomes the error text.
                val message = LogUtils.log(e)
                callback?.failure(GarsatiaError(message))
            }
        }
    }

    /**
     * Track when a user adds an item to their shopping cart.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter itemName: e.g. Long sleeve World’s Okayest Dad T-shirt
     * - parameter quantity: e.g. 3
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackAddToCart(
        pageTitle: String,
        itemName: String? = null,
        quantity: Int? = 0,
        callback: GarsatiaRequestCallback? = null
    ) =
        trackGeneric(
            "track",
            "ADD_TO_CART",
            mapOf("itemName" to itemName, "quantity" to quantity),
            pageTitle,
            callback
        )

    /**
     * Track when a user takes an affirmative action to express interest in an item.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter itemName: The name of the item that has had event interacted with
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackAddToWishlist(
        pageTitle: String,
        itemName: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) =
        trackGeneric("track", "ADD_TO_WISHLIST", mapOf("itemName" to itemName), pageTitle, callback)

    /**
     * Track a custom event that isn’t provided by the SDK.
     *
     * - parameter eventType: A constant `ALL_CAPS` value
     * - parameter pageTitle: Title of the current activity or view
     * - parameter payload: Any additional fields you want to track
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackEvent(
        eventType: String,
        pageTitle: String? = null,
        payload: Any? = null,
        callback: GarsatiaRequestCallback? = null
    ) =
        trackGeneric("track", eventType, payload, pageTitle, callback)

    /**
     * Track just the device fingerprint, and associate it with the customer ids.
     *
     * - parameter callback: `GarsatiaResponse` if you need to know when it’s completed, or have your app behave differently
     * - returns: Nothing
     */
    @JvmOverloads
    fun trackFingerprint(
        callback: GarsatiaRequestCallback? = null
    ) {
        scope.launch {
            try {
                val payload = GarsatiaUtils.createPayload(
                    StringUtils.getGarsatiaVersion(),
                    deviceId,
                    customerId,
                    tempCustomerId,
                    FingerprintPayloadHandler(this@GarsatiaSDK, callback)
                )
                // generateFingerprint launches its own coroutine, so its failures reach
                // FingerprintGenerateHandler rather than the catch below.
                generateFingerprint(FingerprintGenerateHandler(payload, this@GarsatiaSDK, callback))
            } catch (e: Exception) {
                handleError(GarsatiaError(e.message), callback)
            }
        }
    }

    /**
     * Track when a user has logged into their account.
     *
     * - parameter customerId: Your internal ID for this customer
     * - parameter pageTitle: Title of the current activity or view
     * - parameter payload: Any additional fields you want to track
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackLogIn(
        customerId: String,
        pageTitle: String? = null,
        payload: Any? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        // The ID is set before tracking so the LOGIN event carries it; a blank or "0" ID is stored
        // as null and the event is sent without one.
        this.customerId = customerId
        trackGeneric("track", "LOGIN", payload, pageTitle, callback)
    }

    /**
     * Track when a user logs out.
     * After logging this event the order and customer IDs are cleared, and a new temporary customer ID
     * and session ID are generated.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter payload: Any additional fields you want to track
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackLogOut(
        pageTitle: String? = null,
        payload: Any? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        // LOGOUT is built before the IDs below are reset, because trackPayload reads them
        // synchronously, so the event still carries the logged-out user's IDs.
        trackGeneric("track", "LOGOUT", payload, pageTitle, callback)
        this.orderId = null
        // Assigning null here and to sessionId never leaves them null: the setters replace null
        // with a fresh random value.
        this.tempCustomerId = null
        this.customerId = null
        this.sessionId = null
    }

    /**
     * Track when a user has viewed a page.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter payload: Any additional fields you want to track
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackPage(pageTitle: String, payload: Any? = null, callback: GarsatiaRequestCallback? = null) =
        trackGeneric("track", "PAGE_LOADED", payload, pageTitle, callback)

    /**
     * Track when a user pastes a value. The value must match the current clipboard text.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter value: The actual value of the data that has been pasted in
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackPaste(pageTitle: String? = null, value: String, callback: GarsatiaRequestCallback? = null) {
        // Each missing piece of clipboard data fails the callback and returns without sending
        // anything.
        val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboard.primaryClip
        if (clipData == null) {
            callback?.failure(GarsatiaError(application.getString(R.string.track_paste_clip_data_null)))
            return
        }

        // Only the first clip item is compared with the value.
        val itemAt = clipData.getItemAt(0)
        if (itemAt == null) {
            callback?.failure(GarsatiaError(application.getString(R.string.track_paste_item_null)))
            return
        }

        val pastedText = itemAt.text
        if (pastedText == null) {
            callback?.failure(GarsatiaError(application.getString(R.string.track_paste_pasted_text_null)))
            return
        }

        if (pastedText.toString() == value) {
            trackGeneric("paste", "PASTE", ByteUtils.obfuscateInput(value), pageTitle, callback)
        } else {
            callback?.failure(GarsatiaError(application.getString(R.string.track_paste_negative)))
        }
    }

    /**
     * Track when a user removes an item from their shopping cart.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter itemName: e.g. `Long sleeve World’s Okayest Dad T-shirt`
     * - parameter quantity: How many of this item you’ve removed
     * - parameter callback:  Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackRemoveFromCart(
        pageTitle: String,
        itemName: String? = null,
        quantity: Int? = 0,
        callback: GarsatiaRequestCallback? = null
    ) =
        trackGeneric(
            "track",
            "REMOVE_FROM_CART",
            mapOf("itemName" to itemName, "quantity" to quantity),
            pageTitle,
            callback
        )

    /**
     * Track when a user removes an item from their wishlist.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter itemName: The name of the item that has had event interacted with
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackRemoveFromWishlist(
        pageTitle: String,
        itemName: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) =
        trackGeneric("track", "REMOVE_FROM_WISHLIST", mapOf("itemName" to itemName), pageTitle, callback)

    /**
     * Track when a user performs a search.
     *
     * - parameter pageTitle: Title of the current activity or view
     * - parameter searchValue: The value produced by the search
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackSearch(pageTitle: String, searchValue: String? = null, callback: GarsatiaRequestCallback? = null) =
        trackGeneric("track", "SEARCH", mapOf("searchValue" to searchValue), pageTitle, callback)

    /**
     * Track when a user interacts with and selects from an available list of options on the view
     * (i.e. ’sélectionner’ option in a picklist, table row, checkbox etc).
     *
     * - parameter pageTitle:The title of the page or view containing this option
     * - parameter option: The identifier of the item’s selected option e.g. the text of the item from the picklist/table etc
     * - parameter optionValue: The value of the item’s selected option e.g. the id of the item selected from the picklist/table
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackSelectOption(
        pageTitle: String,
        option: String? = null,
        optionValue: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) =
        trackGeneric(
            "track",
            "SELECT_OPTION",
            mapOf("option" to option, "optionValue" to optionValue),
            pageTitle,
            callback
        )

    /**
     * Track when a user takes interest in general content on a page.
     * Use the “contentType” property to distinguish the type of content in your tracking data.
     *
     * - parameter pageTitle: The title of the page or view containing this option
     * - parameter contentType: A `String` property that denotes the type of content that is of interest to the user.
     * - parameter callback: Response when returned from Garsatia.
     */
    @JvmOverloads
    fun trackViewContent(pageTitle: String, contentType: String? = null, callback: GarsatiaRequestCallback? = null) =
        trackGeneric("track", "VIEW_CONTENT", mapOf("contentType" to contentType), pageTitle, callback)

    /**
     * Keep stops code shrinking from removing or renaming the companion, so createInstance and
     * getSharedInstance stay reachable by name.
     */
    @Keep
    companion object {
        // Volatile makes the instance written inside the lock visible to threads that read it
        // without taking the lock.
        @Volatile
        private var instance: GarsatiaSDK? = null

        /**
         * Call this from the application class of your app to create a new instance of GarsatiaSDK
         *
         * - parameter application: Send the `Application` object that you access in your application class
         * - parameter apiKey: The universal `apiKey` that your account has access to
         */
        @JvmOverloads
        fun createInstance(application: Application, apiKey: String, callback: GarsatiaCallback<GarsatiaSDK>? = null): GarsatiaSDK? {
            try {
                // Double-checked locking: the first read skips the lock once an instance exists,
                // and the second read inside the lock stops two threads from both constructing
                // one. A later call with a different application or apiKey returns the existing
                // instance unchanged.
                val i = instance ?: synchronized(this) {
                    instance
                        ?: GarsatiaSDK(application, apiKey).also {
                            LogUtils.log("Created a nice " + it)
                            instance = it
                            LogUtils.log("Instance is now a " + instance)
                            // Check what the environment is and set the base url here
                            EndpointService.baseUrl = EnvironmentManager.getApiUrl(apiKey)
                            LogUtils.log("GarsatiaSDK is pointing at " + EndpointService.baseUrl)
                        }
                }

                // Success is reported on every call, including when an existing instance is
                // returned.
                callback?.success(i)
                return i
            } catch (e: Exception) {
                val message = LogUtils.log(e)
                callback?.failure(GarsatiaError(message))
                return null
            }
        }

        /**
         * Get the instance of GarsatiaSDK created with `createInstance`
         *
         * - returns: `GarsatiaSDK` instance, or null if no instance has been created
         */
        @JvmOverloads
        fun getSharedInstance(callback: GarsatiaCallback<GarsatiaSDK>? = null): GarsatiaSDK? {
            instance?.let {
                callback?.success(it)
                return it
            }

            // Null is returned until createInstance has succeeded at least once.
            callback?.failure(GarsatiaError("Instance not first created using Application application"))
            return null
        }
    }
}
