/*
 * Builds, in code, a search field above a hidden result list. Each edit sends the text to an
 * activity-scoped RestaurantsSearchViewModel and shows the list only for non-blank text, and that
 * view model's results fill the list by name. Whenever the RestaurantListViewModel's restaurants
 * change, they and its order mode are copied into the search view model. A tapped result goes to
 * the host activity by id.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.core.restaurants.RestaurantsSearchViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl
import javax.inject.Inject

/**
 * The search inside the restaurant list: a typed text narrows the list's restaurants (of the
 * current order mode) to those whose name or cuisines match; a tap opens the restaurant.
 */
class RestaurantListSearchFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var favoriteRepository: FavoriteRepositoryImpl

    private lateinit var searchViewModel: RestaurantsSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate and before factory is read below. With no order-flow
        // component, nothing is injected and reading factory throws.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // Activity scope keeps the search state beyond this fragment's view and shares it within
        // the activity.
        searchViewModel = ViewModelProvider(requireActivity(), factory)[RestaurantsSearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val results = ListView(context).apply { visibility = View.GONE }
        val query = EditText(context).apply {
            isSingleLine = true
            hint = context.getString(android.R.string.search_go)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs after every edit, so typing p then pi searches twice. Empty or
                // whitespace-only text still searches but hides the list.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    searchViewModel.search(text)
                    searchViewModel.setFragmentVisible(text.isNotBlank())
                }
            })
        }
        // Bound to the view's lifecycle, so recreating the view does not stack observers. A null
        // value counts as hidden.
        searchViewModel.fragmentVisible.observe(viewLifecycleOwner) { visible ->
            results.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        searchViewModel.searchResults.observe(viewLifecycleOwner) { restaurants ->
            val shown = restaurants.orEmpty()
            results.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, shown.map { it.name })
            // Indexes the same list the adapter was built from, so positions match rows. A host
            // other than RestaurantListActivity ignores taps.
            results.setOnItemClickListener { _, _, position, _ ->
                (activity as? RestaurantListActivity)?.selectRestaurant(shown[position].id)
            }
        }
        // the list's own restaurants and order mode are what the search narrows
        val listViewModel = ViewModelProvider(requireActivity(), factory)[RestaurantListViewModel::class.java]
        listViewModel.allRestaurants.observe(viewLifecycleOwner) { restaurants ->
            searchViewModel.setOrderMode(listViewModel.orderMode)
            searchViewModel.setRestaurants(restaurants)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(results)
        }
    }
}
