/*
 * Carries a Shadow and a Shape into a ShadowNode: create builds the node from both, and update
 * writes both onto an existing node. equals and hashCode also include the inspector lambda, so two
 * elements count as equal only when their inspector lambdas compare equal too, even though the
 * lambda is never handed to the node.
 */
package com.privomex.pie.utils

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape

import androidx.compose.ui.platform.InspectorInfo

import androidx.compose.ui.node.ModifierNodeElement

internal class ShadowElement(
    private val shadow: Shadow,
    private val shape: Shape,
    private val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<ShadowNode>() {
    override fun create(): ShadowNode = ShadowNode(shadow, shape)

    override fun update(node: ShadowNode) {
        node.shadow = shadow
        node.shape = shape
    }

    override fun hashCode(): Int {
        var result = shadow.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + inspectorInfo.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowElement) return false

        if (shadow != other.shadow) return false
        if (shape != other.shape) return false
        if (inspectorInfo != other.inspectorInfo) return false

        return true
    }

    override fun toString(): String {
        return "ShadowElement(shadow=$shadow, shape=$shape, inspectorInfo=$inspectorInfo)"
    }
}
