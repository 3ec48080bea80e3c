/*
 * Provides six bottom sheet bindings for the menu's fee screens. Five of them (bag fee, small
 * order fee, why-choose-drone, delivery fee, and fees and charges) inflate the same
 * menu_bag_fee_info_bottom_sheet layout and expose only its ComposeView, so their content is
 * supplied as composable content. The service fee binding is the only one built on its own layout,
 * and it exposes two text views. Each binding finds its views once, in a private constructor that
 * is reached through its companion inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.renvalio.menu.R

/** View binding of layout menu_bag_fee_info_bottom_sheet. */
class BagFeeInfoBottomSheetBinding private constructor(val root: View) {
    /**
     * This ComposeView is the only view of the layout that the binding exposes; whatever the sheet
     * shows is set into it by the binding's user.
     */
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BagFeeInfoBottomSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the small order fee sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class BasketSmallOrderFeeInfoSheetBinding private constructor(val root: View) {
    /**
     * This sheet uses the same layout and id as the bag fee sheet; the classes differ only in
     * type, so each sheet gets its own binding type.
     */
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BasketSmallOrderFeeInfoSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of layout menu_service_fee_info_bottom_sheet. */
class FragmentServiceFeeInfoBottomSheetBinding private constructor(val root: View) {
    /**
     * These are plain TextViews, so unlike the other sheets in this file, this one's text is set
     * on views rather than through Compose.
     */
    val serviceFeeName: android.widget.TextView = root.findViewById(R.id.serviceFeeName)
    val serviceFeeDescription: android.widget.TextView = root.findViewById(R.id.serviceFeeDescription)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentServiceFeeInfoBottomSheetBinding(inflater.inflate(R.layout.menu_service_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the why-choose-drone sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class FragmentWhyChooseDroneBottomSheetBinding private constructor(val root: View) {
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentWhyChooseDroneBottomSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the delivery fee sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class DeliveryFeeInfoBottomSheetBinding private constructor(val root: View) {
    /**
     * A change to menu_bag_fee_info_bottom_sheet affects all five sheets in this file that share
     * it.
     */
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DeliveryFeeInfoBottomSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}

/** View binding of the fees and charges sheet (the fee sheets' layout menu_bag_fee_info_bottom_sheet). */
class FeesAndChargesBottomSheetBinding private constructor(val root: View) {
    val composeView: ComposeView = root.findViewById(R.id.composeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FeesAndChargesBottomSheetBinding(inflater.inflate(R.layout.menu_bag_fee_info_bottom_sheet, parent, attachToParent))
    }
}
