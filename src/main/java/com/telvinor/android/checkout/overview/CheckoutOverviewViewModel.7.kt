package com.telvinor.android.checkout.overview

import com.google.gson.Gson
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm
import com.telvinor.android.core.checkout.form.usecase.isValid
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.overview.GetPrefillAddress
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout
import com.telvinor.android.core.checkout.overview.PostcodeStatus
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.deprecateddata.Address
import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.deprecateddata.OrderPlacementAgeRestriction
import com.telvinor.android.model.FallbackReason
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption
import com.telvinor.android.repositories.config.country.isPolygonOnly
import com.telvinor.android.repositories.config.country.isPolygonWithPostcode
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetDineInOrderDetails
import com.telvinor.android.usecase.GetGoogleGeocode
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@SuppressWarnings("TooManyFunctions", "LargeClass")
class CheckoutOverviewViewModel(
    private val getServerTime: GetServerTime,
    private val getSelectedOrderTime: GetSelectedOrderTime,
    private val getPersonalDetails: GetPersonalDetails,
    private val getDeliveryAddress: GetDeliveryAddress,
    private val validateDeliveryAddressForm: ValidateDeliveryAddressForm,
    private val validatePersonalDetailsForm: ValidatePersonalDetailsForm,
    private val updateSelectedLocation: UpdateSelectedLocationOnCheckout,
    private val hasPostcodeChangedOnCheckout: HasPostcodeChangedOnCheckout,
    private val getNewsletterSubscription: GetNewsletterSubscription,
    private val getNewsletterOptInState: GetNewsletterOptInState,
    private val getPrefillAddress: GetPrefillAddress,
    private val getSelectedLocation: GetSelectedLocation,
    private val getOrderMode: GetOrderMode,
    private val getDeliveryNote: GetDeliveryNote,
    private val getDineInOrderDetails: GetDineInOrderDetails,
    private val getBasket: GetBasket,
    private val getGoogleGeocode: GetGoogleGeocode,
    private val getGeocodingEmptyResultsHandlerOption: GetGeocodingEmptyResultsHandlerOption,
) : BaseViewModel() {

    var isGeocodingEnabled = false
        private set
    var googleLat = 0.0
        private set
    var googleLng = 0.0
        private set
    private var isGeocodingExecuted = false
    private var googlePlaceId: String? = null
    /**
     * Must be assigned before createOrder() runs; reading it earlier throws
     * UninitializedPropertyAccessException, and every basket, form and postcode lookup below is
     * keyed by it.
     */
    private lateinit var restaurantId: String

    /**
     * Builds a [DeprecatedOrder] from the checkout data and posts the outcome to [orderToPlace].
     */
    @Deprecated("Only for temporary use until placeorder usecase is created")
    @SuppressWarnings("LongMethod", "ReturnCount", "ComplexMethod")
    fun createOrder() {
        // Each path through this coroutine posts exactly one result to orderToPlace, either an
        // error or Success, and then stops.
        launch {
            // These helpers only post the error, so each caller must return@launch right after.
            fun missingDeliveryAddressData() {
                mutable(orderToPlace).postValue(CreateOrderResult.MissingDeliveryAddressDataError)
            }

            fun missingPersonalDetailsData() {
                mutable(orderToPlace).postValue(CreateOrderResult.MissingPersonalDetailsDataError)
            }

            fun missingOrderTimeData() {
                mutable(orderToPlace).postValue(CreateOrderResult.MissingOrderTimeError)
            }

            val orderMode: OrderMode = (getOrderMode.execute() as Result.Success).value
            // The order time is checked first, so a missing time is reported before any
            // personal-details or address error.
            if (!isOrderTimeValid()) {
                missingOrderTimeData()
                return@launch
            }
            val order = DeprecatedOrder().apply {
                address = Address()
            }
            val personalDetails = successValue(getPersonalDetails.execute())
            if (personalDetails == null) {
                missingPersonalDetailsData()
                return@launch
            }
            val validatePersonalDetailsForm = successValue(validatePersonalDetailsForm.execute())
            // Personal details must both load and pass form validation; either failure is reported
            // the same way.
            if (validatePersonalDetailsForm == null || !isValid(validatePersonalDetailsForm)) {
                missingPersonalDetailsData()
                return@launch
            }
            order.name = personalDetails.fullName.text
            order.email = personalDetails.emailAddress.text
            order.address.phoneNumber = personalDetails.phoneNumber.text
            val isNewsletterSubscribed =
                successValue(getNewsletterSubscription.execute(order.email))?.subscribed ?: false
            val isNewsletterOptedIn = successValue(getNewsletterOptInState.execute()) ?: false
            // Sent as "1" if either the subscription lookup or the opt-in state is true; a failed
            // lookup counts as false.
            order.newsLetter = if (isNewsletterSubscribed || isNewsletterOptedIn) {
                "1"
            } else {
                "0"
            }
            // Fetched once and reused for the polygon-only postcode, the address-changed check and
            // the non-delivery address.
            val prefillAddress = successValue(getPrefillAddress.execute())
            val basketResult = getBasket.execute(GetBasket.Parameters(restaurantId))
            val currentBasket = (basketResult as Result.Success).value
            val selectedLocation = (getSelectedLocation.execute() as Result.Success).value
            val deliveryAreaId = selectedLocation?.deliveryAreaId
            // A selected location with a delivery area id is required for every order mode, not
            // only delivery.
            if (selectedLocation == null || deliveryAreaId == null) {
                missingDeliveryAddressData()
                return@launch
            }
            order.address.deliveryAreaId = deliveryAreaId
            when (orderMode) {
                OrderMode.DELIVERY -> {
                    val parameters = ValidateDeliveryAddressForm.Parameters(restaurantId)
                    val validateDeliveryAddressForm = successValue(
                        validateDeliveryAddressForm.execute(parameters)
                    )
                    if (validateDeliveryAddressForm == null ||
                        !isValid(validateDeliveryAddressForm)
                    ) {
                        missingDeliveryAddressData()
                        return@launch
                    }
                    val deliveryAddress = successValue(getDeliveryAddress.execute())
                    if (deliveryAddress == null) {
                        missingDeliveryAddressData()
                        return@launch
                    }
                    // Outside polygon-only countries a delivery postcode is required; without one
                    // the order stops as missing address data.
                    if (!country.isPolygonOnly) {
                        val deliveryAddressPostcode = deliveryAddress.postcode?.text ?: run {
                            missingDeliveryAddressData()
                            return@launch
                        }
                        val time = (getServerTime.execute() as Result.Success).value
                        // Discounts are read from the menu at server time; with no menu loaded the
                        // list is empty and nothing is subtracted.
                        val discounts = menu.value?.getDiscounts(time) ?: listOf()
                        val discount = CartTools.calculateAllDiscounts(
                            currentBasket,
                            discounts,
                            null,
                            orderMode,
                            menu.value?.plasticBag,
                            true
                        )
                        // Discounts are subtracted from the cart total, so a 20.00 cart with 3.00
                        // of discounts is checked as 17.00.
                        val cartTotal = CartTools.calculateCartTotal(
                            currentBasket,
                            orderMode,
                            true
                        ).subtract(discount)

                        // The postcode check gets the discounted cart total. If it cannot proceed,
                        // a PostcodeError is posted and no order is built. If it changed but can
                        // proceed, the selected location is updated first. An Error result is
                        // reported as missing address data, and any other result falls through.
                        val postcodeStatus = hasPostcodeChangedOnCheckout
                            .execute(
                                HasPostcodeChangedOnCheckout.Parameters(
                                    restaurantId,
                                    deliveryAddressPostcode,
                                    cartTotal
                                )
                            )
                        if (postcodeStatus is Result.Success) {
                            val status = postcodeStatus.value
                            if (!status.canProceed) {
                                mutable(orderToPlace).postValue(
                                    CreateOrderResult.PostcodeError(status)
                                )
                                return@launch
                            } else if (status is PostcodeStatus.Changed && status.canProceed) {
                                updateSelectedLocation.execute()
                            }
                        } else if (postcodeStatus is Result.Error) {
                            missingDeliveryAddressData()
                            return@launch
                        }
                    }
                    order.address.id = deliveryAddress.userAddressId
                    // Text fields are trimmed; a null company name becomes an empty string, while
                    // the other optional fields stay null.
                    order.address.street = deliveryAddress.streetNameAndHouseNumber.text.trim()
                    order.address.postcode = deliveryAddress.postcode?.text?.trim()
                    order.address.city = deliveryAddress.city.text.trim()
                    order.address.companyName = deliveryAddress.companyName.orEmpty().trim()
                    order.address.intercom = deliveryAddress.intercom?.trim()
                    order.address.floor = deliveryAddress.floor?.trim()
                    order.address.accessCode = deliveryAddress.accessCode?.trim()
                    order.address.apartmentName = deliveryAddress.apartmentName?.trim()
                    order.address.door = deliveryAddress.door?.trim()
                    order.address.entrance = deliveryAddress.entrance?.trim()
                    order.address.flatNumber = deliveryAddress.flatNumber?.trim()
                    order.address.stock = deliveryAddress.stock?.trim()
                    // Polygon-only countries without postcodes take the postcode from the prefill address
                    if (country.isPolygonOnly && !country.isPolygonWithPostcode) {
                        order.address.postcode = prefillAddress?.postcode.orEmpty()
                    }
                    // A JSON parse failure here is only logged and does not stop the order.
                    try {
                        val countryCode = country.countryInternalCode
                        val restrictions =
                            String.format("\"restrictions\":%s", Gson().toJson(ageRestrictions.value))
                        JSONObject(order.address.getExtraAddressJSON(countryCode, restrictions))
                    } catch (je: JSONException) {
                        TakeawayLog.log(je)
                    }
                    // Remarks fall back to an empty string when the note is missing or the lookup
                    // fails.
                    order.remarks = successValue(getDeliveryNote.execute())?.let { it.note ?: "" }
                        ?: ""

                    // Geocoding runs only when enabled and either the selected location has no
                    // valid coordinates or the entered address differs from the prefill address.
                    // When both hold, NO_COORDINATES is the reported reason.
                    if (isGeocodingEnabled &&
                        (!selectedLocation.hasValidCoordinates || isAddressChanged(prefillAddress, deliveryAddress))
                    ) {
                        val fallbackReason = if (!selectedLocation.hasValidCoordinates) {
                            FallbackReason.NO_COORDINATES
                        } else {
                            FallbackReason.CUSTOMER_CHANGED_ADDRESS
                        }
                        // Skip geocoding for test cases
                        val entryPostcode = order.address.postcode?.let {
                            country.postcodeToDeliveryAreaId(it)
                        }
                        val fullTestPostcodeList = country.testPostCodeList
                        if (fullTestPostcodeList == null ||
                            !fullTestPostcodeList.contains(entryPostcode)
                        ) {
                            val street = order.address.street
                            val city = order.address.city
                            if (street != null && city != null) {
                                // Execute Google geocoding using the following
                                // 'raw' address format: street, postcode, city
                                val geocodeResult = getGoogleGeocode.execute(
                                    GetGoogleGeocode.Parameters(
                                        street,
                                        order.address.postcode,
                                        city
                                    )
                                )
                                // Mark that geocoding was attempted
                                isGeocodingExecuted = true

                                val optimizelyEmptyResultsHandlerOption =
                                    successValue(getGeocodingEmptyResultsHandlerOption.execute()) ?: "nothing"

                                // Check if fallback was successful based on geocodeResult
                                val isGeocodingSuccessful = geocodeResult is Result.Success
                                if (geocodeResult is Result.Success) {
                                    val geocode = (geocodeResult as Result.Success)
                                        .value as GoogleGeocodeResult.Geocode

                                    googlePlaceId = geocode.placeId
                                    googleLat = geocode.geometry?.location?.lat ?: 0.0
                                    googleLng = geocode.geometry?.location?.lng ?: 0.0
                                } else {
                                    when (optimizelyEmptyResultsHandlerOption) {
                                        "force_update" -> {
                                            // Force update coordinates to 0.0, 0.0 ONLY if geocoding fails
                                            googleLat = 0.0
                                            googleLng = 0.0
                                        }
                                        else -> {
                                            googleLat = 0.0
                                            googleLng = 0.0
                                        }
                                    }
                                }

                                trackGeolocationFallback(
                                    isSuccess = isGeocodingSuccessful,
                                    reason = fallbackReason,
                                    coordinatesAvailable = googleLat != 0.0 && googleLng != 0.0,
                                    emptyCoordinatesMethod = optimizelyEmptyResultsHandlerOption
                                )
                            }
                        }
                    }
                }
                else -> {
                    // Dine-in remarks are the localized description followed by the table info,
                    // which is empty if the lookup fails; other non-delivery modes add no remarks.
                    if (orderMode == OrderMode.DINE_IN) {
                        val dineInOrderDetails = successValue(getDineInOrderDetails.execute(restaurantId))

                        order.remarks =
                            "${TextProvider.getForCountry("checkout", "dine_in", "order_description")} " +
                            "${dineInOrderDetails?.tableInfo.orEmpty()}"
                    }
                    // Non-delivery orders take their address from the prefill address, with empty
                    // strings when it is absent.
                    order.address.street = prefillAddress?.streetNameAndHouseNumber ?: ""
                    order.address.postcode = prefillAddress?.postcode ?: ""
                    order.address.city = prefillAddress?.city ?: ""
                }
            }
            val orderTimeResult = getSelectedOrderTime.execute(
                GetSelectedOrderTime.Params(restaurantId)
            )
            val time = successValue(orderTimeResult)
            // An "ASAP" or missing time is sent as an empty delivery time.
            order.deliveryTime = if (time != null && time != "ASAP") time else ""
            order.restaurantId = restaurantId
            // "0" marks delivery; every other mode, including dine-in, is sent as "1".
            order.deliveryMethod = if (orderMode == OrderMode.DELIVERY) "0" else "1"
            order.products = currentBasket.productList
            // Stays null when no age restrictions are loaded.
            order.productAgeRestrictions = ageRestrictions.value?.map {
                OrderPlacementAgeRestriction.fromDomainModel(it)
            }

            mutable(orderToPlace).postValue(CreateOrderResult.Success(order))
        }
    }

    companion object
}
