/*
 * Holds the full state of a checkout customer-details screen as one data class: contact fields,
 * address parts, fulfilment times, notes, per-field error flags and texts, payment, voucher,
 * tipping and verification sub-states. It can be flattened into an Android Parcel and rebuilt from
 * one. writeToParcel emits every property in a fixed sequence.
 * CustomerDetailsCreator.createFromParcel reads them back in exactly that sequence and passes them
 * positionally to the primary constructor, so the parameter list, the write order and the read
 * order form a single contract. The companion CREATOR hands that creator to the platform.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import servicetype.UiEvent
import com.renvalio.consumer.api.repository.model.ConsumerAddress
import com.renvalio.location.api.model.domain.DeliveryAddressGeolocation
import com.renvalio.location.api.model.domain.Location
import com.renvalio.payments.paymentproviders.model.DisplayPaymentSelection
import com.renvalio.utilities.text.TextResource
import marketing.GeocodingResponse

/**
 * Every parameter has a default, so callers can build a partial state with named arguments and
 * derive new states with copy(). The var properties (payment option, account credit, basket
 * breakdown, deep link, scroll positions, toolbar title, age-verification fields and the
 * payment-type error) can be reassigned after construction. The generated equals and hashCode
 * cover them too, so reassigning one changes equality.
 */
