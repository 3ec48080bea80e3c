/*
 * Modifier element that creates a PointerNode from a color and a tooltip position and keeps it
 * current. Compose compares elements with equals and hashCode. When they differ, it calls update
 * on the existing node instead of creating a new one.
 */
package com.renvalio.serp.proximitywarning.composable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import tooltip.TooltipPosition

internal class PointerElement(
    private val color: Color,
    private val tooltipPosition: TooltipPosition
) : ModifierNodeElement<PointerNode>() {

    override fun create(): PointerNode {
        return PointerNode(
            color, tooltipPosition
        )
    }

    /**
     * Pushes both values into the reused node.
     */
    override fun update(node: PointerNode) {
        node.run {
            updateColor(color)
            updateTooltipPosition(tooltipPosition)
        }
    }

    /**
     * Equality covers both properties, so an unchanged element does not trigger update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerElement) return false

        if (color != other.color) return false
        if (tooltipPosition != other.tooltipPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + tooltipPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PointerElement(color=$color, tooltipPosition=$tooltipPosition)"
    }
}
