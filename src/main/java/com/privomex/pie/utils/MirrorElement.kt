package com.privomex.pie.utils

import s2.u0_2

internal object MirrorElement : u0_2<MirrorNode>() {
    override fun a(): MirrorNode = MirrorNode()

    override fun b(node: MirrorNode) {
        // The node holds no state, so there is nothing to update.
    }

    /**
     * There is one shared instance, so equality is identity and the hash is fixed to match.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = -412871428

    override fun toString(): String = "MirrorElement"
}
