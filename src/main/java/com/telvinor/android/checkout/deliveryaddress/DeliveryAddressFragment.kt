/*
 * Shows a delivery-address form, fills it from the view model's LiveData, checks street, postcode
 * and city once typing pauses, and sends the edited address back to the view model. onStart calls
 * loadData, and the view model's observers then fill the fields, the delivery note and the
 * saved-address picker. Typing-pause listeners are grouped by callback id: 1 for the address
 * fields (each pause rebuilds and posts the whole address), 2 for validation, and
 * CALLBACK_DELIVERY_NOTE for the note. Prefilling removes the listeners before it writes text and
 * adds them back afterwards. Optional fields are hidden when their value is null, and postValues
 * reads only visible ones, so a field's visibility decides whether it is sent.
 */
package com.telvinor.android.checkout.deliveryaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.databinding.FragmentDeliveryAddressBinding
import com.telvinor.android.checkout.deliveryaddress.model.AddNewAddressUiModel
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressListItem
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressUiModel
import com.telvinor.android.checkout.deliveryaddress.model.hasAddresses
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryNote
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.getChildren

/**
 * Abstract base: a subclass must supply viewModelFactory. The class also acts as the picker
 * dialog's click listener, so it receives the index of the saved address the user chose.
 */
abstract class DeliveryAddressFragment : Fragment(), TakeawayListPickerDialog.OnDialogItemClickedListener {

