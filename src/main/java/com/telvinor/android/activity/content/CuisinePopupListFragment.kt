/*
 * Lists the country's cuisines, each named in the view model's language, behind a leading "*"
 * entry. The list is read from the activity-scoped RestaurantListViewModel, which the restaurant
 * list also uses. A tap passes the chosen cuisine, or null for the first entry, to selectCuisine
 * and then closes the dialog.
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
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The cuisines of the selected country, "all" first; picking one filters the restaurant list.
 */
class CuisinePopupListFragment : DialogFragment() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsSearchQueryMapper: AnalyticsSearchQueryMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so factory is set by the time onCreateView runs.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity(), factory)[RestaurantListViewModel::class.java]
        val language = viewModel.language
        val cuisines = viewModel.country.cuisines
        return ListView(requireContext()).apply {
            // The extra first entry shifts every cuisine down one row, so row n shows cuisines[n -
            // 1].
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf("*") + cuisines.map { it.name.get(language) })
            setOnItemClickListener { _, _, position, _ ->
                viewModel.selectCuisine(if (position == 0) null else cuisines[position - 1])
                dismiss()
            }
        }
    }
}
