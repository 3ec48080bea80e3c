/*
 * Hosts a form for adding, editing and deleting an address. The injected configuration builds a
 * view model and a presenter bound to the inflated layout. The view model's UI state feeds the
 * presenter, and presenter clicks come back through the callbacks inner class to the view model or
 * a delete dialog. Result events close the screen, may start map validation, and finish the
 * hosting activity with an OK intent carrying an action extra and, except for deletes, the
 * address. Back presses finish it as cancelled, and a prePopulate flag survives recreation through
 * the saved-state bundle.
 */
package com.renvalio.addressbook.ui.address.ui.fragment

import addressform.AddressError
import addressform.AddressResult
import addressform.AddressScreenConfiguration
import addressform.DisplayAddress
import addressform.FormattedHintProvider
import addressform.UserInputValidator
import addressform.ViewsConfiguration
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.renvalio.widgets.JetDialog
import com.renvalio.dispatcher.model.ConsumerAddress
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.navigation.destinations.location.MapValidationDestination
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.functions.Function0
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.AddressBinding
import geocoding.GeocodingResponse
import javax.inject.Inject
import logging.log
import mappers.toDispatcherAddress
import mappers.toRepositoryAddress
import navigation.Navigator
import resources.R
import tracking.TrackingEvent
import validation.AddressFieldsErrorMessagesProvider
import com.renvalio.consumer.api.repository.model.ConsumerAddress as RepositoryConsumerAddress
import androidx.fragment.app.Fragment

// The fragment itself supplies the log tag.
@AndroidEntryPoint(Fragment::class)
class AddressFragment : Hilt_AddressFragment(), () -> String by { "AddressFragment" } {

    @Inject
    lateinit var viewsConfiguration: ViewsConfiguration

    @Inject
    lateinit var userInputValidator: UserInputValidator

    @Inject
    lateinit var addressScreenConfiguration: AddressScreenConfiguration

    @Inject
    lateinit var addressFieldsErrorMessagesProvider: AddressFieldsErrorMessagesProvider

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var formattedHintProvider: FormattedHintProvider

