/*
 * Gives typed access to the category screen's views as a ViewBinding whose root is a
 * CoordinatorLayout. The empty state's message is reached through a nested binding built on its
 * FrameLayout. All lookups happen during construction, which only inflate calls.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import menuresources.R

/** The views of category_fragment.xml. */
class CategoryFragmentBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {

    /** The views of category_empty_state.xml. */
    class EmptyStateBinding(val root: FrameLayout) {
        val message: TextView = root.findViewById(R.id.message)
    }

    /**
     * This is the same object as the root, exposed under a second name.
     */
    val basketCoordinator: CoordinatorLayout = rootView
    val categoryToolbar: Toolbar = rootView.findViewById(R.id.categoryToolbar)
    val menuSearchBar: ComposeView = rootView.findViewById(R.id.menuSearchBar)
    val categoryTitle: TextView = rootView.findViewById(R.id.categoryTitle)
    val offerText: TextView = rootView.findViewById(R.id.offerText)
    val loadingView: View = rootView.findViewById(R.id.loadingView)
    val errorMessage: TextView = rootView.findViewById(R.id.errorMessage)
    /**
     * The emptyState id must resolve to a FrameLayout, because the nested binding takes one.
     */
    val emptyState = EmptyStateBinding(rootView.findViewById(R.id.emptyState))
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val basketTrayComposeView: ComposeView = rootView.findViewById(R.id.basketTrayComposeView)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryFragmentBinding {
            // Inflating with attachToParent set to false returns the layout's own root rather than
            // the parent, which the CoordinatorLayout cast below needs. The parent still supplies
            // layout params.
            val root = inflater.inflate(R.layout.category_fragment, parent, false)
            // When parent is null, nothing is attached, even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
            return CategoryFragmentBinding(root as CoordinatorLayout)
        }
    }
}
