/*
 * Holds a color and a tooltip position. a() builds a new PointerNode from them, and b() copies
 * both values onto an existing node. equals and hashCode over the same two values make elements
 * built from equal inputs compare equal.
 */
package com.privomex.pie2.components

import s2.u0_2

private class PointerElement(
    private val color: a2.v1_2,
    private val tooltipPosition: TooltipPosition,
) : u0_2<PointerNode>() {
    override fun a(): PointerNode = PointerNode(color, tooltipPosition)
    /**
     * Updates the passed node in place rather than creating a new one.
     */
    override fun b(node: PointerNode) {
        node.setColor(color)
        node.setTooltipPosition(tooltipPosition)
    }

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

    override fun toString(): String =
        "PointerElement(" +
                "color=$color, " +
                "tooltipPosition=$tooltipPosition" +
                ")"
}
