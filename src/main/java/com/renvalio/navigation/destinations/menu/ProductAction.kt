package com.renvalio.navigation.destinations.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the menu does with a product once it opens (the "product_action" extra). */
sealed interface ProductAction : Parcelable {
    @Parcelize
    data object None : ProductAction

    /** Opens the item selector of [productId]. */
    @Parcelize
    data class OpenItemSelector(val productId: String) : ProductAction

    /** Opens the item selector of [productId] with the product highlighted. */
    @Parcelize
    data class OpenItemSelectorAndHighlightProduct(val productId: String) : ProductAction
}
