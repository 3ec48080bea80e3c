/*
 * Gives typed access to the menu search screen as a ViewBinding on a CoordinatorLayout root.
 * Nested bindings group the search bar's overlay, the search status's progress container and icon,
 * and the empty state's back button. Each nested binding looks up ids under its own container
 * view, so they resolve within that container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvalio.widgets.JetSearchOverlay
import menuresources.R

/** The views of menu_search.xml. */
class MenuSearchBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {

    class SearchBarBinding(root: View) {
        val searchOverlay: JetSearchOverlay = root.findViewById(R.id.searchOverlay)
    }

    class SearchStatusBinding(root: View) {
        val progressContainer: View = root.findViewById(R.id.progressContainer)
        val searchIcon: ImageView = root.findViewById(R.id.searchIcon)
    }

    class EmptyStateBinding(val emptyStateContainer: View) {
        val backButton: Button = emptyStateContainer.findViewById(R.id.backButton)
    }

    /**
     * This is the same object as the root, exposed under a second name.
     */
    val basketCoordinator: CoordinatorLayout = rootView
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val searchBar = SearchBarBinding(rootView.findViewById(R.id.searchBar))
    val searchStatus = SearchStatusBinding(rootView.findViewById(R.id.searchStatus))
    /**
     * Unlike the other nested bindings, this one keeps its container as a property, which gives
     * callers the whole empty state as one view.
     */
    val emptyStateLayout = EmptyStateBinding(rootView.findViewById(R.id.emptyStateContainer))
    val searchRecyclerView: RecyclerView = rootView.findViewById(R.id.searchRecyclerView)
    val basketTrayComposeView: ComposeView = rootView.findViewById(R.id.basketTrayComposeView)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MenuSearchBinding {
            // The layout is inflated without attaching, so the layout's root rather than the
            // parent comes back for the cast. It is added to the parent afterwards only when
            // attachToParent is true and parent is non-null.
            val root = inflater.inflate(R.layout.menu_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return MenuSearchBinding(root as CoordinatorLayout)
        }
    }
}