data class DisplayCustomerDetails(

    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val addressLines: List<String> = emptyList(),
    val postalCode: String? = null,
    val dateOfBirth: String? = null,
    val fulfilmentTimes: List<DisplayFulfilmentTime> = emptyList(),
    val fulfilmentTimesFormatted: List<TextResource> = emptyList(),
    val newFulfilmentTimesFormatted: List<NewDisplayFulfilmentDateTime> = emptyList(),
    val braintreeClientToken: String? = "",
    val braintreePayPalMerchantId: String = "",
    val issues: List<DisplayIssue> = emptyList(),
    val deliveryAddressGeolocation: DeliveryAddressGeolocation? = null,
    val isMapPreviewAtCheckoutFeatureEnabled: Boolean = false,
    val isGooglePlayServicesAvailable: Boolean = false,
    val isFulfilmentAsapAvailable: Boolean = false,
    val serviceType: UiEvent = UiEvent.DELIVERY,
    val hasMarketingConsentCheckbox: Boolean = false,
    val customerDetailsMarketingOptIn: GeocodingResponse = GeocodingResponse.OPT_IN_NOT_SHOWN,
    val customerDetailsMarketingOptInLtkwy: GeocodingResponse = GeocodingResponse.OPTED_OUT,
    val marketingConsentText: TextResource = TextResource.simpleText(""),
    val table: String = "",
    val initialAddress: ConsumerAddress? = null,
    val selectedAddress: ConsumerAddress? = null,
    val addressLine1: String = "",
    val addressLine2: String = "",
    val addressLine3: String = "",
    val addressLine4: String = "",
    val entrance: String = "",
    val floor: String = "",
    val door: String = "",
    val companyName: String = "",
    val intercom: String = "",
    val apartmentName: String = "",
    val flatNumber: String = "",
    val accessCode: String = "",
    val taxNumber: String? = "",
    val fulfilmentTime: String? = null,
    val fulfilmentTimeFormatted: TextResource = TextResource.simpleText(""),
    val city: String? = null,
    val area: String = "",
    val notesTemp: List<DisplayNote> = emptyList(),
    val notes: List<DisplayNote> = emptyList(),
    val hasOrderNotes: Boolean = true,
    val hasKitchenNotes: Boolean = false,
    val hasCourierNotes: Boolean = false,
    val notesOrderKitchenTitle: TextResource = TextResource.simpleText(""),
    val notesOrderKitchenLabel: TextResource = TextResource.simpleText(""),
    val notesOrderKitchenPlaceholder: TextResource = TextResource.simpleText(""),
    val isMainDetailsInitiallyEmpty: Boolean = false,
    val isFirstNameError: Boolean = false,
    val isLastNameError: Boolean = false,
    val isPhoneNumberError: Boolean = false,
    val isTableError: Boolean = false,
    val isAddressError: Boolean = false,
    val isOrderNoteError: Boolean = false,
    val isKitchenNoteError: Boolean = false,
    val isCourierNoteError: Boolean = false,
    val isJetPayReferenceError: Boolean = false,
    val isVoucherError: Boolean = false,
    val isVoucherLengthError: Boolean = false,
    val firstNameErrorText: TextResource = TextResource.simpleText(""),
    val lastNameErrorText: TextResource = TextResource.simpleText(""),
    val phoneErrorText: TextResource = TextResource.simpleText(""),
    val phoneErrorMinimumText: TextResource = TextResource.simpleText(""),
    val tableErrorText: TextResource = TextResource.simpleText(""),
    val addressErrorText: TextResource = TextResource.simpleText(""),
    val addressValidationErrorText: TextResource = TextResource.simpleText(""),
    val isUsingPrefilledAddress: Boolean = false,
    val prefillAddressWarningType: WarningType = WarningType.NO_WARNING,
    val phoneNumberWarningType: WarningType = WarningType.NO_WARNING,
    val showTaxIdWarning: Boolean = false,
    val orderNoteErrorText: TextResource = TextResource.simpleText(""),
    val shouldShowProximityWarning: Boolean = false,
    val kitchenNoteErrorText: TextResource = TextResource.simpleText(""),
    val courierNoteErrorText: TextResource = TextResource.simpleText(""),
    val voucherErrorText: TextResource = TextResource.simpleText(""),
    var displayJetPayPaymentOption: DisplayJetPayPaymentOption = DisplayJetPayPaymentOption(),
    var displayAccountCredit: DisplayAccountCredit = DisplayAccountCredit(),
    val displayPaymentSelection: DisplayPaymentSelection = DisplayPaymentSelection(),
    var displayBasketBreakdown: DisplayBasketBreakdown = DisplayBasketBreakdown(),
    val displayPaymentDetails: DisplayPaymentDetails = DisplayPaymentDetails(),
    val displayVoucher: DisplayVoucher = DisplayVoucher(),
    val allVouchers: AllVouchers = AllVouchers.Unavailable,
    val deliveryOptions: DeliveryOptions = DeliveryOptions.Hide,
    val displayTipping: DisplayTipping = DisplayTipping(),
    var pspReturnUrlDeepLink: String = "",
    val isCheckoutEnabled: Boolean = true,
    val paymentTypeIconMap: Map<String, String>? = null,
    var scrollPositionFirstName: Float = 0F,
    var scrollPositionAddress: Float = 0F,
    var scrollPositionNotes: Float = 0F,
    var scrollPositionSelectPayment: Float = 0F,
    var toolbarTitle: TextResource = TextResource.simpleText(""),
    var ageVerificationErrorText: TextResource = TextResource.simpleText(""),
    var isAgeVerificationLoading: Boolean = false,
    var dobErrorText: TextResource = TextResource.simpleText(""),
    val conversationIdGetCheckout: String = "",
    var isPaymentTypeEmptyError: Boolean = false,
    val hasDeliveryFeeChangeBottomSheetDisplayed: Boolean = false,
    val shouldShowFreeDeliveryTermsAndConditions: Boolean = false,
    val shouldShowDepositInfoLinkText: Boolean = false,
    val dateOfBirthVerificationState: DateOfBirthVerificationState = DateOfBirthVerificationState(),
    val mitIdAgeVerificationState: MitIdAgeVerificationState = MitIdAgeVerificationState(),
    val isRestrictedVouchersEnabled: Boolean = false,
    val deliveryOptionsState: DeliveryOptionsState = DeliveryOptionsState.Hide,
    val errorDialogState: DialogState = DialogState.Hide,
    val savedCoordinates: Location? = null,
    val isCBOEnabled: Boolean = false,
    val isTopUpOrder: Boolean = false
) : Parcelable {

    // Returns 0 to report that the flattened form carries no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The parcel holds no field names or tags, only values in sequence. A property written out of
    // order, or skipped, makes every later read in createFromParcel land on the wrong bytes.
    // writeString accepts null itself. writeParcelable stores either a null marker or the class
    // name before the object, so readParcelable can restore either case.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside with, both the unqualified write calls and the this passed to nested writers
        // refer to dest.
        with(dest) {
            writeString(firstName)
            writeString(lastName)
            writeString(phoneNumber)
            // writeStringList stores a length followed by the strings, which createStringArrayList
            // mirrors on the read side.
            writeStringList(addressLines)
            writeString(postalCode)
            writeString(dateOfBirth)
            // Lists of custom types are stored as an int count followed by each element's own
            // writeToParcel output, with no class name or null marker per element. The reader must
            // therefore know the element type and call its CREATOR count times. For two fulfilment
            // times the stream holds 2, then the first time's fields, then the second's.
            writeInt(fulfilmentTimes.size)
            fulfilmentTimes.forEach { it.writeToParcel(this, flags) }
            writeInt(fulfilmentTimesFormatted.size)
            // TextResource items go through writeParcelable, which prefixes each one with its
            // class name. On the read side they are restored with readParcelable rather than a
            // typed CREATOR.
            fulfilmentTimesFormatted.forEach { writeParcelable(it, flags) }
            writeInt(newFulfilmentTimesFormatted.size)
            newFulfilmentTimesFormatted.forEach { it.writeToParcel(this, flags) }
            // braintreeClientToken is nullable while braintreePayPalMerchantId is not. writeString
            // accepts both, but the reader asserts only the merchant id non-null.
            writeString(braintreeClientToken)
            writeString(braintreePayPalMerchantId)
            writeInt(issues.size)
            issues.forEach { it.writeToParcel(this, flags) }
            // When deliveryAddressGeolocation is null, writeParcelable stores a null marker and
            // readParcelable later returns null, which the nullable parameter accepts.
            writeParcelable(deliveryAddressGeolocation, flags)
            // Booleans are stored as the int 1 or 0 and read back as readInt() != 0, so any
            // non-zero int decodes to true.
            writeInt(if (isMapPreviewAtCheckoutFeatureEnabled) 1 else 0)
            writeInt(if (isGooglePlayServicesAvailable) 1 else 0)
            writeInt(if (isFulfilmentAsapAvailable) 1 else 0)
            // Enums are stored by constant name and restored with valueOf. A name not present in
            // the enum at read time throws IllegalArgumentException, so renaming a constant breaks
            // reading any parcel that holds the old name.
            writeString(serviceType.name)
            writeInt(if (hasMarketingConsentCheckbox) 1 else 0)
            // Both marketing opt-in values share the GeocodingResponse type and decode through the
            // same valueOf. Swapping the order of these two writes would silently swap their
            // values instead of failing.
            writeString(customerDetailsMarketingOptIn.name)
            writeString(customerDetailsMarketingOptInLtkwy.name)
            writeParcelable(marketingConsentText, flags)
            // table is a non-null String, so it never writes a null here.
            writeString(table)
            // initialAddress and selectedAddress are both nullable ConsumerAddress values, each
            // written with its own null marker.
            writeParcelable(initialAddress, flags)
            writeParcelable(selectedAddress, flags)
            // The twelve address-part strings, from addressLine1 to accessCode, are all non-null
            // and are read back in this exact order.
            writeString(addressLine1)
            writeString(addressLine2)
            writeString(addressLine3)
            writeString(addressLine4)
            writeString(entrance)
            writeString(floor)
            writeString(door)
            writeString(companyName)
            writeString(intercom)
            writeString(apartmentName)
            writeString(flatNumber)
            writeString(accessCode)
            // taxNumber is nullable but defaults to an empty string. writeString and readString
            // keep null and empty distinct across the round trip.
            writeString(taxNumber)
            writeString(fulfilmentTime)
            // fulfilmentTimeFormatted is the single formatted time, separate from the
            // fulfilmentTimesFormatted list written earlier.
            writeParcelable(fulfilmentTimeFormatted, flags)
            writeString(city)
            writeString(area)
            // notesTemp and notes are two separate DisplayNote lists, each prefixed by its own
            // count. An empty list writes only the count 0 and reads back as an empty ArrayList.
            writeInt(notesTemp.size)
            notesTemp.forEach { it.writeToParcel(this, flags) }
            writeInt(notes.size)
            notes.forEach { it.writeToParcel(this, flags) }
            // The three notes-visibility flags are written in order: order notes, kitchen notes,
            // courier notes.
            writeInt(if (hasOrderNotes) 1 else 0)
            writeInt(if (hasKitchenNotes) 1 else 0)
            writeInt(if (hasCourierNotes) 1 else 0)
            writeParcelable(notesOrderKitchenTitle, flags)
            writeParcelable(notesOrderKitchenLabel, flags)
            writeParcelable(notesOrderKitchenPlaceholder, flags)
            writeInt(if (isMainDetailsInitiallyEmpty) 1 else 0)
            // The eleven per-field error flags form a block whose order must match the eleven
            // reads in the creator. A change to one side alone shifts every flag after it.
            writeInt(if (isFirstNameError) 1 else 0)
            writeInt(if (isLastNameError) 1 else 0)
            writeInt(if (isPhoneNumberError) 1 else 0)
            writeInt(if (isTableError) 1 else 0)
            writeInt(if (isAddressError) 1 else 0)
            writeInt(if (isOrderNoteError) 1 else 0)
            writeInt(if (isKitchenNoteError) 1 else 0)
            writeInt(if (isCourierNoteError) 1 else 0)
            writeInt(if (isJetPayReferenceError) 1 else 0)
            writeInt(if (isVoucherError) 1 else 0)
            writeInt(if (isVoucherLengthError) 1 else 0)
            // Error texts are non-null TextResource values. They go through writeParcelable, and
            // the creator asserts each one non-null after reading.
            writeParcelable(firstNameErrorText, flags)
            writeParcelable(lastNameErrorText, flags)
            writeParcelable(phoneErrorText, flags)
            writeParcelable(phoneErrorMinimumText, flags)
            writeParcelable(tableErrorText, flags)
            writeParcelable(addressErrorText, flags)
            writeParcelable(addressValidationErrorText, flags)
            writeInt(if (isUsingPrefilledAddress) 1 else 0)
            // Both warning types are WarningType values stored by constant name.
            writeString(prefillAddressWarningType.name)
            writeString(phoneNumberWarningType.name)
            writeInt(if (showTaxIdWarning) 1 else 0)
            writeParcelable(orderNoteErrorText, flags)
            writeInt(if (shouldShowProximityWarning) 1 else 0)
            writeParcelable(kitchenNoteErrorText, flags)
            writeParcelable(courierNoteErrorText, flags)
            writeParcelable(voucherErrorText, flags)
            // From here, nested models are written in two styles. Those written through their own
            // writeToParcel carry no class name or null marker and are read back through their
            // CREATOR. Those written with writeParcelable (payment selection, vouchers, delivery
            // options) carry a class name and are read with readParcelable. Moving a field from
            // one style to the other requires changing both sides together.
            displayJetPayPaymentOption.writeToParcel(dest, flags)
            displayAccountCredit.writeToParcel(dest, flags)
            writeParcelable(displayPaymentSelection, flags)
            displayBasketBreakdown.writeToParcel(dest, flags)
            displayPaymentDetails.writeToParcel(dest, flags)
            displayVoucher.writeToParcel(dest, flags)
            // writeParcelable records the concrete class of allVouchers and deliveryOptions, so
            // readParcelable can rebuild whichever class was stored. The defaults are Unavailable
            // and Hide.
            writeParcelable(allVouchers, flags)
            writeParcelable(deliveryOptions, flags)
            displayTipping.writeToParcel(dest, flags)
            // pspReturnUrlDeepLink is a var, so the value written is whatever it holds at the
            // moment of writing.
            writeString(pspReturnUrlDeepLink)
            writeInt(if (isCheckoutEnabled) 1 else 0)

            // The map is encoded as a presence flag and then, only when present, its size followed
            // by each key and its value. A null map writes the single int 0. An empty map writes 1
            // then 0, so the reader can tell null from empty. A one-entry map a to b writes 1, 1,
            // a, b.
            val map = paymentTypeIconMap
            if (map == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(map.size)
                map.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
            // The four scroll positions are raw floats with no marker, in the fixed order first
            // name, address, notes, select payment.
            writeFloat(scrollPositionFirstName)
            writeFloat(scrollPositionAddress)
            writeFloat(scrollPositionNotes)
            writeFloat(scrollPositionSelectPayment)
            // toolbarTitle and the age-verification texts are non-null vars written through
            // writeParcelable.
            writeParcelable(toolbarTitle, flags)
            writeParcelable(ageVerificationErrorText, flags)
            writeInt(if (isAgeVerificationLoading) 1 else 0)
            writeParcelable(dobErrorText, flags)
            // conversationIdGetCheckout is non-null and is asserted so on read.
            writeString(conversationIdGetCheckout)
            writeInt(if (isPaymentTypeEmptyError) 1 else 0)
            writeInt(if (hasDeliveryFeeChangeBottomSheetDisplayed) 1 else 0)
            writeInt(if (shouldShowFreeDeliveryTermsAndConditions) 1 else 0)
            writeInt(if (shouldShowDepositInfoLinkText) 1 else 0)
            // Both verification states are written directly, so they cannot be null here and are
            // read back through their own CREATOR in the same order.
            dateOfBirthVerificationState.writeToParcel(dest, flags)
            mitIdAgeVerificationState.writeToParcel(dest, flags)
            writeInt(if (isRestrictedVouchersEnabled) 1 else 0)
            // deliveryOptionsState and errorDialogState are non-null. savedCoordinates is the only
            // nullable value in this tail and may write a null marker.
            writeParcelable(deliveryOptionsState, flags)
            writeParcelable(errorDialogState, flags)
            writeParcelable(savedCoordinates, flags)
            // isCBOEnabled and isTopUpOrder are the last entries. A property appended after them
            // must also be appended as the last read in createFromParcel and as the last
            // positional constructor argument.
            writeInt(if (isCBOEnabled) 1 else 0)
            writeInt(if (isTopUpOrder) 1 else 0)
        }
    }

    // Rebuilds a DisplayCustomerDetails by reading the parcel in the same order writeToParcel
    // wrote it. The companion CREATOR exposes this creator to the platform.
    class CustomerDetailsCreator : Parcelable.Creator<DisplayCustomerDetails> {
        /**
         * Each value is read into a local first, and the object is built in one positional
         * constructor call at the end. Locals are nullable wherever the reader API returns
         * nullable. Non-null constructor parameters are asserted with !!, so a null where a value
         * is required throws NullPointerException at construction rather than producing a partial
         * object.
         */
        @Suppress("LongMethod", "CyclomaticComplexMethod")
        override fun createFromParcel(parcel: Parcel): DisplayCustomerDetails {
            val firstName: String? = parcel.readString()
            val lastName: String? = parcel.readString()
            val phoneNumber: String? = parcel.readString()
            // createStringArrayList returns null only when a null list was written. writeToParcel
            // always writes the non-null addressLines, so the later !! holds for parcels this
            // class wrote.
            val addressLines: ArrayList<String>? = parcel.createStringArrayList()
            val postalCode: String? = parcel.readString()
            val dateOfBirth: String? = parcel.readString()
            // Each typed list reads its count, preallocates an ArrayList with that capacity and
            // calls the element CREATOR exactly count times. A count of 0 yields an empty list and
            // consumes nothing further. A negative count makes the ArrayList constructor throw
            // IllegalArgumentException.
            val fulfilmentTimesSize = parcel.readInt()
            val fulfilmentTimes = ArrayList<DisplayFulfilmentTime>(fulfilmentTimesSize)
            repeat(fulfilmentTimesSize) {
                fulfilmentTimes.add(DisplayFulfilmentTime.CREATOR.createFromParcel(parcel))
            }
            val fulfilmentTimesFormattedSize = parcel.readInt()
            val fulfilmentTimesFormatted = ArrayList<TextResource>(fulfilmentTimesFormattedSize)
            repeat(fulfilmentTimesFormattedSize) {
                // Each formatted time is read with readParcelable, using this class's loader to
                // resolve the stored class name. The !! rejects a null element, which a non-null
                // list item never produces on the write side.
                fulfilmentTimesFormatted.add(parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)!!)
            }
            val newFulfilmentTimesFormattedSize = parcel.readInt()
            val newFulfilmentTimesFormatted = ArrayList<NewDisplayFulfilmentDateTime>(newFulfilmentTimesFormattedSize)
            repeat(newFulfilmentTimesFormattedSize) {
                newFulfilmentTimesFormatted.add(NewDisplayFulfilmentDateTime.CREATOR.createFromParcel(parcel))
            }
            val braintreeClientToken: String? = parcel.readString()
            // Read as nullable, then asserted non-null at construction because the property is a
            // non-null String.
            val braintreePayPalMerchantId: String? = parcel.readString()
            val issuesSize = parcel.readInt()
            val issues = ArrayList<DisplayIssue>(issuesSize)
            repeat(issuesSize) {
                issues.add(DisplayIssue.CREATOR.createFromParcel(parcel))
            }
            // Every readParcelable in this method passes the DisplayCustomerDetails class loader
            // to resolve the stored class name. Nullable properties keep a null result, while
            // non-null ones get !! in the constructor call.
            val deliveryAddressGeolocation: DeliveryAddressGeolocation? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val isMapPreviewAtCheckoutFeatureEnabled: Boolean = parcel.readInt() != 0
            val isGooglePlayServicesAvailable: Boolean = parcel.readInt() != 0
            val isFulfilmentAsapAvailable: Boolean = parcel.readInt() != 0
            // The !! guards readString before valueOf. The writer always stores a name here, so a
            // null means the read position is out of step with the write order.
            val serviceType: UiEvent = UiEvent.valueOf(parcel.readString()!!)
            val hasMarketingConsentCheckbox: Boolean = parcel.readInt() != 0
            val customerDetailsMarketingOptIn: GeocodingResponse =
                GeocodingResponse.valueOf(parcel.readString()!!)
            val customerDetailsMarketingOptInLtkwy: GeocodingResponse =
                GeocodingResponse.valueOf(parcel.readString()!!)
            // Non-null TextResource properties like this one are read as nullable and asserted at
            // construction.
            val marketingConsentText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val table: String? = parcel.readString()
            val initialAddress: ConsumerAddress? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val selectedAddress: ConsumerAddress? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            // The twelve address parts are read in the writer's order and all asserted non-null at
            // construction.
            val addressLine1: String? = parcel.readString()
            val addressLine2: String? = parcel.readString()
            val addressLine3: String? = parcel.readString()
            val addressLine4: String? = parcel.readString()
            val entrance: String? = parcel.readString()
            val floor: String? = parcel.readString()
            val door: String? = parcel.readString()
            val companyName: String? = parcel.readString()
            val intercom: String? = parcel.readString()
            val apartmentName: String? = parcel.readString()
            val flatNumber: String? = parcel.readString()
            val accessCode: String? = parcel.readString()
            // taxNumber, fulfilmentTime and city stay nullable, so no assertion is applied to
            // them.
            val taxNumber: String? = parcel.readString()
            val fulfilmentTime: String? = parcel.readString()
            val fulfilmentTimeFormatted: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val city: String? = parcel.readString()
            val area: String? = parcel.readString()
            // The two note lists are read in the order they were written, notesTemp first and then
            // notes, each with its own count.
            val notesTempSize = parcel.readInt()
            val notesTemp = ArrayList<DisplayNote>(notesTempSize)
            repeat(notesTempSize) {
                notesTemp.add(DisplayNote.CREATOR.createFromParcel(parcel))
            }
            val notesSize = parcel.readInt()
            val notes = ArrayList<DisplayNote>(notesSize)
            repeat(notesSize) {
                notes.add(DisplayNote.CREATOR.createFromParcel(parcel))
            }
            val hasOrderNotes: Boolean = parcel.readInt() != 0
            val hasKitchenNotes: Boolean = parcel.readInt() != 0
            val hasCourierNotes: Boolean = parcel.readInt() != 0
            val notesOrderKitchenTitle: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val notesOrderKitchenLabel: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val notesOrderKitchenPlaceholder: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val isMainDetailsInitiallyEmpty: Boolean = parcel.readInt() != 0
            // The eleven error flags are read in the same order they were written. Reading one out
            // of place would shift every flag after it.
            val isFirstNameError: Boolean = parcel.readInt() != 0
            val isLastNameError: Boolean = parcel.readInt() != 0
            val isPhoneNumberError: Boolean = parcel.readInt() != 0
            val isTableError: Boolean = parcel.readInt() != 0
            val isAddressError: Boolean = parcel.readInt() != 0
            val isOrderNoteError: Boolean = parcel.readInt() != 0
            val isKitchenNoteError: Boolean = parcel.readInt() != 0
            val isCourierNoteError: Boolean = parcel.readInt() != 0
            val isJetPayReferenceError: Boolean = parcel.readInt() != 0
            val isVoucherError: Boolean = parcel.readInt() != 0
            val isVoucherLengthError: Boolean = parcel.readInt() != 0
            val firstNameErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val lastNameErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val phoneErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val phoneErrorMinimumText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val tableErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val addressErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val addressValidationErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val isUsingPrefilledAddress: Boolean = parcel.readInt() != 0
            // valueOf turns the stored name back into STRONG_WARNING, SOFT_WARNING or NO_WARNING
            // and throws for any other name.
            val prefillAddressWarningType: WarningType =
                WarningType.valueOf(parcel.readString()!!)
            val phoneNumberWarningType: WarningType =
                WarningType.valueOf(parcel.readString()!!)
            val showTaxIdWarning: Boolean = parcel.readInt() != 0
            val orderNoteErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val shouldShowProximityWarning: Boolean = parcel.readInt() != 0
            val kitchenNoteErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val courierNoteErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val voucherErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            // These nested models were written without a class name or null marker, so they are
            // read straight through their CREATOR. Each one consumes exactly the bytes its
            // writeToParcel produced.
            val displayJetPayPaymentOption = DisplayJetPayPaymentOption.CREATOR.createFromParcel(parcel)
            val displayAccountCredit = DisplayAccountCredit.CREATOR.createFromParcel(parcel)
            val displayPaymentSelection: DisplayPaymentSelection? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val displayBasketBreakdown = DisplayBasketBreakdown.CREATOR.createFromParcel(parcel)
            val displayPaymentDetails = DisplayPaymentDetails.CREATOR.createFromParcel(parcel)
            val displayVoucher = DisplayVoucher.CREATOR.createFromParcel(parcel)
            val allVouchers: AllVouchers? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val deliveryOptions: DeliveryOptions? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val displayTipping = DisplayTipping.CREATOR.createFromParcel(parcel)
            // pspReturnUrlDeepLink is asserted non-null at construction, matching its non-null
            // property.
            val pspReturnUrlDeepLink: String? = parcel.readString()
            val isCheckoutEnabled: Boolean = parcel.readInt() != 0

            // Mirrors the map encoding: a flag of 0 gives null, otherwise size pairs are read and
            // collected into a LinkedHashMap. The LinkedHashMap keeps the pairs in the order they
            // were written. For a stream of 1, 2, k1, v1, k2, v2 the result is {k1=v1, k2=v2}, and
            // for 1, 0 it is an empty map.
            val paymentTypeIconMap: LinkedHashMap<String, String>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    MutableList(size) {
                        // The key is read before the value because Kotlin evaluates the left
                        // operand of to first. Both reads are asserted non-null because the writer
                        // stores only non-null Strings.
                        parcel.readString()!! to parcel.readString()!!
                    }.toMap(LinkedHashMap())
                }

            // The scroll positions are read in the written order. Floats have no null form, so no
            // assertion is needed.
            val scrollPositionFirstName: Float = parcel.readFloat()
            val scrollPositionAddress: Float = parcel.readFloat()
            val scrollPositionNotes: Float = parcel.readFloat()
            val scrollPositionSelectPayment: Float = parcel.readFloat()
            val toolbarTitle: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val ageVerificationErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val isAgeVerificationLoading: Boolean = parcel.readInt() != 0
            val dobErrorText: TextResource? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            // Read as nullable and asserted non-null at construction, since the property is a
            // non-null String.
            val conversationIdGetCheckout: String? = parcel.readString()
            val isPaymentTypeEmptyError: Boolean = parcel.readInt() != 0
            val hasDeliveryFeeChangeBottomSheetDisplayed: Boolean = parcel.readInt() != 0
            val shouldShowFreeDeliveryTermsAndConditions: Boolean = parcel.readInt() != 0
            val shouldShowDepositInfoLinkText: Boolean = parcel.readInt() != 0
            // Both verification states are read through their CREATOR because each was written
            // with its own writeToParcel.
            val dateOfBirthVerificationState: DateOfBirthVerificationState = DateOfBirthVerificationState.CREATOR.createFromParcel(parcel)
            val mitIdAgeVerificationState: MitIdAgeVerificationState =
                MitIdAgeVerificationState.CREATOR.createFromParcel(
                    parcel
                )
            val isRestrictedVouchersEnabled: Boolean = parcel.readInt() != 0
            // deliveryOptionsState and errorDialogState are asserted non-null at construction,
            // while savedCoordinates may stay null.
            val deliveryOptionsState: DeliveryOptionsState? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val errorDialogState: DialogState? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val savedCoordinates: Location? =
                parcel.readParcelable(DisplayCustomerDetails::class.java.classLoader)
            val isCBOEnabled: Boolean = parcel.readInt() != 0
            val isTopUpOrder: Boolean = parcel.readInt() != 0

            // Arguments are positional, so their order must match the primary constructor's
            // parameter order exactly. Inserting a property anywhere in the parameter list without
            // inserting its local at the same position here passes values to the wrong parameters.
            // Adjacent same-typed values, such as the many booleans and strings, would still
            // compile in that case.
            return DisplayCustomerDetails(
                firstName,
                lastName,
                phoneNumber,
                addressLines!!,
                postalCode,
                dateOfBirth,
                fulfilmentTimes,
                fulfilmentTimesFormatted,
                newFulfilmentTimesFormatted,
                braintreeClientToken,
                braintreePayPalMerchantId!!,
                issues,
                deliveryAddressGeolocation,
                isMapPreviewAtCheckoutFeatureEnabled,
                isGooglePlayServicesAvailable,
                isFulfilmentAsapAvailable,
                serviceType,
                hasMarketingConsentCheckbox,
                customerDetailsMarketingOptIn,
                customerDetailsMarketingOptInLtkwy,
                marketingConsentText!!,
                table!!,
                initialAddress,
                selectedAddress,
                addressLine1!!,
                addressLine2!!,
                addressLine3!!,
                addressLine4!!,
                entrance!!,
                floor!!,
                door!!,
                companyName!!,
                intercom!!,
                apartmentName!!,
                flatNumber!!,
                accessCode!!,
                taxNumber,
                fulfilmentTime,
                fulfilmentTimeFormatted!!,
                city,
                area!!,
                notesTemp,
                notes,
                hasOrderNotes,
                hasKitchenNotes,
                hasCourierNotes,
                notesOrderKitchenTitle!!,
                notesOrderKitchenLabel!!,
                notesOrderKitchenPlaceholder!!,
                isMainDetailsInitiallyEmpty,
                isFirstNameError,
                isLastNameError,
                isPhoneNumberError,
                isTableError,
                isAddressError,
                isOrderNoteError,
                isKitchenNoteError,
                isCourierNoteError,
                isJetPayReferenceError,
                isVoucherError,
                isVoucherLengthError,
                firstNameErrorText!!,
                lastNameErrorText!!,
                phoneErrorText!!,
                phoneErrorMinimumText!!,
                tableErrorText!!,
                addressErrorText!!,
                addressValidationErrorText!!,
                isUsingPrefilledAddress,
                prefillAddressWarningType,
                phoneNumberWarningType,
                showTaxIdWarning,
                orderNoteErrorText!!,
                shouldShowProximityWarning,
                kitchenNoteErrorText!!,
                courierNoteErrorText!!,
                voucherErrorText!!,
                displayJetPayPaymentOption,
                displayAccountCredit,
                displayPaymentSelection!!,
                displayBasketBreakdown,
                displayPaymentDetails,
                displayVoucher,
                allVouchers!!,
                deliveryOptions!!,
                displayTipping,
                pspReturnUrlDeepLink!!,
                isCheckoutEnabled,
                paymentTypeIconMap,
                scrollPositionFirstName,
                scrollPositionAddress,
                scrollPositionNotes,
                scrollPositionSelectPayment,
                toolbarTitle!!,
                ageVerificationErrorText!!,
                isAgeVerificationLoading,
                dobErrorText!!,
                conversationIdGetCheckout!!,
                isPaymentTypeEmptyError,
                hasDeliveryFeeChangeBottomSheetDisplayed,
                shouldShowFreeDeliveryTermsAndConditions,
                shouldShowDepositInfoLinkText,
                dateOfBirthVerificationState,
                mitIdAgeVerificationState,
                isRestrictedVouchersEnabled,
                deliveryOptionsState!!,
                errorDialogState!!,
                savedCoordinates,
                isCBOEnabled,
                isTopUpOrder
            )
        }

        /**
         * Gives the platform a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DisplayCustomerDetails?> {
            return arrayOfNulls(size)
        }
    }

    // Severity levels for prefillAddressWarningType and phoneNumberWarningType, both of which
    // default to NO_WARNING. The constant names are what gets written to the parcel, so renaming
    // one changes the stored form.
    enum class WarningType {
        STRONG_WARNING, SOFT_WARNING, NO_WARNING
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayCustomerDetails> = CustomerDetailsCreator()
    }
}
