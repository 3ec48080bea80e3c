/*
 * Draws a shadow shaped like the content's outline before the content itself, as a Compose draw
 * modifier node whose shadow and shape can be swapped in place.
 */
package com.privomex.pie.utils

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.node.DrawModifierNode

/**
 * Draws [shadow] (colour, offset, blur) in the outline of [shape] behind the content.
 */
internal class ShadowNode(var shadow: Shadow, var shape: Shape) : Modifier.Node(), DrawModifierNode {
    fun updateShadow(shadow: Shadow) {
        this.shadow = shadow
    }

    fun updateShape(shape: Shape) {
        this.shape = shape
    }

    override fun ContentDrawScope.draw() {
        // The outline is rebuilt on each draw from the current size, so it follows resizing.
        val outline = shape.createOutline(size, layoutDirection, this)
        val paint = Paint().apply { color = shadow.color }
        // A zero blur radius leaves a hard-edged copy of the outline.
        if (shadow.blurRadius > 0f) {
            paint.asFrameworkPaint().maskFilter =
                BlurMaskFilter(shadow.blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        drawIntoCanvas { canvas ->
            canvas.save()
            // The translate is undone by restore, so the content drawn afterwards is not shifted.
            canvas.translate(shadow.offset.x, shadow.offset.y)
            canvas.drawOutline(outline, paint)
            canvas.restore()
        }
        drawContent()
    }
}
