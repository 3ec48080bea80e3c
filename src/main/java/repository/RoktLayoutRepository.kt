/*
 * Keeps fetched experiences in memory, keyed by view name plus attributes. getExperience fetches
 * or reuses an entry and remembers its key as the latest. cacheExperience gives that entry an
 * expiry. The layout, view-state and cached-event reads find entries by the same key. An entry
 * counts as cached only while its expiry lies ahead. getLayout fails unless getExperience has run
 * first for the same key.
 */
package repository

import com.raltetia.core.models.PartnerCacheConfig
import config.PluginViewState
import experience.ExperienceModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import layout.LayoutModel
import network.EventRequest
import network.ExperienceRequest
import network.RoktApi
import sdkconfig.PartnerColorMode

/** Cached events of a placement, restored when its layout comes from the cache. */
class CachedEvents(val events: List<EventRequest>)

/**
 * Fetches experiences and keeps the last one per view and attributes, which the placement
 * screens then load. A cached experience (with its view states) is served again while its cache
 * duration lasts.
 */
@Singleton
class RoktLayoutRepository @Inject constructor(private val api: RoktApi) {
    /**
     * cachedUntil starts at 0, so cached() treats a new entry as expired until cacheExperience
     * sets a time.
     */
    private class Entry(val experience: ExperienceModel) {
        var cachedUntil: Long = 0
        val viewStates = mutableMapOf<String, PluginViewState>()
        val events = mutableListOf<EventRequest>()
    }

    private val entries = mutableMapOf<String, Entry>()
    private var lastKey: String? = null

    private fun key(viewName: String, attributes: Map<String, String>?, cacheConfig: PartnerCacheConfig?): String {
        // Non-empty cacheAttributes from the config take the place of the request attributes in
        // the key, so requests that differ only in other attributes share one entry.
        val keyAttributes = cacheConfig?.cacheAttributes?.takeIf { it.isNotEmpty() } ?: attributes.orEmpty()
        // Sorting makes the key independent of map order; for example, view "Home" with {b=2, a=1}
        // gives "Home{a=1, b=2}".
        return viewName + keyAttributes.toSortedMap()
    }

    private fun cached(key: String): Entry? =
        entries[key]?.takeIf { it.cachedUntil > System.currentTimeMillis() }

    fun getExperience(
        viewName: String,
        attributes: Map<String, String>?,
        cacheConfig: PartnerCacheConfig?,
        colorMode: PartnerColorMode,
    ): Flow<ExperienceModel> = flow {
        val key = key(viewName, attributes, cacheConfig)
        // A missing or expired entry triggers a fetch with the full attributes; the new entry
        // replaces the stored one and drops its saved view states and events.
        val entry = cached(key) ?: Entry(
            api.experiences(ExperienceRequest(viewName, attributes.orEmpty(), colorMode.name))
        ).also { entries[key] = it }
        lastKey = key
        emit(entry.experience)
    }

    fun cacheExperience(viewName: String, attributes: Map<String, String>?, cacheConfig: PartnerCacheConfig?) {
        if (cacheConfig == null) return
        // cacheDuration is taken as seconds and converted to milliseconds, so 60 sets the expiry
        // one minute from now; with no config or no stored entry nothing changes.
        entries[key(viewName, attributes, cacheConfig)]?.cachedUntil =
            System.currentTimeMillis() + cacheConfig.cacheDuration * 1000
    }

    fun getLayout(
        viewName: String,
        attributes: Map<String, String>?,
        cacheConfig: PartnerCacheConfig?,
        colorMode: PartnerColorMode,
    ): Flow<LayoutModel> = flow {
        val key = key(viewName, attributes, cacheConfig)
        // This never fetches; an expired entry is still returned, just flagged as not cached.
        val entry = entries[key] ?: error("No experience fetched for $viewName")
        emit(entry.toLayoutModel(isCached = cached(key) != null))
    }

    fun getSavedLayout(): Flow<LayoutModel> = flow {
        // Uses the key of the latest getExperience call and flags the layout as cached whatever
        // its expiry.
        val entry = lastKey?.let { entries[it] } ?: error("No saved experience")
        emit(entry.toLayoutModel(isCached = true))
    }

    fun getPluginViewState(
        viewName: String,
        attributes: Map<String, String>?,
        cacheConfig: PartnerCacheConfig?,
        pluginId: String,
    ): PluginViewState? = cached(key(viewName, attributes, cacheConfig))?.viewStates?.get(pluginId)

    fun saveViewState(
        viewName: String,
        attributes: Map<String, String>?,
        cacheConfig: PartnerCacheConfig?,
        pluginViewState: PluginViewState,
    ) {
        entries[key(viewName, attributes, cacheConfig)]?.viewStates?.set(pluginViewState.pluginId, pluginViewState)
    }

    fun getCachedEvents(viewName: String, attributes: Map<String, String>?, cacheConfig: PartnerCacheConfig?): CachedEvents? =
        cached(key(viewName, attributes, cacheConfig))?.let { CachedEvents(it.events.toList()) }

    private fun Entry.toLayoutModel(isCached: Boolean) = LayoutModel.Loaded(
        experience.sessionId,
        experience.placementContext.pageInstanceGuid,
        experience.placementContext,
        experience.plugins,
        isCached,
    )
}