    /**
     * Must be set before viewModel is first read. That first read happens in onViewCreated,
     * because the view model is created lazily.
     */
    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity rather than the fragment, so it survives this fragment's view being
     * rebuilt, and anything else in the same activity that asks this provider for the same class
     * gets the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(DeliveryAddressViewModel::class.java)
    }

    /**
     * While this is null, postcode validation is skipped. It is kept across state saving under
     * RESTAURANT_ID.
     */
    var restaurantId: String? = null

    /**
     * Binds again from requireView() on every read, so it throws when no view exists. Code that
     * can run without a view, such as postValues, has to check view itself first.
     */
    private val binding get() = FragmentDeliveryAddressBinding.bind(requireView())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_delivery_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // trackSwitchToggle = true marks a change made through the switch, unlike note typing,
        // which goes through registerDeliveryNoteChangeListener without it. The note text is read
        // from the field at the moment the switch changes.
        binding.deliveryAddressNoteSaveSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setDeliveryNote(
                note = binding.deliveryAddressNote.text,
                persist = isChecked,
                trackSwitchToggle = true
            )
        }

        viewModel.initialValues.observe(viewLifecycleOwner, ::prefillDeliveryAddress)
        viewModel.initialDeliveryNote.observe(viewLifecycleOwner, ::prefillDeliveryNote)
        viewModel.formattedUserAddresses.observe(viewLifecycleOwner, ::initUserAddresses)

        // While loading, the label and divider are shown and the picker is INVISIBLE, not GONE, so
        // it still takes up space under the skeleton. When loading ends, only the skeleton is
        // hidden, and initUserAddresses sets the final visibility of the other three.
        viewModel.isLoadingUserAddresses.observe(viewLifecycleOwner) { isLoadingUserAddresses ->
            binding.deliveryAddressUserAddressSkeleton.visibility =
                if (isLoadingUserAddresses) View.VISIBLE else View.GONE
            if (isLoadingUserAddresses) {
                binding.deliveryAddressUserAddressLabel.visibility = View.VISIBLE
                binding.deliveryAddressDivider.visibility = View.VISIBLE
                binding.deliveryAddressUserAddressPicker.visibility = View.INVISIBLE
            }
        }

        // The when covers both list item types, and AddNewAddressUiModel shows the localized
        // add-address label instead of an address.
        viewModel.selectedUserAddress.observe(viewLifecycleOwner) { userAddressUiModel ->
            val name = when (userAddressUiModel) {
                is UserAddressUiModel -> userAddressUiModel.formattedAddress
                is AddNewAddressUiModel -> TextProvider.get(
                    page = "checkout",
                    section = "address",
                    key = "add_address"
                )
            }
            binding.deliveryAddressUserAddressPicker.text = name
        }

        // Tapping anywhere on the row flips the switch, which then goes through the switch
        // listener above just like a direct tap.
        binding.deliveryAddressNoteSaveContainer.setOnClickListener {
            binding.deliveryAddressNoteSaveSwitch.toggle()
        }

        // Error text is set only for the two known error states. isErrorEnabled, however, is true
        // for any value other than VALID, so an unmatched non-VALID value shows whatever error
        // text was set last.
        viewModel.streetHouseNumberValidation.observe(viewLifecycleOwner) { validation ->
            when (validation) {
                StreetNameAndHouseNumberValidator.Validation.ERROR_EMPTY ->
                    binding.deliveryAddressStreetAndHouseNumber.setErrorText(
                        collectionName = "checkout2",
                        entityName = "delivery_address",
                        key = "error_address_empty"
                    )
                StreetNameAndHouseNumberValidator.Validation.ERROR_NO_HOUSENUMBER ->
                    binding.deliveryAddressStreetAndHouseNumber.setErrorText(
                        collectionName = "location",
                        entityName = "dialog",
                        key = "house_number_required"
                    )
                else -> {
                    // no-op
                }
            }
            binding.deliveryAddressStreetAndHouseNumber.isErrorEnabled =
                validation != StreetNameAndHouseNumberValidator.Validation.VALID
        }

        viewModel.postcodeValidation.observe(viewLifecycleOwner) { validation ->
            when (validation) {
                PostcodeValidator.Validation.ERROR_EMPTY ->
                    binding.deliveryAddressPostcode.setErrorText(
                        collectionName = "checkout2",
                        entityName = "delivery_address",
                        key = "error_postcode_empty"
                    )
                PostcodeValidator.Validation.ERROR_INVALID_FORMAT ->
                    binding.deliveryAddressPostcode.setErrorText(
                        collectionName = "checkout2",
                        entityName = "delivery_address",
                        key = "error_postcode_invalid"
                    )
                // The message has the postcode currently typed in the field put in place of
                // "$postcode".
                PostcodeValidator.Validation.ERROR_OUTSIDE_DELIVERY_AREA ->
                    binding.deliveryAddressPostcode.setErrorText(
                        collectionName = "checkout2",
                        entityName = "address_and_personal_details",
                        key = "popup_postcode_no_delivery_header_v2",
                        replacements = mapOf(
                            "\$postcode" to binding.deliveryAddressPostcode.text
                        )
                    )
                else -> {
                    // no-op
                }
            }
            binding.deliveryAddressPostcode.isErrorEnabled =
                validation != PostcodeValidator.Validation.VALID
        }

        viewModel.cityValidation.observe(viewLifecycleOwner) { validation ->
            when (validation) {
                CityValidator.Validation.ERROR_EMPTY ->
                    binding.deliveryAddressCity.setErrorText(
                        collectionName = "checkout2",
                        entityName = "delivery_address",
                        key = "error_city_empty"
                    )
                else -> {
                    // no-op
                }
            }
            binding.deliveryAddressCity.isErrorEnabled = validation != CityValidator.Validation.VALID
        }

        // Uses callback id 2, not 1, so unregisterAddressChangeListeners (id 1) leaves the
        // validation listeners in place during prefill.
        binding.deliveryAddressStreetAndHouseNumber.addAfterStopTypingListener(2, 500L) {
            viewModel.validateStreetNameAndHouseNumber(it.toString())
        }

        binding.deliveryAddressPostcode.addAfterStopTypingListener(2, 500L) {
            // With no restaurantId the postcode is not checked at all, because the check needs it.
            restaurantId?.let { restaurantId ->
                viewModel.validatePostcode(
                    postcode = it.toString(),
                    restaurantId = restaurantId
                )
            }
        }

        binding.deliveryAddressCity.addAfterStopTypingListener(2, 500L) {
            viewModel.validateCity(it.toString())
        }

        setInputFocusListeners()
    }

    /**
     * Reloads every time the fragment starts, so coming back to the screen fetches the data again.
     */
    override
    fun onStart() {
        super.onStart()
        viewModel.loadData()
    }

    /**
     * Each gain of focus on these five fields reports which field the user began editing. The
     * listener fires on every focus gain, not just the first one.
     */
    private fun setInputFocusListeners() {
        binding.deliveryAddressStreetAndHouseNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.ADDRESS)
            }
        }
        binding.deliveryAddressPostcode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.POST_CODE)
            }
        }
        binding.deliveryAddressCity.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.CITY)
            }
        }
        binding.deliveryAddressCompany.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.COMPANY_NAME)
            }
        }
        binding.deliveryAddressNote.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.DELIVERY_NOTE)
            }
        }
    }

    /**
     * Runs on each new address list. Visibility follows hasAddresses(), and the click listener is
     * replaced so that it always works on this latest list.
     */
    private fun initUserAddresses(list: List<UserAddressListItem>) {
        val userAddressesAvailable = list.hasAddresses()
        binding.deliveryAddressUserAddressLabel.visibility =
            if (userAddressesAvailable) View.VISIBLE else View.GONE
        binding.deliveryAddressUserAddressPicker.visibility =
            if (userAddressesAvailable) View.VISIBLE else View.GONE
        binding.deliveryAddressDivider.visibility =
            if (userAddressesAvailable) View.VISIBLE else View.GONE

        binding.deliveryAddressUserAddressPicker.setOnClickListener {
            // names is built in the same order as list, so a dialog index means the same item in
            // formattedUserAddresses, which onDialogListItemClicked relies on.
            val names = list.map {
                when (it) {
                    is UserAddressUiModel -> it.formattedAddress
                    is AddNewAddressUiModel ->
                        TextProvider.get(
                            page = "checkout",
                            section = "address",
                            key = "add_address"
                        )
                }
            }
            // Shown in childFragmentManager, so the dialog's clicks come back to this fragment
            // through onDialogListItemClicked with type USER_ADDRESSES.
            TakeawayListPickerDialog.newInstance(
                type = USER_ADDRESSES,
                title = TextProvider.get(
                    page = "checkout2",
                    section = "delivery_address",
                    key = "user_address_picker_title"
                ),
                items = ArrayList(names),
                negativeButtonText = TextProvider.get(
                    page = "takeaway",
                    section = "dialog",
                    key = "cancel_dialog"
                ),
                positiveButtonText = TextProvider.get(
                    page = "takeaway",
                    section = "dialog",
                    key = "select_dialog"
                ),
                pickedItemIndex = list.indexOf(viewModel.selectedUserAddress.value).takeIf { it != -1 } ?: 0
            ).show(
                childFragmentManager,
                USER_ADDRESSES_TAG
            )
        }
    }

    /**
     * Fills the form from the view model's initial values. Address listeners are removed first so
     * that each setText below does not trigger postValues with a partly filled address.
     */
    private fun prefillDeliveryAddress(deliveryAddress: DeliveryAddress?) {
        unregisterAddressChangeListeners()

        if (deliveryAddress != null) {
            requireView().apply {
                findViewById<TakeawayEditText>(R.id.deliveryAddressStreetAndHouseNumber).setText(deliveryAddress.streetNameAndHouseNumber.text)
                findViewById<TakeawayEditText>(R.id.deliveryAddressPostcode).apply {
                    setText(deliveryAddress.postcode?.text ?: "")
                    // A null postcode hides the field, so postValues then sends a null postcode
                    // instead of an empty one.
                    visibility = if (deliveryAddress.postcode == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressCity).setText(deliveryAddress.city.text)
                findViewById<TakeawayEditText>(R.id.deliveryAddressFloor).apply {
                    setText(deliveryAddress.floor ?: "")
                    binding.deliveryAddressFloor.visibility = if (deliveryAddress.floor == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressEntrance).apply {
                    setText(deliveryAddress.entrance ?: "")
                    binding.deliveryAddressEntrance.visibility = if (deliveryAddress.entrance == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressStock).apply {
                    setText(deliveryAddress.stock ?: "")
                    binding.deliveryAddressStock.visibility = if (deliveryAddress.stock == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressDoor).apply {
                    setText(deliveryAddress.door ?: "")
                    binding.deliveryAddressDoor.visibility = if (deliveryAddress.door == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressFlatNumber).apply {
                    setText(deliveryAddress.flatNumber ?: "")
                    binding.deliveryAddressFlatNumber.visibility =
                        if (deliveryAddress.flatNumber == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressAccessCode).apply {
                    setText(deliveryAddress.accessCode ?: "")
                    binding.deliveryAddressAccessCode.visibility =
                        if (deliveryAddress.accessCode == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressApartmentName).apply {
                    setText(deliveryAddress.apartmentName ?: "")
                    binding.deliveryAddressApartmentName.visibility =
                        if (deliveryAddress.apartmentName == null) View.GONE else View.VISIBLE
                }
                findViewById<TakeawayEditText>(R.id.deliveryAddressIntercom).apply {
                    setText(deliveryAddress.intercom ?: "")
                    binding.deliveryAddressIntercom.visibility =
                        if (deliveryAddress.intercom != null) View.VISIBLE else View.GONE
                }
                // The company field is never hidden, and postValues reads it directly without a
                // visibility check.
                findViewById<TakeawayEditText>(R.id.deliveryAddressCompany).apply {
                    setText(deliveryAddress.companyName ?: "")
                }
            }
        } else {
            (view as? ViewGroup)?.getChildren()?.forEach {
                if (it is TakeawayEditText) {
                    it.setText("")
                }
            }
        }

        // The listeners are added back only after all fields hold their new values, so the next
        // post happens on the user's next typing pause.
        registerAddressChangeListeners()
        registerDeliveryNoteChangeListener()
    }

    /**
     * The placeholder text appears only when showPlaceholder is set and is cleared otherwise. The
     * note listener is off during setText so that prefilling is not reported back as a user edit.
     */
    private fun prefillDeliveryNote(deliveryNote: DeliveryNote) {
        if (deliveryNote.showPlaceholder) {
            binding.deliveryAddressNote.placeholder =
                TextProvider.get(
                    page = "checkout2",
                    section = "personal_details",
                    key = "placeholder_fr"
                )
        } else {
            binding.deliveryAddressNote.placeholder = ""
        }
        unregisterDeliveryNoteChangeListener()
        binding.deliveryAddressNote.setText(deliveryNote.note)
        binding.deliveryAddressNoteSaveSwitch.isChecked = deliveryNote.persistent
        registerDeliveryNoteChangeListener()
    }

    private fun registerDeliveryNoteChangeListener() {
        // Reads the switch when the typing pause ends, so the note is saved with whatever persist
        // choice is shown at that time.
        binding.deliveryAddressNote.addAfterStopTypingListener(CALLBACK_DELIVERY_NOTE, 500L) {
            viewModel.setDeliveryNote(
                note = it.toString(),
                persist = binding.deliveryAddressNoteSaveSwitch.isChecked
            )
        }
    }

    /**
     * Every address field gets a listener under id 1, and each one rebuilds the full address
     * through postValues, whichever field changed.
     */
    private fun registerAddressChangeListeners() {
        val registeredViews = listOf(
            binding.deliveryAddressStreetAndHouseNumber,
            binding.deliveryAddressPostcode,
            binding.deliveryAddressCity,
            binding.deliveryAddressAccessCode,
            binding.deliveryAddressApartmentName,
            binding.deliveryAddressDoor,
            binding.deliveryAddressEntrance,
            binding.deliveryAddressFlatNumber,
            binding.deliveryAddressFloor,
            binding.deliveryAddressIntercom,
            binding.deliveryAddressStock,
            binding.deliveryAddressCompany
        )

        registeredViews.forEach {
            it.addAfterStopTypingListener(1, 500L) {
                postValues()
            }
        }
    }

    /**
     * Removes only id 1, so the validation listeners (id 2) and the note listener stay attached.
     */
    private fun unregisterAddressChangeListeners() {
        val unregisteredViews = listOf(
            binding.deliveryAddressStreetAndHouseNumber,
            binding.deliveryAddressPostcode,
            binding.deliveryAddressCity,
            binding.deliveryAddressAccessCode,
            binding.deliveryAddressApartmentName,
            binding.deliveryAddressDoor,
            binding.deliveryAddressEntrance,
            binding.deliveryAddressFlatNumber,
            binding.deliveryAddressFloor,
            binding.deliveryAddressIntercom,
            binding.deliveryAddressStock,
            binding.deliveryAddressCompany
        )

        unregisteredViews.forEach {
            it.removeAfterStopTypingListener(1)
        }
    }

    private fun unregisterDeliveryNoteChangeListener() {
        binding.deliveryAddressNote.removeAfterStopTypingListener(CALLBACK_DELIVERY_NOTE)
    }

    /**
     * Only the USER_ADDRESSES dialog is handled. The choice is tracked before it is applied, and
     * getOrNull ignores an index that is outside the current list.
     */
    override fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        when (dialogType) {
            USER_ADDRESSES -> {
                viewModel.trackHasSelectedSavedAddress(optionIndex)
                viewModel.formattedUserAddresses.value?.getOrNull(optionIndex)?.let(viewModel::selectUserAddress)
            }
        }
    }

    /**
     * Uses view? here rather than binding, because the binding getter would throw once the view is
     * gone.
     */
    private fun postValues() {
        if (view?.findViewById<TakeawayEditText>(R.id.deliveryAddressStreetAndHouseNumber) == null) {
            // postValues will be called by onPause lifecycle,
            // even when all the views are destroyed
            return
        }
        requireView().run {
            viewModel.updateValues(
                updatedAddress = DeliveryAddress(
                    streetNameAndHouseNumber =
                    StreetNameAndHouseNumber(
                        text = findViewById<TakeawayEditText>(R.id.deliveryAddressStreetAndHouseNumber).text
                    ),
                    postcode =
                    getTextIfVisible(findViewById(R.id.deliveryAddressPostcode))?.let { Postcode(it) },
                    city =
                    City(text = findViewById<TakeawayEditText>(R.id.deliveryAddressCity).text),
                    accessCode =
                    getTextIfVisible(findViewById(R.id.deliveryAddressAccessCode)),
                    apartmentName =
                    getTextIfVisible(findViewById(R.id.deliveryAddressApartmentName)),
                    door =
                    getTextIfVisible(findViewById(R.id.deliveryAddressDoor)),
                    entrance =
                    getTextIfVisible(findViewById(R.id.deliveryAddressEntrance)),
                    flatNumber =
                    getTextIfVisible(findViewById(R.id.deliveryAddressFlatNumber)),
                    floor =
                    getTextIfVisible(findViewById(R.id.deliveryAddressFloor)),
                    intercom =
                    getTextIfVisible(findViewById(R.id.deliveryAddressIntercom)),
                    stock =
                    getTextIfVisible(findViewById(R.id.deliveryAddressStock)),
                    companyName =
                    findViewById<TakeawayEditText>(R.id.deliveryAddressCompany).text
                )
            )
        }
    }

    /**
     * Only restaurantId is saved here. Form values go to the view model through postValues in
     * onPause.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(RESTAURANT_ID, restaurantId)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A value that is already set is kept. If nothing was saved, orEmpty() gives "" rather
        // than null, so postcode validation then runs with an empty restaurant id.
        if (restaurantId == null) {
            restaurantId = savedInstanceState?.getString(RESTAURANT_ID).orEmpty()
        }
    }

    /**
     * Called from outside to reload the form and saved addresses when the signed-in user changes.
     */
    fun onAuthenticationChanged() {
        viewModel.loadData()
    }

    /**
     * Posts before super.onPause so that text typed during the last typing-pause wait is still
     * sent to the view model.
     */
    override fun onPause() {
        postValues()
        super.onPause()
    }

    /**
     * Only the address listeners are removed here. The validation and note listeners stay on their
     * widgets.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterAddressChangeListeners()
    }

    /**
     * Both GONE and INVISIBLE count as hidden and give null, so only fields shown to the user go
     * into the posted address.
     */
    private fun getTextIfVisible(editText: TakeawayEditText) =
            if (editText.visibility == View.VISIBLE) editText.text else null

    companion object {
        const val RESTAURANT_ID = "restaurant_id"
        /**
         * Dialog type passed to the picker and compared in onDialogListItemClicked.
         */
        const val USER_ADDRESSES = 60
        const val USER_ADDRESSES_TAG = "user_addresses"
        /**
         * Kept different from ids 1 and 2, so the note listener can be removed without touching
         * the address or validation listeners.
         */
        const val CALLBACK_DELIVERY_NOTE = 3
    }
}
