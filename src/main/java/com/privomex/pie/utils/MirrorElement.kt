package com.privomex.pie.utils

import androidx.compose.ui.node.ModifierNodeElement

internal object MirrorElement : ModifierNodeElement<MirrorNode>() {
    override fun create(): MirrorNode = MirrorNode()

    override fun update(node: MirrorNode) {
        // The node holds no state, so there is nothing to update.
    }

    /**
     * There is one shared instance, so equality is identity and the hash is fixed to match.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = -412871428

    override fun toString(): String = "MirrorElement"
}
