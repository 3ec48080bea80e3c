/*
 * Shows a bottom sheet listing a product's additives and allergens, loaded by an
 * AdditivesAllergensViewModel for the restaurant and product ids passed through newInstance. Each
 * state the view model emits redraws the whole sheet. The sheet shows a title, then one line per
 * entry on success or an error text on failure, and any other state shows only the title.
 */
package com.telvinor.android.activity.foodinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.additivesallergens.AdditivesAllergensViewModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.uimodel.UiState
import javax.inject.Inject

/** A menu product's additives and allergens, in a sheet over the menu. */
class AdditivesAllergensFragmentImpl : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate here. It only has to come before onViewCreated reads
        // viewModelFactory.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as LinearLayout
        // Scoped to this fragment rather than the activity, so no other screen shares its state.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(AdditivesAllergensViewModel::class.java)
        // Each emission first clears the layout, so repeated states redraw the sheet instead of
        // stacking titles and lines.
        viewModel.additivesAllergens.observe(viewLifecycleOwner) { state ->
            list.removeAllViews()
            list.addView(TextView(requireContext()).apply {
                textSize = 18f
                text = TextProvider.get("menu", "food_information", "title")
            })
            // A success with null data shows only the title, as the other states do.
            when (state) {
                is UiState.Success -> state.data.orEmpty().forEach { line ->
                    list.addView(TextView(requireContext()).apply { text = line })
                }
                is UiState.Error -> list.addView(TextView(requireContext()).apply {
                    text = TextProvider.get("menu", "food_information", "error")
                })
                else -> Unit
            }
        }
        val args = requireArguments()
        // Loads on every view creation. Missing ids are sent as empty strings rather than null.
        viewModel.loadAdditivesAllergens(args.getString(ARG_RESTAURANT_ID) ?: "", args.getString(ARG_PRODUCT_ID) ?: "")
    }

    companion object {
        private const val ARG_RESTAURANT_ID = "restaurant_id"
        private const val ARG_PRODUCT_ID = "product_id"

        fun newInstance(restaurantId: String, productId: String) = AdditivesAllergensFragmentImpl().apply {
            arguments = Bundle(2).apply {
                putString(ARG_RESTAURANT_ID, restaurantId)
                putString(ARG_PRODUCT_ID, productId)
            }
        }
    }
}
