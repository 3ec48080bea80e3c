/*
 * Builds in code a label, a single-line query field and a suggestion list, all driven by the
 * activity-scoped AddressSearchViewModel. Pressing the keyboard's action key sends the typed text
 * to searchAddress. Each suggestions update replaces the list's adapter, and a tap passes the
 * tapped suggestion to choose. Each chosenLocation update clears the list and hands the location
 * to the host, when the host is a RestaurantListActivity.
 */
package com.telvinor.android.activity.content

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.core.location.AddressSearchViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The address the restaurant list is for: a typed postcode or address is looked up and becomes
 * the selected location.
 */
class AddressSearchFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory is set by the time
        // onCreateView uses it.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to the activity, so other fragments of the same activity get
        // this same instance.
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[AddressSearchViewModel::class.java]
        val suggestions = ListView(requireContext())
        viewModel.suggestions.observe(viewLifecycleOwner) { found ->
            suggestions.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, found.map { it.description })
            // The listener captures this update's list, so a tapped position indexes exactly the
            // suggestions currently shown.
            suggestions.setOnItemClickListener { _, _, position, _ -> viewModel.choose(found[position]) }
        }
        // the list is for the place chosen
        viewModel.chosenLocation.observe(viewLifecycleOwner) { location ->
            suggestions.adapter = null
            (activity as? RestaurantListActivity)?.onAddressChosen(location)
        }
        val query = EditText(requireContext()).apply {
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Any editor action starts a search, not only the search action; returning true
            // consumes the event.
            setOnEditorActionListener { view, _, _: KeyEvent? ->
                viewModel.searchAddress(view.text.toString())
                true
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.restaurant_list_address_label) })
            addView(query)
            addView(suggestions)
        }
    }
}
