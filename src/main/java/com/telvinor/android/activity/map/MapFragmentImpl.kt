/*
 * Builds the map screen in code from the MapArguments that newInstance stores in the fragment's
 * arguments bundle. onCreateView reads them back and adds one TextView per line to a vertical
 * LinearLayout. Injection from the feature component happens in onCreate, before super.onCreate.
 */
package com.telvinor.android.activity.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.map.MapArguments
import javax.inject.Inject

/**
 * The pickup map: the restaurant's name, address and the positions of the [MapArguments]. No map
 * tiles are drawn (the maps renderer is not part of this build); the texts stand where the pin is.
 */
class MapFragmentImpl : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments never throws for instances made by newInstance, which always sets a
        // bundle; the parcelable inside it may still be null.
        val arguments = requireArguments().getParcelable<MapArguments>(ARG_MAP)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Lines come in this order, and null ones are dropped. The address line is always
            // added: address "A" with postcode "B" gives "A B", and it is blank when both are
            // null. The position line appears only when showPickup is set and there is a pickup
            // position, e.g. "52.5, 13.4".
            listOfNotNull(
                arguments?.title,
                arguments?.restaurantName,
                listOfNotNull(arguments?.restaurantAddress, arguments?.restaurantPostcode).joinToString(" "),
                arguments?.pickupPosition?.takeIf { arguments.showPickup }?.let { "${it.latitude}, ${it.longitude}" }
            ).forEach { line -> addView(TextView(context).apply { text = line }) }
        }
    }

    companion object {
        private const val ARG_MAP = "map_arguments"

        @JvmStatic
        fun newInstance(arguments: MapArguments?) = MapFragmentImpl().apply {
            // A null MapArguments is still stored under ARG_MAP, so onCreateView reads back null.
            this.arguments = Bundle().apply { putParcelable(ARG_MAP, arguments) }
        }
    }
}
