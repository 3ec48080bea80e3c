package com.privomex.pie2.utils

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape

import androidx.compose.ui.platform.InspectorInfo

import androidx.compose.ui.node.ModifierNodeElement
import com.privomex.pie.utils.ShadowNode

/**
 * Modifier element which creates and updates a [ShadowNode]
 *
 * @property shadow shadow drawn within [shape]
 * @property shape shape of area shadow is drawn in
 * @property inspectorInfo lambda used by inspector tooling for the modifier
 */
private data class ShadowElement(
    private val shadow: Shadow,
    private val shape: Shape,
    private val inspectorInfo: Function1<InspectorInfo, Unit>
) : ModifierNodeElement<ShadowNode>() {
    override fun create(): ShadowNode {
        return ShadowNode(shadow = shadow, shape = shape)
    }

    /**
     * Updates the given node in place with the current shadow and shape, rather than building a
     * new ShadowNode.
     */
    override fun update(node: ShadowNode) {
        node.updateShadow(shadow)
        node.updateShape(shape)
    }
}
