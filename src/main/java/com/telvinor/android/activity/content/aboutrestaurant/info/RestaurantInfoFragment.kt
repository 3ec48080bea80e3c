/*
 * Inflates the address card and sets its static label. It then fills the address line from the
 * activity's MenuViewModel whenever that view model emits a successful menu state.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.common.TextProvider
import com.telvinor.android.databinding.MenuCardInfoAddressBinding
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import javax.inject.Inject

/** The restaurant's address, from the menu's restaurant data. */
class RestaurantInfoFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Set in onCreateView. It is read in onViewCreated and by the observer, which lives only as
     * long as the view.
     */
    private lateinit var binding: MenuCardInfoAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuCardInfoAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.address.text = TextProvider.get("menu", "restaurant_info", "address")
        // Passing factory lets the provider create MenuViewModel if the activity has none yet;
        // otherwise the existing instance is shared with the host and the other tabs. Other states
        // leave the text as it is, and a null restaurant clears it.
        ViewModelProvider(requireActivity(), factory).get(MenuViewModel::class.java)
            .menuPageData.observe(viewLifecycleOwner) { state ->
                if (state is UiState.Success) binding.addressText.text = state.data?.restaurant?.getFormattedAddress(true)
            }
    }
}
