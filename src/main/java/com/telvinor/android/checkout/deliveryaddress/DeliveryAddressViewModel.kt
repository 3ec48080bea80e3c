/*
 * Backs the checkout delivery-address form: it loads the user's saved addresses, prefills the form
 * from the stored delivery address and note, saves edits and selections, and posts per-field
 * validation results as LiveData. loadData fills userAddresses and then calls
 * prefillInitialValues, so a saved address can only be matched to the stored one after that list
 * exists. Selecting or editing an address goes through saveDeliveryAddress, and validateAll
 * re-reads what was saved. The field validators share the lazily fetched checkoutFormMode, which
 * decides whether an empty-field error is shown before any result has been posted.
 */
package com.telvinor.android.checkout.deliveryaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.analytics.AnalyticsCheckoutFieldName
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.checkout.deliveryaddress.mapper.UserAddressUIMapper
import com.telvinor.android.checkout.deliveryaddress.model.AddNewAddressUiModel
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressListItem
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressUiModel
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SetDeliveryNote
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.CityValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.StreetNameAndHouseNumberValidator
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode
import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryNote
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.repositories.addresses.AddressFormatter
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.usecase.GetUserAddresses
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Work is started with launch from BaseViewModel, so most LiveData updates arrive through
 * postValue off the main thread; the exposed LiveData fields are written through mutable().
 */
class DeliveryAddressViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getDeliveryAddress: GetDeliveryAddress,
    private val saveDeliveryAddress: SaveDeliveryAddress,
    private val getUserAddresses: GetUserAddresses,
    private val isLoggedIn: IsLoggedIn,
    private val isValidStreetNameAndHouseNumber: IsValidStreetNameAndHouseNumber,
    internal val isValidPostcode: IsValidPostcode,
    private val isValidCity: IsValidCity,
    private val formatAddress: AddressFormatter,
    private val userAddressUIMapper: UserAddressUIMapper,
    private val getDeliveryNote: GetDeliveryNote,
    private val setDeliveryNote: SetDeliveryNote,
    internal val getCheckoutFormMode: GetCheckoutFormMode,
    private val dispatchers: CoroutineContextProvider
) : BaseViewModel(
    configRepository,
    dispatchers
) {

    /**
     * Guards the delivery-note-added event so that it is tracked at most once per view model
     * instance, however many times setDeliveryNote runs.
     */
    private var isTrackedDeliveryNote = false

    /**
     * Stays null until loadData has mapped the saved addresses, and stays null for logged-out
     * users, so every lookup by address id finds nothing in that case.
     */
    private var userAddresses: List<UserAddress>? = null

    val isLoadingUserAddresses: LiveData<Boolean> = MutableLiveData()
    val formattedUserAddresses: LiveData<List<UserAddressListItem>> = MutableLiveData()
    val selectedUserAddress: LiveData<UserAddressListItem> = MutableLiveData()

    /**
     * One-shot events, so the form is prefilled once and not again on every new observer.
     */
    val initialValues: LiveData<DeliveryAddress> = SingleLiveEvent()
    val initialDeliveryNote: LiveData<DeliveryNote> = SingleLiveEvent()

    val streetHouseNumberValidation: LiveData<StreetNameAndHouseNumberValidator.Validation> = MutableLiveData()
    val postcodeValidation: LiveData<PostcodeValidator.Validation> = MutableLiveData()
    val cityValidation: LiveData<CityValidator.Validation> = MutableLiveData()

    val validateCheckoutPage: LiveData<Unit> = SingleLiveEvent()

    /**
     * Only a logged-in user gets the saved-address list and the loading flag; both branches end in
     * prefillInitialValues.
     */
    fun loadData() {
        launch {
            if (isLoggedIn.execute().successValue() == true) {
                isLoadingUserAddresses.mutable().postValue(true)
                // A failed fetch is treated like having no saved addresses, so the list is still
                // published, empty.
                val userAddressesList = getUserAddresses.execute().successValue() ?: emptyList()
                val mappedAddresses = userAddressUIMapper.mapUserAddressListToUiModel(userAddressesList)
                userAddresses = mappedAddresses.domainModel
                trackingManager.setNumberOfSavedAddresses(userAddresses?.size.toString())
                // Set on the main dispatcher rather than posted, so the list is already in place
                // before prefilling selects an entry from it.
                withContext(dispatchers.main) {
                    formattedUserAddresses.mutable().value = mappedAddresses.uiModel
                }

                prefillInitialValues()
                isLoadingUserAddresses.mutable().postValue(false)
            } else {
                prefillInitialValues()
            }
        }
    }

    /**
     * If no delivery address is stored, neither the form values nor the selection is posted, but
     * the note is still loaded and validateCheckoutPage still fires.
     */
    private suspend fun prefillInitialValues() {
        val deliveryAddress = getDeliveryAddress.execute().successValue()
        if (deliveryAddress != null) {
            initialValues.mutable().postValue(deliveryAddress)

            val userAddressUiModel = userAddresses?.firstOrNull {
                it.addressId == deliveryAddress.userAddressId
            }?.let {
                userAddressUIMapper.mapUserAddressToUiModel(it)
            }
            // A stored address whose userAddressId matches no saved address, or a null
            // userAddresses list, falls back to the add-new entry.
            selectedUserAddress.mutable().postValue(userAddressUiModel ?: AddNewAddressUiModel)
        }
        val deliveryNote = getDeliveryNote.execute().successValue()
        if (deliveryNote != null) {
            initialDeliveryNote.mutable().postValue(deliveryNote)
        }
        validateCheckoutPage()
    }

    /**
     * The selection is posted before any lookup, so the UI reflects the choice even if the address
     * cannot be formatted below.
     */
    fun selectUserAddress(listItem: UserAddressListItem) {
        launch {
            selectedUserAddress.mutable().postValue(listItem)
            // Any entry that is not a saved address, such as the add-new item, clears the
            // prefilled values with null and saves nothing.
            if (listItem !is UserAddressUiModel) {
                initialValues.mutable().postValue(null)
                return@launch
            }

            userAddresses?.firstOrNull {
                it.addressId == listItem.userAddressId
            }?.let {
                // If the formatter returns null for this street, number and country, the coroutine
                // ends without posting or saving the address.
                val formattedAddress = formatAddress(
                    streetName = it.streetName,
                    streetNumber = it.houseNumber,
                    isoCode = country.isoCode
                ) ?: return@launch
                val deliveryAddress = DeliveryAddress(
                    userAddressId = it.addressId,
                    streetNameAndHouseNumber = StreetNameAndHouseNumber(formattedAddress),
                    postcode = it.postcode?.let { it1 -> Postcode(it1) },
                    city = City(it.city),
                    accessCode = it.extraInfo?.accessCode,
                    apartmentName = it.extraInfo?.apartmentName,
                    door = it.extraInfo?.door,
                    entrance = it.extraInfo?.entrance,
                    flatNumber = it.extraInfo?.flatNumber,
                    floor = it.extraInfo?.floor,
                    intercom = it.extraInfo?.intercom,
                    stock = it.extraInfo?.stock,
                    companyName = it.companyName ?: ""
                )
                initialValues.mutable().postValue(deliveryAddress)
                saveDeliveryAddress.execute(deliveryAddress)
            }
        }
    }

    /**
     * The form does not carry the saved-address id, so it is taken from the current selection;
     * with add-new selected it becomes null.
     */
    fun updateValues(updatedAddress: DeliveryAddress) {
        launch {
            // Reads the last value set, so a selection posted moments earlier may not be visible
            // here yet.
            val userAddressId = (selectedUserAddress.value as? UserAddressUiModel)?.userAddressId
            saveDeliveryAddress.execute(updatedAddress.copy(userAddressId = userAddressId))
            validateCheckoutPage()
        }
    }

    /**
     * The three field validators share one rule: a result is posted if one was posted before, if
     * it is not ERROR_EMPTY, or if the mode is not FULL_FORM. So in FULL_FORM the first
     * empty-field error is held back until the field has shown some other result.
     */
    fun validateStreetNameAndHouseNumber(streetNameAndHouseNumber: String) {
        launch {
            isValidStreetNameAndHouseNumber.execute(StreetNameAndHouseNumber(streetNameAndHouseNumber))
                .successValue()?.let {
                    if (streetHouseNumberValidation.value != null ||
                        it != StreetNameAndHouseNumberValidator.Validation.ERROR_EMPTY ||
                        checkoutFormMode != CheckoutFormMode.FULL_FORM
                    ) {
                        streetHouseNumberValidation.mutable().postValue(it)
                    }
                }
        }
    }

    fun validatePostcode(postcode: String, restaurantId: String) {
        launch {
            isValidPostcode.execute(IsValidPostcode.Parameters(Postcode(postcode), restaurantId))
                .successValue()?.let {
                    if (postcodeValidation.value != null ||
                        it != PostcodeValidator.Validation.ERROR_EMPTY ||
                        checkoutFormMode != CheckoutFormMode.FULL_FORM
                    ) {
                        postcodeValidation.mutable().postValue(it)
                    }
                }
        }
    }

    fun validateCity(city: String) {
        launch {
            isValidCity.execute(City(city)).successValue()?.let {
                if (cityValidation.value != null ||
                    it != CityValidator.Validation.ERROR_EMPTY ||
                    checkoutFormMode != CheckoutFormMode.FULL_FORM
                ) {
                    cityValidation.mutable().postValue(it)
                }
            }
        }
    }

    /**
     * Validates what was last saved rather than the raw inputs, and does nothing if no address is
     * stored.
     */
    fun validateAll(restaurantId: String) {
        launch {
            val deliveryAddress = getDeliveryAddress.execute().successValue() ?: return@launch

            // Street and city results are posted even when the use case fails, which posts null to
            // those fields.
            streetHouseNumberValidation.mutable().postValue(
                isValidStreetNameAndHouseNumber.execute(deliveryAddress.streetNameAndHouseNumber)
                    .successValue()
            )

            cityValidation.mutable().postValue(isValidCity.execute(deliveryAddress.city).successValue())

            val postCodeValidationResult =
                deliveryAddress.postcode?.let {
                    isValidPostcode.execute(
                        IsValidPostcode.Parameters(
                            postcode = it,
                            restaurantId = restaurantId
                        )
                    ).successValue()
                }
            // Postcode is optional, so a missing postcode or a failed check leaves the previous
            // postcode result in place.
            if (postCodeValidationResult != null) {
                postcodeValidation.mutable().postValue(postCodeValidationResult)
            }
        }
    }

    /**
     * Carries the note text and persist flag in its message so that a failed save can be logged
     * with its inputs.
     */
    class NoteNotSavedException(note: String, persist: Boolean) : Exception("Note: $note, persist: $persist")

    /**
     * The first read blocks the calling thread until the mode has been fetched; the result,
     * including null on failure, is cached for the life of the view model.
     */
    internal val checkoutFormMode: CheckoutFormMode? by lazy {
        runBlocking {
            getCheckoutFormMode.execute().successValue()
        }
    }

    fun trackHasEditedFieldInForm(field: AnalyticsCheckoutFieldName) {
        trackingManager.trackHasEditedFieldInForm(
            analyticsTitleManager.hasEditedFieldInForm,
            AnalyticsScreenName.CHECKOUT,
            field,
            AnalyticsCheckoutType.V2
        )
    }

    /**
     * The position is passed through as the index of the chosen item, together with a fixed
     * "Delivery" label.
     */
    fun trackHasSelectedSavedAddress(position: Int) {
        trackingManager.trackHasSelectedSavedAddress(
            analyticsTitleManager.hasSelectedSavedAddress,
            AnalyticsScreenName.CHECKOUT,
            position,
            "Delivery",
            AnalyticsCheckoutType.V2
        )
    }

    /**
     * Tracking runs synchronously on the caller's thread, before the launched save has finished,
     * so the saved event is recorded even if the save later fails.
     */
    fun setDeliveryNote(note: String, persist: Boolean, trackSwitchToggle: Boolean = false) {
        if (!isTrackedDeliveryNote) {
            trackingManager.trackDeliveryNoteAdded(analyticsTitleManager.addDeliveryNote)
            isTrackedDeliveryNote = true
        }
        launch {
            // Any result other than Completed is logged, not retried, and nothing is posted to the
            // UI.
            if (setDeliveryNote.execute(SetDeliveryNote.Parameters(note, persist)) !is CompletableResult.Completed) {
                TakeawayLog.log(NoteNotSavedException(note, persist))
            }
        }
        // The saved event is tracked only when the switch was toggled and persist is true.
        if (trackSwitchToggle && persist) {
            trackingManager.trackDeliveryNoteSaved(analyticsTitleManager.saveDeliveryNote)
        }
    }
}
