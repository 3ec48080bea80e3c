/*
 * Builds analytics events, sends them to the chosen tracking services, and sets user-level
 * properties on those services. Callers first create an AnalyticsEvent with trackEvent, trackUser,
 * trackScreenView or trackNull, then call with() and list the services; nothing reaches a tracker
 * until with() runs. with() first passes any user id and screen name to Firebase, then sends the
 * event data to each listed service, and it logs failures rather than rethrowing them. setSharedId
 * and the set* property methods skip events and call the trackers directly.
 */
package com.telvinor.android.analytics

import com.telvinor.android.analytics.AnalyticsSolutions.ADJUST
import com.telvinor.android.analytics.AnalyticsSolutions.FIREBASE_ANALYTICS
import com.telvinor.android.analytics.AnalyticsSolutions.GOOGLE_ANALYTICS
import com.telvinor.android.analytics.AnalyticsSolutions.LEANPLUM
import com.telvinor.android.analytics.adjust.AdjustTracker
import com.telvinor.android.analytics.google.FirebaseTracker
import com.telvinor.android.analytics.google.GoogleTracker
import com.telvinor.android.analytics.leanplum.LeanplumTracker
import com.telvinor.android.common.logs.TakeawayLog
import javax.inject.Inject

class AnalyticsProxy @Inject constructor(
    private val adjustTracker: AdjustTracker,
    private val googleTracker: GoogleTracker,
    private val firebaseTracker: FirebaseTracker,
    private val leanplumTracker: LeanplumTracker
) {

    /**
     * clearAfterUpdate is only forwarded to the Google and Firebase trackers; the Adjust and
     * Leanplum calls ignore it.
     */
    fun trackEvent(
        eventTitle: AnalyticsEventTitle,
        params: AnalyticsParams,
        clearAfterUpdate: Boolean = false
    ): AnalyticsEvent {
        return AnalyticsEvent(
            AnalyticalData(eventTitle, params),
            clearAfterUpdate
        )
    }

    /**
     * A null id is still wrapped in a non-null UserId, so with() does not treat the event as empty
     * and passes the null value on to Firebase.
     */
    fun trackUser(userId: String?): AnalyticsEvent {
        return AnalyticsEvent(
            userId = UserId(userId)
        )
    }

    fun trackScreenView(screenName: Int): AnalyticsEvent {
        return AnalyticsEvent(
            screenName = screenName
        )
    }

    /**
     * Produces an event with every field null. Calling with() on it only logs an
     * IllegalArgumentException and sends nothing.
     */
    fun trackNull(): AnalyticsEvent {
        return AnalyticsEvent()
    }

    /**
     * Inner so that with() can reach this proxy's trackers. Each constructor function above sets
     * only one of data, screen name or user id.
     */
    inner class AnalyticsEvent(
        val analyticalData: AnalyticalData? = null,
        val clearAfterUpdate: Boolean = false,
        val screenName: Int? = null,
        val userId: UserId? = null
    ) {
        fun with(vararg analyticsSolutions: AnalyticsSolutions) {
            if (analyticalData == null && userId == null && screenName == null) {
                TakeawayLog.log(IllegalArgumentException("analyticalData object is null"))
                return
            }
            try {
                // User id and screen name are sent before any event data, and only to Firebase.
                // Listing a service twice sends each update twice.
                updateTrackerUserId(userId, analyticsSolutions)
                updateTrackerScreenName(screenName, analyticsSolutions)
                for (solution in analyticsSolutions) {
                    // Without event data the loop does nothing, so user-id and screen-view events
                    // stop after the Firebase updates.
                    analyticalData?.let {
                        when (solution) {
                            GOOGLE_ANALYTICS -> googleTracker.trackEvent(
                                it.eventTitle,
                                it.params,
                                clearAfterUpdate
                            )
                            FIREBASE_ANALYTICS -> firebaseTracker.trackEvent(
                                it.eventTitle,
                                it.params,
                                clearAfterUpdate
                            )
                            ADJUST -> adjustTracker.trackEvent(
                                it.eventTitle,
                                it.params
                            )
                            LEANPLUM -> leanplumTracker.trackEvent(
                                it.eventTitle,
                                it.params
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from one tracker skips every service later in the list, while the
                // services before it have already received the event. The data is logged for
                // context.
                analyticalData?.let { TakeawayLog.log("AnalyticalData: $it") }
                TakeawayLog.log(e)
            }
        }
    }

    private fun updateTrackerUserId(userId: UserId?, analyticsSolutions: Array<out AnalyticsSolutions>) {
        userId?.let { userIdValue ->
            analyticsSolutions.forEach { analyticsSolution ->
                if (analyticsSolution == FIREBASE_ANALYTICS) {
                    firebaseTracker.trackUserId(userIdValue.value)
                }
            }
        }
    }

    private fun updateTrackerScreenName(screenName: Int?, analyticsSolutions: Array<out AnalyticsSolutions>) {
        screenName?.let { screenNameValue ->
            analyticsSolutions.forEach { analyticsSolution ->
                if (analyticsSolution == FIREBASE_ANALYTICS) {
                    firebaseTracker.trackScreenView(screenNameValue)
                }
            }
        }
    }

    /**
     * Firebase and Adjust store the id under different keys, and Leanplum and Google Analytics
     * only log a note. Unlike with(), this method does not catch exceptions.
     */
    fun setSharedId(sharedId: String, analyticsSolutions: Array<out AnalyticsSolutions>) {
        analyticsSolutions.forEach { analyticsSolution ->
            when (analyticsSolution) {
                FIREBASE_ANALYTICS -> firebaseTracker.setUserProperty(FIREBASE_SHARED_ID, sharedId)
                ADJUST -> adjustTracker.setSessionPartnerParameter(ADJUST_SHARED_ID, sharedId)
                LEANPLUM -> TakeawayLog.log("SharedId is not tracked by LeanPlum")
                GOOGLE_ANALYTICS -> TakeawayLog.log("SharedId is not tracked by Google Analytics")
            }
        }
    }

    /**
     * Each of these setters writes a single Firebase user property and ignores the other services.
     */
    fun setCountry(country: String) {
        firebaseTracker.setUserProperty(COUNTRY, country)
    }

    fun setAppName(appName: String) {
        firebaseTracker.setUserProperty(APP_NAME, appName)
    }

    fun setLoginStatus(authMethod: String) {
        firebaseTracker.setUserProperty(LOGGED_IN, authMethod)
    }

    fun setDeliveryType(deliveryType: String) {
        firebaseTracker.setUserProperty(DELIVERY_TYPE, deliveryType)
    }

    fun setNumberSavedAddresses(savedAddressesCount: String) {
        firebaseTracker.setUserProperty(NUMBER_SAVED_ADDRESSES, savedAddressesCount)
    }

    data class UserId(val value: String?)

    companion object {

        const val COUNTRY = "country"
        const val APP_NAME = "appName"
        const val LOGGED_IN = "isLoggedIn"
        const val DELIVERY_TYPE = "deliveryType"
        const val NUMBER_SAVED_ADDRESSES = "numberOfSavedAddresses"
        const val FIREBASE_SHARED_ID = "sharedId"
        const val ADJUST_SHARED_ID = "shared_id"
    }
}
