package com.privomex.pie2.utils

import s2.u0_2

/**
 * Modifier element which creates a [MirrorNode].
 */
private object MirrorElement : u0_2<MirrorNode>() {

    override fun a(): MirrorNode = MirrorNode()

    override fun b(node: MirrorNode) {
        // no qualities to provide
    }

    /**
     * Every instance is equal, so a constant hashCode keeps the equals contract.
     */
    override fun equals(other: Any?): Boolean = other is MirrorElement

    override fun hashCode(): Int = -27352870

    override fun toString(): String = "MirrorElement"
}
