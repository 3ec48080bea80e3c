/*
 * Shows a consumer's addresses inside the host activity and turns taps into view-model calls. It
 * then reacts to the resulting events either by finishing the activity with a result or by
 * navigating to an address screen. A fragment-scoped view model, built from data mapped out of the
 * activity's intent, owns the UI state and the one-shot activity events. A view model scoped to
 * the host activity passes fetch and back requests into it. The view wrapper and binding exist
 * only between onViewCreated and onDestroyView, so every observer is bound to viewLifecycleOwner.
 */
package com.renvalio.addressbook.ui.addressbook.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import navigation.Navigator
import com.renvalio.addressbook.ui.common.AddressError
import com.renvalio.addressbook.ui.common.FragmentEvent
import com.renvalio.addressbook.ui.common.UiEvent
import destination.withRequestCode
import databinding.AddressBookBinding
import mapper.AddressMapper
import com.renvalio.addressbook.ui.addressbook.activity.AddressBookViewModel
import com.renvalio.consumer.api.repository.model.ConsumerAddress
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.utilities.livedata.SingleLiveEvent
import configuration.ViewsConfiguration
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class AddressBookFragment : Hilt_AddressBookFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewsConfiguration: ViewsConfiguration

    @Inject
    lateinit var intentMapper: AddressError

    /**
     * Cleared in onDestroyView, so the checkNotNull accessor throws IllegalStateException if it is
     * used outside the view's lifetime instead of reaching a stale view.
     */
    private var _addressBookView: AddressBookView? = null
    private val addressBookView
        get() = checkNotNull(_addressBookView)

    /**
     * Uses the same pattern as the view wrapper, and is set to null so the fragment does not keep
     * the destroyed view hierarchy alive.
     */
    private var _binding: AddressBookBinding? = null
    private val binding
        get() = checkNotNull(_binding)

    // The assisted factory receives the data mapped from the launching activity's intent.
    private val addressBookViewModel by viewModels<AddressBookFragmentViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<AddressBookFragmentViewModel.Factory> { factory ->
                val intentMap = intentMapper.mapIntent(requireActivity().intent)
                // The factory runs only when the view model is first created, so the intent is
                // mapped once per view-model lifetime and not again on each view recreation.
                factory.create(intentMap)
            }
        }
    )

    /**
     * Scoped to the host activity by activityViewModels, so the activity and this fragment share
     * the instance that carries FetchAddresses and Back events.
     */
    private val sharedViewModel: AddressBookViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddressBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _addressBookView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has to run after onCreateView has inflated the binding, because the accessor throws
        // while it is null. The listener is an inner class so its callbacks can reach
        // addressBookViewModel.
        _addressBookView = AddressBookView(binding, viewsConfiguration, AddressActionListener())

        addressBookViewModel.uiStateData.observe(viewLifecycleOwner, addressBookView::handleUiState)

        addressBookViewModel.activityEventData.observe(viewLifecycleOwner, ::handleActivityEvent)

        sharedViewModel.fragmentEventData.observe(viewLifecycleOwner, ::onFragmentEvent)
    }

    inner class AddressActionListener : AddressBookView.Listener {

        /**
         * Every callback here only delegates to the view model, and any navigation or result comes
         * back through activityEventData.
         */
        override fun onEditClick(consumerAddress: ConsumerAddress) =
            addressBookViewModel.onEditAddress(consumerAddress)

        override fun onRefresh() = addressBookViewModel.fetchAddresses()

        override fun onNewAddressClick() = addressBookViewModel.goToNewAddress()

        override fun onAddressClick(consumerAddress: ConsumerAddress) =
            addressBookViewModel.addressSelected(consumerAddress)
    }

    private fun handleActivityEvent(event: SingleLiveEvent<out UiEvent>) {
        // When contentIfNotHandled yields null, the null branch ignores it and nothing is
        // dispatched.
        when (val result = event.contentIfNotHandled) {
            is UiEvent.ReturnSelectedAddress -> returnSelectedAddress(result)
            is UiEvent.NavigateToAddress -> navigateToAddress(result)
            is UiEvent.NavigateToNewAddress -> navigateToNewAddress(result)
            is UiEvent.NoSelectableAddress -> returnNoSelectableAddress(result)
            null -> {}
        }
    }

    private fun onFragmentEvent(event: SingleLiveEvent<out FragmentEvent>) {
        when (event.contentIfNotHandled) {
            FragmentEvent.FetchAddresses -> addressBookViewModel.fetchAddresses()
            FragmentEvent.Back -> addressBookViewModel.onBackPressed()
            null -> {}
        }
    }

    /**
     * Returns the chosen address and its action with RESULT_OK, then finishes the host activity,
     * so no further navigation follows this event.
     */
    private fun returnSelectedAddress(action: UiEvent.ReturnSelectedAddress) {
        val returnIntent = Intent().apply {
            putExtra("com.renvalio.app.IntentCreator.EXTRA_ADDRESS", action.address)
            putExtra("com.renvalio.app.IntentCreator.EXTRA_ADDRESS_ACTION", action.action)
        }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun navigateToAddress(action: UiEvent.NavigateToAddress) {
        val addressParcel = AddressMapper.map(action.address)
        // Both navigation paths use request code 667. Editing passes the mapped address parcel,
        // while the new-address path passes a destination with no address.
        val destination = withRequestCode(AddressDestination(address = addressParcel), 667)
        navigator.navigate(requireActivity(), destination)
    }

    private fun navigateToNewAddress(action: UiEvent.NavigateToNewAddress) {
        val destination = withRequestCode(AddressDestination(), 667)
        navigator.navigate(requireActivity(), destination)
    }

    /**
     * Unlike the selection path, this finishes with RESULT_CANCELED but still attaches the event's
     * address under its own extra key.
     */
    private fun returnNoSelectableAddress(action: UiEvent.NoSelectableAddress) {
        val returnIntent = Intent().apply {
            putExtra("com.renvalio.app.IntentCreator.EXTRA_NO_SELECTABLE_ADDRESS", action.address)
        }
        requireActivity().apply {
            setResult(Activity.RESULT_CANCELED, returnIntent)
            finish()
        }
    }
}
