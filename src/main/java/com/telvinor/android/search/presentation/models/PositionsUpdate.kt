package com.telvinor.android.search.presentation.models

/**
 * Scroll positions of a result list: the last fully visible item, the last (partly) visible item
 * and the number of items in the list.
 */
data class PositionsUpdate(
    val lastFullyVisiblePosition: Int,
    val lastVisiblePosition: Int,
    val itemCount: Int,
) {
    val lastPositionFullyVisible: Boolean get() = itemCount > 0 && lastFullyVisiblePosition == itemCount - 1
    val lastPositionFullyHidden: Boolean get() = lastVisiblePosition < itemCount - 1
}
