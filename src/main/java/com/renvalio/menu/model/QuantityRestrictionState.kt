package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether a menu item's quantity in the basket is limited. */
sealed class QuantityRestrictionState : Parcelable {
    @Parcelize
    data object NotRestricted : QuantityRestrictionState()
}
