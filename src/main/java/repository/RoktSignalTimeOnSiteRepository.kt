/*
 * Times visits by instance guid. startTimeOnSite stores the start time together with the session
 * and tokens. endTimeOnSite removes the visit and posts a time-on-site signal with the elapsed
 * milliseconds and the background and external flags.
 */
package repository

import events.EventNameValue
import events.EventType
import javax.inject.Inject
import javax.inject.Singleton

/** Measures how long the user stays on a page opened from an offer. */
@Singleton
class RoktSignalTimeOnSiteRepository @Inject constructor(private val eventRepository: EventRepository) {
    private class Visit(val sessionId: String, val token: String, val jwtToken: String, val isExternal: Boolean) {
        val start = System.currentTimeMillis()
    }

    private val visits = mutableMapOf<String, Visit>()

    fun startTimeOnSite(sessionId: String, instanceGuid: String, token: String, jwtToken: String, isExternal: Boolean) {
        // Starting the same guid again replaces the earlier visit and restarts its clock.
        visits[instanceGuid] = Visit(sessionId, token, jwtToken, isExternal)
    }

    suspend fun endTimeOnSite(instanceGuid: String, isBackground: Boolean) {
        // Ending a guid that has no started visit, or ending it a second time, posts nothing.
        val visit = visits.remove(instanceGuid) ?: return
        eventRepository.postEvent(
            EventType.SignalTimeOnSite, visit.sessionId, instanceGuid, visit.token, visit.jwtToken,
            metadata = listOf(
                EventNameValue("timeOnSite", (System.currentTimeMillis() - visit.start).toString()),
                EventNameValue("isBackground", isBackground.toString()),
                EventNameValue("isExternal", visit.isExternal.toString()),
            )
        )
    }
}
