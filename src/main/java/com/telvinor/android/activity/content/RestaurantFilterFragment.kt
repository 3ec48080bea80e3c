/*
 * Lists every SortingValue by its constant name. A tap passes the chosen value to the
 * activity-scoped RestaurantListViewModel's setSorting and closes the dialog.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.Dataset
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.SortingValue
import javax.inject.Inject

/**
 * The restaurant list's sorting: picking an order re-sorts the list.
 */
class RestaurantFilterFragment : DialogFragment() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var dataset: Dataset

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so factory is set by the time onCreateView runs.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity(), factory)[RestaurantListViewModel::class.java]
        // values() returns the constants in declaration order, so a row's position indexes this
        // list directly; row 0 is the first declared constant.
        val sortings = SortingValue.values().toList()
        return ListView(requireContext()).apply {
            // Rows show the raw enum constant names rather than texts from TextProvider.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, sortings.map { it.name })
            setOnItemClickListener { _, _, position, _ ->
                viewModel.setSorting(sortings[position])
                // The dialog is dismissed only after the sorting has been set.
                dismiss()
            }
        }
    }
}
