package griddecorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.CrashLogger

/**
 * Spacing of a grid's items: the dimensions [horizontalSpacingRes] and [verticalSpacingRes]
 * between them (0: none), and [offsetsCallback] may set each item's offsets from its view type
 * and place in the grid.
 */
class GridSpacingItemDecoration(
    resources: Resources,
    private val crashLogger: CrashLogger,
    horizontalSpacingRes: Int,
    verticalSpacingRes: Int,
    private val offsetsCallback: ((Int, PositionInfo, Rect) -> Unit)? = null,
) : RecyclerView.ItemDecoration() {

    private val horizontalSpacing = if (horizontalSpacingRes == 0) 0 else resources.getDimensionPixelSize(horizontalSpacingRes)
    private val verticalSpacing = if (verticalSpacingRes == 0) 0 else resources.getDimensionPixelSize(verticalSpacingRes)

    /** Where an item stands in its grid. */
    data class PositionInfo(val isFirstColumn: Boolean, val isLastColumn: Boolean, val isLastRow: Boolean)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager as? GridLayoutManager
        if (manager == null) {
            crashLogger.log("GridSpacingItemDecoration", "the list is no grid: ${parent.layoutManager}")
            return
        }
        if (position == RecyclerView.NO_POSITION) return
        val lookup = manager.spanSizeLookup
        val spanCount = manager.spanCount
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        val itemCount = state.itemCount
        val row = lookup.getSpanGroupIndex(position, spanCount)
        val lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount)
        val info = PositionInfo(spanIndex == 0, spanIndex + spanSize == spanCount, row == lastRow)
        if (!info.isLastColumn) outRect.right = horizontalSpacing
        if (!info.isLastRow) outRect.bottom = verticalSpacing
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        offsetsCallback?.invoke(viewType, info, outRect)
    }
}

/** Puts [decoration] on the list once: a decoration already there is replaced, not stacked. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    removeItemDecoration(decoration)
    addItemDecoration(decoration)
}
