package com.renvalio.addressbook.ui.address.ui.fragment

import addressbook.R
import addressform.AddressError
import addressform.AddressField
import addressform.AddressScreenConfiguration
import addressform.DisplayAddress
import addressform.FormattedHintProvider
import addressform.UserInputValidator
import addressform.ViewsConfiguration
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import android.view.inputmethod.InputMethodManager
import com.renvalio.addressbook.ui.address.ui.fragment.AddressViewModel.UiState
import databinding.AddressBinding
import tracking.TrackingEvent
import validation.AddressFieldsErrorMessagesProvider
import com.renvalio.consumer.api.repository.model.ConsumerAddress as RepositoryConsumerAddress

/**
 * Binds the address form: fills it from the address being edited (once, unless [prePopulate] says
 * it already was), checks the fields on save and shows each failed field's message, and offers
 * delete for a saved address.
 */
class AddressPresenter(
    private val binding: AddressBinding,
    private val callbacks: Callbacks,
    private val viewsConfiguration: ViewsConfiguration,
    private val userInputValidator: UserInputValidator,
    private val formattedHintProvider: FormattedHintProvider,
    private val addressFieldsErrorMessagesProvider: AddressFieldsErrorMessagesProvider,
    private val addressScreenConfiguration: AddressScreenConfiguration,
    private var prePopulate: Boolean,
) {
    interface Callbacks {
        fun onAddressPrePopulated()
        fun onTrackingEvent(trackingEvent: TrackingEvent)
        fun onDeleteAddressClicked(consumerAddress: RepositoryConsumerAddress)
        fun onBackClicked()
        fun onSaveAddressClicked(displayAddress: DisplayAddress)
    }

    private var savedAddress: RepositoryConsumerAddress? = null

    private val inputs: Map<AddressField, EditText> = mapOf(
        AddressField.ADDRESS_NAME to binding.addressName,
        AddressField.LINE1 to binding.line1,
        AddressField.LINE2 to binding.line2,
        AddressField.CITY to binding.city,
        AddressField.ZIP_CODE to binding.zipCode,
    )

    init {
        inputs.forEach { (field, input) ->
            input.hint = formattedHintProvider.hint(field)
            input.visibility = if (field in viewsConfiguration.fields) View.VISIBLE else View.GONE
        }
        binding.saveButton.setOnClickListener { onSave() }
        binding.deleteButton.setOnClickListener { savedAddress?.let(callbacks::onDeleteAddressClicked) }
    }

    fun handleUiState(state: UiState) {
        binding.saveButton.isEnabled = state !is UiState.Loading
        val address = when (state) {
            UiState.Loading -> null
            is UiState.New -> state.prefill
            is UiState.Edit -> state.address.also { savedAddress = it }
        }
        binding.title.setText(if (state is UiState.Edit) R.string.address_title_edit else R.string.address_title_new)
        binding.deleteButton.visibility = if (state is UiState.Edit) View.VISIBLE else View.GONE
        if (address != null && !prePopulate) {
            binding.addressName.setText(address.addressName)
            binding.line1.setText(address.line1.orEmpty())
            binding.line2.setText(address.line2.orEmpty())
            binding.city.setText(address.city.orEmpty())
            binding.zipCode.setText(address.zipCode.orEmpty())
            binding.isDefault.isChecked = address.isDefault == true
            prePopulate = true
            callbacks.onAddressPrePopulated()
        }
    }

    fun handleError(error: AddressError) {
        inputs.values.forEach { it.error = null }
        val message = when (error) {
            is AddressError.InvalidFields -> {
                error.errors.forEach { (field, fieldError) ->
                    inputs.getValue(field).error = addressFieldsErrorMessagesProvider.message(field, fieldError)
                }
                error.errors.entries.first().let { (field, fieldError) -> addressFieldsErrorMessagesProvider.message(field, fieldError) }
            }
            AddressError.SaveFailed -> binding.root.context.getString(R.string.address_error_save)
            AddressError.DeleteFailed -> binding.root.context.getString(R.string.address_error_delete)
            AddressError.DefaultAddressNotDeletable -> binding.root.context.getString(R.string.address_error_delete_default)
        }
        binding.error.text = message
        binding.error.visibility = View.VISIBLE
    }

    /** Hides the keyboard before the screen goes. */
    fun closeScreen() {
        ContextCompat.getSystemService(binding.root.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun onSave() {
        val address = DisplayAddress(
            addressId = savedAddress?.addressId,
            addressName = binding.addressName.text.toString().ifBlank { binding.line1.text.toString() },
            line1 = binding.line1.text.toString(),
            line2 = binding.line2.text.toString(),
            city = binding.city.text.toString(),
            zipCode = binding.zipCode.text.toString(),
            isDefault = binding.isDefault.isChecked,
        )
        val errors = userInputValidator.validate(address)
        if (errors.isNotEmpty()) {
            callbacks.onTrackingEvent(TrackingEvent.ValidationFailed)
            handleError(AddressError.InvalidFields(errors))
            return
        }
        binding.error.visibility = View.GONE
        callbacks.onSaveAddressClicked(address)
    }
}
