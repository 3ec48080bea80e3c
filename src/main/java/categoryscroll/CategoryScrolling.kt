package categoryscroll

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.renvalio.menu.model.DisplayMenu
import landingadapter.LandingPageItem

/** Maps between the landing page's list positions and the menu's categories, and scrolls to them. */
object CategoryScrolling {

    /** How far from the target a long scroll first jumps, so the smooth part stays short. */
    private const val NEAR_DISTANCE = 10

    /** The list positions at which each category's items start, in menu order. */
    fun computeCategoryPositions(items: List<LandingPageItem>): List<Int> =
        items.mapIndexedNotNull { position, item -> position.takeIf { item is LandingPageItem.ItemsList } }

    /** The id of the category shown at [position]: the last one starting at or before it (the first before any). */
    fun findCategoryIdAt(categoryPositions: List<Int>, position: Int, displayMenu: DisplayMenu?): String {
        val categories = displayMenu?.categories?.filter { it.quantity > 0 }.orEmpty()
        if (categories.isEmpty() || categoryPositions.isEmpty()) return ""
        val index = categoryPositions.indexOfLast { it <= position }.coerceAtLeast(0)
        return categories.getOrNull(index)?.id.orEmpty()
    }

    /** The list position of the category [categoryId]; 0 (the top) when it is not listed. */
    fun findItemPosition(items: List<LandingPageItem>, categoryId: String): Int =
        items.indexOfFirst {
            (it is LandingPageItem.ItemsList && it.category.id == categoryId) ||
                (it is LandingPageItem.Category && it.category.id == categoryId)
        }.coerceAtLeast(0)

    /** The category bar's position of [categoryId]; NO_POSITION when the menu does not hold it. */
    fun findCategoryBarPosition(displayMenu: DisplayMenu?, categoryId: String): Int =
        displayMenu?.categories?.indexOfFirst { it.id == categoryId } ?: RecyclerView.NO_POSITION

    /** Jumps to within [NEAR_DISTANCE] of [target] when the list is farther than that from it. */
    fun jumpNearPosition(firstVisiblePosition: Int, target: Int, jump: (Int) -> Unit) {
        when {
            target - firstVisiblePosition > NEAR_DISTANCE -> jump(target - NEAR_DISTANCE)
            firstVisiblePosition - target > NEAR_DISTANCE -> jump(target + NEAR_DISTANCE)
        }
    }

    /** A scroller that brings [position] to the top, at [millisecondsPerInch]. */
    fun createSmoothScroller(position: Int, context: Context, millisecondsPerInch: Float): RecyclerView.SmoothScroller =
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference() = SNAP_TO_START
            override fun getHorizontalSnapPreference() = SNAP_TO_START
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = millisecondsPerInch / displayMetrics.densityDpi
        }.apply { targetPosition = position.coerceAtLeast(0) }
}