    // The assisted factory receives the injected screen configuration; the lazy delegate is first
    // read in onViewCreated, after Hilt has filled the lateinit fields.
    private val viewModel: AddressViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<AddressViewModel.Factory> { factory ->
                factory.create(addressScreenConfiguration)
            }
        },
    )
    // Set to true through the presenter callback, saved across recreation and passed to every new
    // presenter at construction.
    private var prePopulate = false
    // Throws a NullPointerException if read before onCreateView or after onDestroyView; the same
    // holds for presenter below.
    private val binding get() = bindingOrNull!!
    private var bindingOrNull: AddressBinding? = null

    private val presenter get() = presenterOrNull!!
    private var presenterOrNull: AddressPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = AddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared with the view, since the presenter holds the binding and must not
        // outlive its layout.
        bindingOrNull = null
        presenterOrNull = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_PREPOPULATE, prePopulate)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the presenter reads prePopulate when it is built, so the flag is restored
        // first. Observers are attached only after the presenter exists because handleUiState and
        // the event handlers go through it.
        restorePrePopulate(savedInstanceState)
        registerBackPressed()
        registerDialogResults()
        presenterOrNull = AddressPresenter(
            binding = binding,
            callbacks = AddressFragmentCallbacks(),
            viewsConfiguration = viewsConfiguration,
            userInputValidator = userInputValidator,
            formattedHintProvider = formattedHintProvider,
            addressFieldsErrorMessagesProvider = addressFieldsErrorMessagesProvider,
            addressScreenConfiguration = addressScreenConfiguration,
            prePopulate = prePopulate,
        )
        // Observers follow the view lifecycle, so they stop at onDestroyView along with the
        // cleared presenter.
        viewModel.uiStateData.observe(viewLifecycleOwner, presenter::handleUiState)
        viewModel.addressResultEventData.observe(viewLifecycleOwner, ::handleAddressResultEvent)
        viewModel.errorEventData.observe(viewLifecycleOwner, ::handleErrorEvent)
    }

    private fun restorePrePopulate(savedInstanceState: Bundle?) {
        // With no saved state, as on first creation, the field keeps its false default.
        savedInstanceState?.let { prePopulate = it.getBoolean(STATE_PREPOPULATE) }
    }

    private fun registerBackPressed() {
        // Enabled from the start and scoped to the view lifecycle, so every back press while the
        // view exists tracks a close and finishes the activity as cancelled.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onClose()
        })
    }

    private fun registerDialogResults() {
        // Each constant's name is the fragment result request key handed to the dialog, so a new
        // constant needs its own branch here.
        DialogAction.values().forEach { action ->
            when (action) {
                DialogAction.DELETE_ADDRESS_PRIMARY_BUTTON_ADDRESS_SCREEN -> setFragmentResultListener(action.name) { _, bundle ->
                    bundle.getParcelable<RepositoryConsumerAddress>(BUNDLE_ADDRESS).also {
                        // A missing address makes require throw an IllegalArgumentException
                        // instead of deleting nothing.
                        require(it != null) { "We should be getting back a payload with the address to be deleted" }
                        viewModel.deleteAddress(it)
                    }
                }
            }
        }
    }

    private fun showDeleteDialog(fragmentManager: FragmentManager, consumerAddress: RepositoryConsumerAddress) {
        // The tag lookup keeps a repeated click from stacking a second dialog; a duplicate request
        // is only logged.
        if (fragmentManager.findFragmentByTag(TAG_DELETE_DIALOG) == null) {
            JetDialog.newInstance(
                JetDialog.createArguments(
                    getString(R.string.global_address_book_dialog_remove_address_title),
                    getString(R.string.global_address_book_dialog_remove_address_desc),
                    getString(R.string.global_address_book_dialog_remove_address_button_yes),
                    DialogAction.DELETE_ADDRESS_PRIMARY_BUTTON_ADDRESS_SCREEN.name,
                    bundleOf(BUNDLE_ADDRESS to consumerAddress),
                    getString(R.string.global_address_book_dialog_remove_address_button_no),
                ),
            ).show(fragmentManager, TAG_DELETE_DIALOG)
            return
        }
        log { "Dialog is already showing." }
    }

    private fun handleAddressResultEvent(result: SingleLiveEvent<AddressResult>) {
        // When getContentIfNotHandled returns null, the event is ignored.
        result.getContentIfNotHandled()?.let { addressResult ->
            when (addressResult) {
                is AddressResult.Added -> if (!addressResult.shouldOpenMap) {
                    presenter.closeScreen()
                }
                is AddressResult.Updated -> if (!addressResult.shouldOpenMap) {
                    presenter.closeScreen()
                }
                AddressResult.Deleted -> presenter.closeScreen()
            }
            finishWithResult(addressResult)
        }
    }

    private fun handleErrorEvent(error: SingleLiveEvent<AddressError>) {
        error.getContentIfNotHandled()?.let { e ->
            presenter.handleError(e)
        }
    }

    private fun openMapValidation(consumerAddress: ConsumerAddress, geocodingResponse: GeocodingResponse?) {
        // Without a geocoding response, lat and lon are null and the bounds-polygon dialog flag is
        // false. With one, the coordinates come from its result location where present.
        navigator.navigate(
            requireActivity(),
            MapValidationDestination(
                MapValidationDestination.MapParams(
                    address = consumerAddress.toRepositoryAddress(),
                    lat = geocodingResponse?.result?.location?.latitude,
                    lon = geocodingResponse?.result?.location?.longitude,
                    showDialogOnBoundsPolygon = geocodingResponse != null,
                    origin = MAP_VALIDATION_ORIGIN,
                    mapPlatform = MAP_PLATFORM,
                ),
            ),
        )
    }

    private fun finishWithResult(result: AddressResult) {
        val resultIntent = Intent()
        // For Updated, the ADD action written by addressExtras is replaced by the UPDATE putExtra
        // under the same key. Deleted carries no address extra.
        when (result) {
            is AddressResult.Added -> resultIntent.addressExtras(result.address, result.shouldOpenMap, result.geocodingResponse)
            is AddressResult.Updated -> resultIntent.addressExtras(result.address, result.shouldOpenMap, result.geocodingResponse)
                .putExtra(EXTRA_ADDRESS_ACTION, AddressDestination.Action.UPDATE)
            is AddressResult.Deleted -> resultIntent.putExtra(EXTRA_ADDRESS_ACTION, AddressDestination.Action.DELETE)
        }
        // Every result path ends with RESULT_OK and finishes the activity, even after map
        // navigation was started.
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    private fun Intent.addressExtras(
        address: AddressDestination.Address,
        shouldOpenMap: Boolean,
        geocodingResponse: GeocodingResponse?,
    ) = this.apply {
        // The action defaults to ADD; callers that need another action overwrite it afterwards.
        putExtra(EXTRA_ADDRESS, address)
        putExtra(EXTRA_ADDRESS_ACTION, AddressDestination.Action.ADD)
        if (shouldOpenMap) {
            // Navigation is started while the intent is being built, before the activity sets its
            // result.
            openMapValidation(address.toDispatcherAddress(), geocodingResponse)
        }
    }

    private fun onClose() {
        // Tracking happens before finishing so the close event is recorded on both back-press and
        // back-click paths.
        viewModel.track(TrackingEvent.Close)
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    // Routes presenter events to fragment actions or the view model; being inner lets it write
    // prePopulate and reach parentFragmentManager.
    inner class AddressFragmentCallbacks : AddressPresenter.Callbacks {
        override fun onAddressPrePopulated() {
            prePopulate = true
        }
        override fun onTrackingEvent(trackingEvent: TrackingEvent) = viewModel.track(trackingEvent)
        override fun onDeleteAddressClicked(consumerAddress: RepositoryConsumerAddress) =
            showDeleteDialog(parentFragmentManager, consumerAddress)
        override fun onBackClicked() = onClose()
        override fun onSaveAddressClicked(displayAddress: DisplayAddress) = viewModel.proceedToSaveAddress(displayAddress)
    }

    // Constant names double as request keys for fragment results and dialog buttons.
    enum class DialogAction {
        DELETE_ADDRESS_PRIMARY_BUTTON_ADDRESS_SCREEN,
    }

    private companion object {
        /**
         * Looked up in the parent fragment manager to tell whether the delete dialog is already
         * shown.
         */
        const val TAG_DELETE_DIALOG = "TAG_DELETE_DIALOG"
        const val STATE_PREPOPULATE = "STATE_PREPOPULATE"
        /**
         * Same key in the dialog payload and in the result bundle read back on confirmation.
         */
        const val BUNDLE_ADDRESS = "BUNDLE_ADDRESS"
        const val MAP_VALIDATION_ORIGIN = "FORWARD_GEOCODING"
        const val MAP_PLATFORM = "GOOGLE"
        /**
         * Keys under which the calling activity can read the address and its action from the
         * result intent.
         */
        const val EXTRA_ADDRESS = "com.renvalio.app.IntentCreator.EXTRA_ADDRESS"
        const val EXTRA_ADDRESS_ACTION = "com.renvalio.app.IntentCreator.EXTRA_ADDRESS_ACTION"
    }
}
