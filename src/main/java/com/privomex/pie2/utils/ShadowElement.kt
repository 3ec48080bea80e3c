package com.privomex.pie2.utils

import a2.m3_2
import a2.o3_2

import androidx.compose.ui.platform.InspectorInfo

import s2.u0_2

/**
 * Modifier element which creates and updates a [ShadowNode]
 *
 * @property shadow shadow drawn within [shape]
 * @property shape shape of area shadow is drawn in
 * @property inspectorInfo lambda used by inspector tooling for the modifier
 */
private data class ShadowElement(
    private val shadow: m3_2,
    private val shape: o3_2,
    private val inspectorInfo: Function1<InspectorInfo, Unit>
) : u0_2<ShadowNode>() {
    override fun a(): ShadowNode {
        return ShadowNode(shadow = shadow, shape = shape)
    }

    /**
     * Updates the given node in place with the current shadow and shape, rather than building a
     * new ShadowNode.
     */
    override fun b(node: ShadowNode) {
        node.updateShadow(shadow)
        node.updateShape(shape)
    }
}
