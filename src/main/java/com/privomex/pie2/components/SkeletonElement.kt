/*
 * Holds a variant, a visibility flag and a color. a() creates a SkeletonNode from them, and b()
 * pushes all three onto an existing node. equals and hashCode cover the same three values.
 */
package com.privomex.pie2.components

import s2.u0_2

private class SkeletonElement(
    private val variant: SkeletonVariant,
    private val visible: Boolean,
    private val color: SkeletonColor
) : u0_2<SkeletonNode>() {
    /**
     * Arguments follow SkeletonNode's order of color, variant, visible rather than this class's
     * field order.
     */
    override fun a(): SkeletonNode = SkeletonNode(color, variant, visible)

    override fun b(node: SkeletonNode) {
        node.setVariant(variant)
        node.setVisible(visible)
        node.setColor(color)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkeletonElement) return false

        if (variant != other.variant) return false
        if (visible != other.visible) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variant.hashCode()
        result = 31 * result + visible.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String =
        "SkeletonElement(" +
                "variant=$variant, " +
                "visible=$visible, " +
                "color=$color" +
                ")"
}
