package com.privomex.pie.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws its content flipped left to right when the layout runs right to left.
 */
internal class MirrorNode : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        if (layoutDirection == LayoutDirection.Rtl) {
            scale(scaleX = -1f, scaleY = 1f) { this@draw.drawContent() }
        } else {
            drawContent()
        }
    }
}
