/*
 * Provides bindings for four menu sheets. The alcohol license sheet has its own layout, and the
 * all categories sheet has its own list layout. The deposit information and group ordering error
 * sheets both reuse the fee sheets' menu_bag_fee_info_bottom_sheet layout and expose only its
 * ComposeView. Each binding finds its views once, when its companion inflate builds it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.renvalio.menu.R

/** View binding of layout menu_alcohol_license. */
class MenuAlcoholLicenseBinding private constructor(val root: View) {
    /**
     * This layout mixes a ComposeView with classic views: a content container and two separate
     * warning texts.
     */
    val composeView: ComposeView = root.findViewById(R.id.composeView)
    val contentContainer: View = root.findViewById(R.id.contentContainer)
    val warningWa: TextView = root.findViewById(R.id.warningWa)
    val warningTas: TextView = root.findViewById(R.id.warningTas)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MenuAlcoholLicenseBinding(inflater.inflate(R.layout.menu_alcohol_license, parent, attachToParent))
    }
}

/** View binding of layout menu_all_categories_bottom_sheet. */
class AllCategoriesBottomSheetBinding private constructor(val root: View) {
    /**
     * This is a RecyclerView, so the categories appear only once the caller sets an adapter on it.
     */
    val categoriesRecyclerView: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.categoriesRecyclerView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AllCategoriesBottomSheetBinding(inflater.inflate(R.layout.menu_all_categories_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the deposit information sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class DepositInfoBottomSheetBinding private constructor(val root: View) {
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DepositInfoBottomSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the group ordering error sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class GroupOrderingErrorBinding private constructor(val root: View) {
    /**
     * This sheet uses the same layout and id as the deposit sheet and the fee sheets, so a change
     * to that layout reaches all of them.
     */
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            GroupOrderingErrorBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}
