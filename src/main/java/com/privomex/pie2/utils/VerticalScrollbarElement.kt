/*
 * Describes a vertical scrollbar modifier by its color, offset, width, scroll state and scrolling
 * flag, and builds or refreshes a scrollbar node from them. Compose calls create for a new node
 * and calls update when the new element is not equal to the previous one, so equals and hashCode
 * cover all five fields.
 */
package com.privomex.pie2.utils

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.ScrollState

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

import androidx.compose.ui.node.ModifierNodeElement
import com.privomex.pie.utils.VerticalScrollbarNode as ScrollbarNode

private class VerticalScrollbarElement(
    private val color: Color,
    private val offset: DpOffset,
    private val scrollbarWidth: Dp,
    private val scrollState: ScrollState,
    private val isScrolling: Boolean
) : ModifierNodeElement<ScrollbarNode>() {
    override fun create(): ScrollbarNode {
        // ScrollbarNode takes scrollbarWidth before offset, unlike this class's order. isScrolling
        // is set on the new node.
        return ScrollbarNode(color, scrollbarWidth, offset, scrollState).also { it.updateIsScrolling(isScrolling) }
    }

    /**
     * Every field is pushed into the existing node, unchanged ones included, so the node ends up
     * matching this element.
     */
    override fun update(node: ScrollbarNode) {
        node.updateColor(color)
        node.updateScrollbarWidth(scrollbarWidth)
        node.updateOffset(offset)
        node.updateScrollState(scrollState)
        node.updateIsScrolling(isScrolling)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollbarElement) return false

        if (color != other.color) return false
        if (offset != other.offset) return false
        if (scrollbarWidth != other.scrollbarWidth) return false
        if (scrollState != other.scrollState) return false
        if (isScrolling != other.isScrolling) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the multiply-by-31 scheme, so equal elements
     * always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + scrollbarWidth.hashCode()
        result = 31 * result + scrollState.hashCode()
        result = 31 * result + isScrolling.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerticalScrollbarElement(color=$color, offset=$offset, " +
            "scrollbarWidth=$scrollbarWidth, scrollState=$scrollState, " +
            "isScrolling=$isScrolling)"
    }
}
