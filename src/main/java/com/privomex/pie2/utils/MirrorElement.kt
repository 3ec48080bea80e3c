/*
 * Supplies a settings-free modifier element for MirrorNode, where any two instances compare equal,
 * so update has nothing to copy into an existing node.
 */
package com.privomex.pie2.utils

import androidx.compose.ui.node.ModifierNodeElement
import com.privomex.pie.utils.MirrorNode

/**
 * Modifier element which creates a [MirrorNode].
 */
private object MirrorElement : ModifierNodeElement<MirrorNode>() {

    override fun create(): MirrorNode = MirrorNode()

    override fun update(node: MirrorNode) {
        // no qualities to provide
    }

    override fun equals(other: Any?): Boolean = other is MirrorElement

    override fun hashCode(): Int = -27352870

    override fun toString(): String = "MirrorElement"
}
