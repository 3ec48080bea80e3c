package uimodel

import androidx.compose.ui.graphics.Color
import pluginmodel.PluginConfig
import signals.SignalType

sealed class UiModel
object OverlayModel : UiModel()
/** A sheet that a backdrop tap or drag may close when allowed, over a scrim of [backgroundColor]. */
data class BottomSheetModel(val allowBackdropToClose: Boolean, val backgroundColor: Color) : UiModel()
object EmbeddedModel : UiModel()

data class Breakpoint(val name: String)

/** What the placement screen draws for the offer at currentOffer. */
data class ComponentState(
    val currentOffer: Int,
    val totalOffers: Int,
    val breakpoints: Map<Breakpoint, Int>,
    val creativeCopy: Map<String, String>,
    val viewableItems: List<Int>,
    val isDarkModeEnabled: Boolean,
    val customState: Map<String, Int>,
    val responseOptions: List<ResponseOptionModel> = emptyList(),
)

enum class ResponseAction { Url, CaptureOnly }

data class ResponseOptionModel(
    val instanceGuid: String,
    val token: String,
    val text: String,
    val isPositive: Boolean,
    val action: ResponseAction,
    val url: String?,
    val signalType: String,
)

fun PluginConfig.toUiModel(): UiModel =
    when (layoutType.lowercase()) {
        "overlay", "lightbox" -> OverlayModel
        "bottomsheet" -> BottomSheetModel(
            allowBackdropToClose != false,
            backdropColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color(0x52000000),
        )
        else -> EmbeddedModel
    }

fun PluginConfig.toBreakpoints(): Map<Breakpoint, Int> =
    (breakpoints ?: mapOf("default" to 0)).mapKeys { Breakpoint(it.key) }

fun String.toSignalType(): SignalType =
    SignalType.values().firstOrNull { it.name == this } ?: SignalType.SignalResponse

/** Offers moved per step: the viewable item count of the given breakpoint index, else one. */
fun calculateOfferStep(offers: List<Int>, viewableItems: List<Int>): Int =
    viewableItems.getOrElse(offers.lastOrNull() ?: 0) { 1 }
