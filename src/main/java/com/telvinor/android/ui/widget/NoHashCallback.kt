package com.telvinor.android.ui.widget

/**
 * A callback held by a list model that takes no part in the model's equality: two models that
 * differ only in their callbacks count as the same, so the list does not rebind them.
 */
class NoHashCallback<T>(val value: T) {
    override fun equals(other: Any?): Boolean = other is NoHashCallback<*>

    override fun hashCode(): Int = 0
}
