package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.renvalio.menu.R

/** View binding of the basket's cross-sell sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class CrossSellBottomSheetBinding private constructor(val root: View) {
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CrossSellBottomSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the basket's substitutions sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class FragmentBasketSubstitutionsBinding private constructor(val root: View) {
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentBasketSubstitutionsBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}
