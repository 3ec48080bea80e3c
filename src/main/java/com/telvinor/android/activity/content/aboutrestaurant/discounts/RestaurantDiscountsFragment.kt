/*
 * Builds a vertical LinearLayout in code and refills it each time the activity's MenuViewModel
 * emits a successful menu state. Each refill adds one inflated row per discount, showing the
 * discount's name, its description and an order-mode label.
 */
package com.telvinor.android.activity.content.aboutrestaurant.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.common.TextProvider
import com.telvinor.android.databinding.MenuCardDiscountItemBinding
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.uimodel.UiState

/**
 * The restaurant's discounts, one row each, from the menu that the host's [MenuViewModel] loaded
 * (the host creates that view model, so none is injected here).
 */
class RestaurantDiscountsFragment : Fragment() {

    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }.also { list = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's view-model store returns the host's existing MenuViewModel. Loading and
        // error states are ignored and leave the rows as they were.
        ViewModelProvider(requireActivity()).get(MenuViewModel::class.java)
            .menuPageData.observe(viewLifecycleOwner) { state ->
                if (state !is UiState.Success) return@observe
                // Clearing first keeps a repeated emission from doubling the rows.
                list.removeAllViews()
                // A null data, menu or discount list yields no rows.
                state.data?.menu?.discounts.orEmpty().forEach { discount ->
                    val row = MenuCardDiscountItemBinding.inflate(layoutInflater, list, true)
                    row.discountDescription.text = discount.name
                    row.discountInfo.text = discount.description
                    // The lowercased name is the text key, so a mode named DELIVERY reads the
                    // menu/discounts/delivery text.
                    row.discountOrderMode.text = TextProvider.get("menu", "discounts", discount.orderMode.name.lowercase())
                }
            }
    }
}
