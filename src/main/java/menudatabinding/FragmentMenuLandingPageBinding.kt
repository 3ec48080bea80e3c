/*
 * Binds the menu landing page's views once, at construction. Each property is looked up by id
 * under the inflated root, and the category bar's own views are looked up under the category bar.
 */
package menudatabinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import menuresources.R

/** The views of fragment_menu_landing_page.xml. */
class FragmentMenuLandingPageBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    /** The views of menu_category_bar.xml (the category bar above the items list). */
    class CategoryBarBinding(val categoryBarLayout: LinearLayout) {
        /**
         * These are searched only within the category bar layout, so their ids must sit under it.
         */
        val categoriesRecyclerView: RecyclerView = categoryBarLayout.findViewById(R.id.categoriesRecyclerView)
        val allCategoriesButton: Button = categoryBarLayout.findViewById(R.id.allCategoriesButton)
    }

    /**
     * The properties are declared non-null, so a layout that lacks one of these ids throws when
     * the binding is built, not when the view is used.
     */
    val appBarLayout: AppBarLayout = rootView.findViewById(R.id.appBarLayout)
    val menuToolbar: Toolbar = rootView.findViewById(R.id.menuToolbar)
    val serviceTypeToggleCompose: ComposeView = rootView.findViewById(R.id.serviceTypeToggleCompose)
    val menuSearchBar: ComposeView = rootView.findViewById(R.id.menuSearchBar)
    val categoryBar = CategoryBarBinding(rootView.findViewById(R.id.categoryBar))
    val menuContentLayout: CoordinatorLayout = rootView.findViewById(R.id.menuContentLayout)
    val menuRecyclerView: RecyclerView = rootView.findViewById(R.id.menuRecyclerView)
    val basketTrayContainer: FrameLayout = rootView.findViewById(R.id.basketTrayContainer)
    val basketTrayCompose: ComposeView = rootView.findViewById(R.id.basketTrayCompose)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMenuLandingPageBinding {
            // Inflated against the parent so its layout params resolve, but not attached yet;
            // attaching is done by hand below when asked, and a null parent skips it.
            val root = inflater.inflate(R.layout.fragment_menu_landing_page, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast requires the layout's root element to be a FrameLayout.
            return FragmentMenuLandingPageBinding(root as FrameLayout)
        }
    }
}
