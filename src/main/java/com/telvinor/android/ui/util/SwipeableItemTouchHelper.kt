/*
 * An ItemTouchHelper callback that lets the adapter allow or refuse swiping row by row and passes
 * each finished swipe to it with the row's position. Dragging never moves a row, because onMove
 * always returns false.
 */
package com.telvinor.android.ui.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.ui.adapter.SwipeableListAdapter

/** Swipes only the rows that [adapter] calls swipeable and hands the swiped row to it. */
class SwipeableItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    private val adapter: SwipeableListAdapter<*, *>
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A holder that has no adapter position gets 0 directions, which blocks its swipe.
        val position = viewHolder.bindingAdapterPosition
        return if (position != RecyclerView.NO_POSITION && adapter.isItemSwipeable(position)) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else 0
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        adapter.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
}
