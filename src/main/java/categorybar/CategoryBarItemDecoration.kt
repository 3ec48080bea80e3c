package categorybar

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the category bar's names: a gap between names and at both ends of the bar. */
class CategoryBarItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val gap = (8 * resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) gap * 2 else gap / 2
        outRect.right = if (position == state.itemCount - 1) gap * 2 else gap / 2
    }
}
