/*
 * Collects named timestamps of the SDK's stages in a map, along with the most recently set
 * session, page and plugin identifiers. sendTimings posts all of them in one request and clears
 * the map.
 */
package repository

import javax.inject.Inject
import javax.inject.Singleton
import network.RoktApi
import network.TimingsRequest

/** Times of init, execute, experience request and render, sent to the server. */
@Singleton
class TimingsRepository @Inject constructor(private val api: RoktApi) {
    private val timings = mutableMapOf<String, Long>()
    private var sessionId: String? = null
    private var pageId: String? = null
    private var pageInstanceGuid: String? = null
    private var pluginId: String? = null
    private var pluginName: String? = null

    private fun mark(name: String) {
        // Marking the same name again overwrites its earlier time.
        synchronized(timings) { timings[name] = System.currentTimeMillis() }
    }

    fun markInitStart() = mark("initStart")
    fun markInitEnd() = mark("initEnd")
    fun markExecuteStart() = mark("executeStart")
    fun markExecuteEnd() = mark("executeEnd")
    fun markExperienceRequestStart() = mark("experienceRequestStart")
    fun markExperienceRequestEnd() = mark("experienceRequestEnd")
    fun recordRenderTime() = mark("placementRender")

    fun setIdentifiers(sessionId: String?, pageId: String?, pageInstanceGuid: String?) {
        this.sessionId = sessionId
        this.pageId = pageId
        this.pageInstanceGuid = pageInstanceGuid
    }

    fun setPluginAttributes(pluginId: String, pluginName: String) {
        this.pluginId = pluginId
        this.pluginName = pluginName
    }

    suspend fun sendTimings() {
        // The copy and the clear happen under one lock, so a mark that arrives meanwhile lands in
        // the next batch; if the post fails, the timings taken here are not put back.
        val sent = synchronized(timings) { timings.toMap().also { timings.clear() } }
        api.timings(TimingsRequest(sessionId, pageId, pageInstanceGuid, pluginId, pluginName, sent))
    }

    suspend fun sendTimingsEvent() = sendTimings()
}
