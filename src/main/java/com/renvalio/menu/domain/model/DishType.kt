/*
 * Sealed, parcelable set of dish kinds. Each variant is a data class whose name defaults to its
 * own lowercase label, so it can pass through a Bundle.
 */
package com.renvalio.menu.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DishType : Parcelable {
    @Parcelize
    data class Popular(val name: String = "popular") : DishType()

    @Parcelize
    data class Navigation(val name: String = "navigation") : DishType()

    @Parcelize
    data class Unknown(val name: String = "unknown") : DishType()

    @Parcelize
    data class Reorder(val name: String = "reorder") : DishType()
}
