/*
 * Shows one found dish as a row in an Epoxy list. bind copies the DishUiModel's fields onto the
 * DishSearchCard that the dish_epoxy_model layout inflates to, and unbind hands the card back for
 * recycling. As a data class, it compares equal by dish and onClick.
 */
package com.telvinor.android.search.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.search.model.DishUiModel
import com.telvinor.android.ui.widget.DishSearchCard
import com.telvinor.android.ui.widget.NoHashCallback
import com.telvinor.android.ui.widget.setSimpleClickListener

/**
 * A dish found by the search, on its card: dish, restaurant, price, rating and details.
 */
data class DishEpoxyModel(
    val dish: DishUiModel,
    val onClick: NoHashCallback<() -> Unit>
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.dish_epoxy_model

    override fun bind(view: View) {
        // The layout's root must be a DishSearchCard, or the cast throws.
        with(view as DishSearchCard) {
            dishName = dish.dishName
            restaurantName = dish.restaurantName
            dishImage = dish.logoUrl
            price = dish.price
            rating = dish.restaurantRating
            totalRatings = dish.restaurantTotalRatings
            // A recycled card can still show an earlier dish's lines, so they are cleared before
            // this dish's entries are added.
            clearAdditionalInfo()
            dish.additionalInfo.forEach { setAdditionalInfo(it.position, it.text, it.icon) }
            // Uses the lambda inside the NoHashCallback as the card's click action.
            setSimpleClickListener(onClick.value)
        }
    }

    /**
     * Runs when Epoxy unbinds this row, before the card is reused for another model.
     */
    override fun unbind(view: View) {
        (view as DishSearchCard).onViewRecycled()
    }
}
