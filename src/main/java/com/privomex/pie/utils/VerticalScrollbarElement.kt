/*
 * Carries a vertical scrollbar's color, offset, width, scroll state and scrolling flag into a
 * VerticalScrollbarNode. Compose calls create to make a new node and update to push these values
 * into an existing one. equals and hashCode cover all five fields, so a change in any one of them
 * makes the element unequal to the previous one.
 */
package com.privomex.pie.utils

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.ScrollState

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element that draws a vertical scrollbar.
 *
 * @param scrollState state of the scrollable composable to create a scrollbar for
 */
internal class VerticalScrollbarElement(
    private val color: Color,
    private val offset: DpOffset,
    private val scrollbarWidth: Dp,
    private val scrollState: ScrollState,
    private val isScrolling: Boolean
) : ModifierNodeElement<VerticalScrollbarNode>() {

    /**
     * Four of the five fields are passed to the constructor; isScrolling is set on the new node.
     */
    override fun create(): VerticalScrollbarNode = VerticalScrollbarNode(
        color = color,
        scrollbarWidth = scrollbarWidth,
        offset = offset,
        scrollState = scrollState
    ).also { it.isScrolling = isScrolling }

    /**
     * Overwrites all five node fields, including isScrolling, so a reused node ends up with the
     * same values a freshly created one would have.
     */
    override fun update(node: VerticalScrollbarNode) {
        node.color = color
        node.scrollbarWidth = scrollbarWidth
        node.offset = offset
        node.scrollState = scrollState
        node.isScrolling = isScrolling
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
     * Hashes the same five fields in the same order as equals, multiplying by 31 at each step, so
     * equal elements give equal hashes.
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
        return "VerticalScrollbarElement(color=$color, offset=$offset, scrollbarWidth=$scrollbarWidth, scrollState=$scrollState, isScrolling=$isScrolling)"
    }
}
