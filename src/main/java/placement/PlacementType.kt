/*
 * Maps a layout type name, case-insensitively, to where a placement shows; "overlay" and
 * "lightbox" share one, and unknown names embed.
 */
package placement

sealed class PlacementType
object OverlayPlacement : PlacementType()
object BottomSheetPlacement : PlacementType()
object EmbeddedPlacement : PlacementType()

fun toPlacementType(layoutType: String): PlacementType =
    when (layoutType.lowercase()) {
        "overlay", "lightbox" -> OverlayPlacement
        "bottomsheet" -> BottomSheetPlacement
        else -> EmbeddedPlacement
    }
