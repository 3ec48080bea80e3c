/*
 * Puts the same gap in pixels on all four sides of every grid tile, so two neighbouring tiles end
 * up twice that gap apart. A tile with no adapter position is reported to the crash logger but
 * still gets the spacing.
 */
package decorations

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.CrashLogger

/** Even spacing around the tiles of a menu grid. */
class GridSpacingDecoration(resources: Resources, private val crashLogger: CrashLogger) : RecyclerView.ItemDecoration() {
    /**
     * 8 dp turned into pixels and truncated, e.g. density 2.75 gives 22.0, so 22 px.
     */
    private val spacing = (8 * resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) crashLogger.log("GridSpacingDecoration", "item without position")
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
