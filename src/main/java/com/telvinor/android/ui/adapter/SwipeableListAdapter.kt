package com.telvinor.android.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows can be swiped away (see SwipeableItemTouchHelper): the adapter says
 * which rows may be swiped and handles a swiped one.
 */
abstract class SwipeableListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    abstract fun isItemSwipeable(position: Int): Boolean

    abstract fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)

    /** Plays a row's swipe-out, as if the user had swiped it away. */
    fun performSwipe(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.animate().translationX(-view.width.toFloat()).setDuration(SWIPE_DURATION)
            .withEndAction { view.translationX = 0f }.start()
    }

    private companion object {
        const val SWIPE_DURATION = 200L
    }
}
