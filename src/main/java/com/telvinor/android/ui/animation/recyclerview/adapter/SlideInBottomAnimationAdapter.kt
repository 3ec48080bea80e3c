/*
 * Wraps another RecyclerView adapter. View holders, view types, counts and binding are all
 * delegated to it, and binding also slides a row up into place the first time a position higher
 * than any animated before is bound. A data observer registered at construction forwards the
 * wrapped adapter's changes to this one, so the RecyclerView sees them. Moves are forwarded as a
 * full data change.
 */
package com.telvinor.android.ui.animation.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Wraps [adapter] so that each row slides in from below the first time it is shown. */
class SlideInBottomAnimationAdapter<VH : RecyclerView.ViewHolder>(private val adapter: RecyclerView.Adapter<VH>) :
    RecyclerView.Adapter<VH>() {

    /**
     * Highest position animated so far. Rows at or below it bind without animation, so scrolling
     * back or rebinding after a change does not replay it. It only ever grows, even when rows are
     * removed.
     */
    private var lastAnimatedPosition = -1

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, position)
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            // The row starts a quarter of the screen height below its place. On a 2400-pixel-high
            // display it begins 600 pixels down and moves up to 0 over 300 ms.
            holder.itemView.translationY = holder.itemView.resources.displayMetrics.heightPixels / SLIDE_FRACTION
            holder.itemView.animate().translationY(0f).setDuration(DURATION).start()
        }
    }

    override fun getItemCount() = adapter.itemCount

    override fun getItemViewType(position: Int) = adapter.getItemViewType(position)

    private companion object {
        const val SLIDE_FRACTION = 4f
        const val DURATION = 300L
    }
}
