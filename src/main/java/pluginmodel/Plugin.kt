/*
 * Immutable models of an experience's placement, nesting its config, settings and slots, where
 * each slot may carry a creative and response options.
 */
package pluginmodel

import uimodel.ResponseOptionModel

/** One placement of an experience: where and how it is shown, and its offers (slots). */
data class Plugin(
    val id: String,
    val name: String,
    val instanceGuid: String,
    val token: String,
    val placementId: String,
    val targetElement: String,
    val config: PluginConfig,
    val settings: PluginSettings,
    val slots: List<Slot>,
)

/**
 * Only layoutType is required; the other display options stay null when absent.
 */
data class PluginConfig(
    val layoutType: String,
    val breakpoints: Map<String, Int>? = null,
    val allowBackdropToClose: Boolean? = null,
    val backdropColor: String? = null,
)

data class PluginSettings(val closeOnComplete: Boolean)

data class Slot(
    val instanceGuid: String,
    val token: String,
    val offerLayout: OfferLayout?,
)

data class OfferLayout(
    val creative: Creative?,
    val responseOptions: List<ResponseOptionModel>?,
)

/**
 * copy maps text keys to their strings and may be null.
 */
data class Creative(
    val instanceGuid: String,
    val token: String,
    val copy: Map<String, String>?,
)
