package config

/** What a placement's screen last showed, kept with the cached experience. */
data class PluginViewState(
    val pluginId: String,
    val currentOffer: Int,
    val customStateMap: Map<String, Int>,
    val offerCustomStateMap: Map<String, Map<String, Int>>,
    val isCompleted: Boolean,
)
