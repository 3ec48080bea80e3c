/*
 * A loaded page layout: its ids, placement context, plugins, and whether it came from cache.
 */
package layout

import experience.PlacementContext
import pluginmodel.Plugin

sealed class LayoutModel {
    data class Loaded(
        val sessionId: String,
        val pageInstanceGuid: String,
        val placementContext: PlacementContext,
        val plugins: List<Plugin>,
        val isCached: Boolean,
    ) : LayoutModel()
}
