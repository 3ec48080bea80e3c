/*
 * Builds account analytics events and passes them to the injected EventLogger. Each public method
 * fixes an action and auth type and calls one private builder, which names the event by joining
 * "account" and the action with an underscore.
 */
package com.renvalio.analytics.account

import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent

class AccountEventTracker(
   private val eventLogger: EventLogger
) {

   private fun getEventCompoundName(eventType: String, eventAction: String): String {
      // For example, type "account" and action "delete" give "account_delete".
      return "${eventType}_$eventAction"
   }

   private fun trackAccountEvent(action: String, authType: String? = null, userLoggedIn: Boolean = false) {
      eventLogger.logEvent(
         TrackingEvent
            .builder(getEventCompoundName("account", action))
            .addData("account_action", action)
            .addData("user_authType", authType)
            .addData("user_loggedIn", userLoggedIn)
            .build()
      )
   }

   fun trackAccountDeletion() = trackAccountEvent(
      action = "delete",
      authType = "logout_accountDeleted",
      userLoggedIn = true
   )

   fun trackAccountLogoutAccountDeleted() = trackAccountEvent(
      action = "logout",
      authType = "logout_accountDeleted",
      userLoggedIn = true
   )
}
