package com.privomex.pie.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws a rounded scrollbar thumb at the end edge of the content while [isScrolling] is set. The
 * thumb's height is the visible share of the content and its top follows [scrollState]; [offset]
 * moves it in from the end edge (x) and down (y).
 */
internal class VerticalScrollbarNode(
    var color: Color,
    var scrollbarWidth: Dp,
    var offset: DpOffset,
    var scrollState: ScrollState,
) : Modifier.Node(), DrawModifierNode {
    var isScrolling: Boolean = false

    fun updateColor(color: Color) {
        this.color = color
    }

    fun updateScrollbarWidth(scrollbarWidth: Dp) {
        this.scrollbarWidth = scrollbarWidth
    }

    fun updateOffset(offset: DpOffset) {
        this.offset = offset
    }

    fun updateScrollState(scrollState: ScrollState) {
        this.scrollState = scrollState
    }

    fun updateIsScrolling(isScrolling: Boolean) {
        this.isScrolling = isScrolling
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        val maxValue = scrollState.maxValue
        if (!isScrolling || maxValue <= 0 || maxValue == Int.MAX_VALUE) return
        val viewport = scrollState.viewportSize.toFloat()
        val thumbHeight = size.height * viewport / (viewport + maxValue)
        val top = (size.height - thumbHeight) * scrollState.value / maxValue
        val width = scrollbarWidth.toPx()
        val left = if (layoutDirection == LayoutDirection.Rtl) {
            offset.x.toPx()
        } else {
            size.width - width - offset.x.toPx()
        }
        drawRoundRect(
            color = color,
            topLeft = Offset(left, top + offset.y.toPx()),
            size = Size(width, thumbHeight),
            cornerRadius = CornerRadius(width / 2),
        )
    }
}
