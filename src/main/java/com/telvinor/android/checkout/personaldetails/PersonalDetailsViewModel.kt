/*
 * A view model for the checkout personal-details form that loads stored details, saves edits and
 * validates each field through use cases. It exposes the results as LiveData for the screen to
 * observe. Each public action runs in a coroutine started with launch, and results are sent with
 * postValue. loadData and updateValues fire validateCheckoutPage only after their work finishes.
 * The checkout form mode is read once, lazily, and decides whether an empty-field error is held
 * back before a field has any result.
 */
package com.telvinor.android.checkout.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.analytics.AnalyticsCheckoutFieldName
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormMode
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PersonalDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getPersonalDetails: GetPersonalDetails,
    private val savePersonalDetails: SavePersonalDetails,
    private val isValidFullName: IsValidFullName,
    private val isValidEmailAddress: IsValidEmailAddress,
    private val isValidPhoneNumber: IsValidPhoneNumber,
    private val isLoggedIn: IsLoggedIn,
    private val getCheckoutFormMode: GetCheckoutFormMode,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * These are exposed as read-only LiveData, and this class writes to them through mutable().
     */
    val emailAddressValidation: LiveData<EmailAddressValidator.Validation> = MutableLiveData()
    val fullNameValidation: LiveData<FullNameValidator.Validation> = MutableLiveData()
    val phoneNumberValidation: LiveData<PhoneNumberValidator.Validation> = MutableLiveData()
    val initialValues: LiveData<PersonalDetails> = SingleLiveEvent()
    val emailInputEnabled: LiveData<Boolean> = MutableLiveData()

    /**
     * This holds the last email that validated as VALID. It becomes null when any other email
     * result is posted.
     */
    val currentValidEmail: LiveData<String?> = MutableLiveData()

    /**
     * Because of runBlocking, the first access blocks its thread until the use case returns. A
     * failed result gives null, which never equals FULL_FORM. The value is kept for the view
     * model's lifetime.
     */
    private val checkoutFormMode: CheckoutFormMode? by lazy {
        runBlocking { getCheckoutFormMode.execute().successValue() }
    }

    val validateCheckoutPage: LiveData<Unit> =
        SingleLiveEvent()

    fun loadData() {
        launch {
            loadInitialData()
            // This runs after loadInitialData returns, so the signal follows the posts of the
            // initial values and the email-enabled flag.
            validateCheckoutPage.invoke()
        }
    }

    fun updateValues(name: String, email: String, phone: String) {
        launch {
            savePersonalDetails.execute(
                PersonalDetails(
                    fullName = FullName(name),
                    emailAddress = EmailAddress(email),
                    phoneNumber = PhoneNumber(phone)
                )
            )
            // The signal fires only once the save call has returned.
            validateCheckoutPage.invoke()
        }
    }

    // In full form mode an empty field is not reported as an error until it has been validated once
    fun validateFullName(name: String) {
        launch {
            val fullName = FullName(name)
            // Inside takeIf, fullNameValidation.value refers to the class property, because the
            // local val is not yet in scope. The result is dropped only when three things hold: no
            // result has been posted yet, the result is ERROR_EMPTY, and the mode is FULL_FORM.
            // For example, a first empty name in full form posts nothing, but the same input after
            // any earlier result posts ERROR_EMPTY. A failed use case also posts nothing.
            val fullNameValidation = isValidFullName.execute(fullName).successValue()
                ?.takeIf {
                    (fullNameValidation.value != null || it != FullNameValidator.Validation.ERROR_EMPTY || checkoutFormMode != CheckoutFormMode.FULL_FORM)
                }
            fullNameValidation?.let { this@PersonalDetailsViewModel.fullNameValidation.mutable().postValue(it) }
        }
    }

    fun validateEmailAddress(email: String) {
        launch {
            val emailAddress = EmailAddress(email)
            // This uses the same first-empty-error rule as the full-name check.
            val emailAddressValidation = isValidEmailAddress.execute(emailAddress).successValue()
                ?.takeIf {
                    (emailAddressValidation.value != null || it != EmailAddressValidator.Validation.ERROR_EMPTY || checkoutFormMode != CheckoutFormMode.FULL_FORM)
                }
            emailAddressValidation?.let { validation ->
                this@PersonalDetailsViewModel.emailAddressValidation.mutable().postValue(validation)
                currentValidEmail.mutable().postValue(
                    email.takeIf { validation == EmailAddressValidator.Validation.VALID }
                )
            }
        }
    }

    fun validatePhoneNumber(phone: String) {
        launch {
            val phoneNumber = PhoneNumber(phone)
            // This uses the same first-empty-error rule as the full-name check.
            val phoneNumberValidation = isValidPhoneNumber.execute(phoneNumber).successValue()
                ?.takeIf {
                    (phoneNumberValidation.value != null || it != PhoneNumberValidator.Validation.ERROR_EMPTY || checkoutFormMode != CheckoutFormMode.FULL_FORM)
                }
            phoneNumberValidation?.let { this@PersonalDetailsViewModel.phoneNumberValidation.mutable().postValue(it) }
        }
    }

    fun onAuthenticationChanged() {
        launch {
            loadInitialData()
        }
    }

    private suspend fun loadInitialData() {
        val personalDetails = getPersonalDetails.execute().successValue()
        // A failed fetch posts null as the initial values.
        initialValues.mutable().postValue(personalDetails)
        val isLoggedIn = isLoggedIn.execute().successValue()
        // The email field is enabled unless login is confirmed true, so a failed or null login
        // check leaves it editable.
        emailInputEnabled.mutable().postValue(isLoggedIn != true)
    }

    fun validateAll() {
        launch {
            // If the stored details can't be read, nothing is posted and the current field results
            // stay.
            val personalDetails = getPersonalDetails.execute().successValue() ?: return@launch
            // This differs from the per-field methods: empty errors are posted even before any
            // earlier result, and a failed use case posts null.
            fullNameValidation.mutable().postValue(isValidFullName.execute(personalDetails.fullName).successValue())
            emailAddressValidation.mutable().postValue(isValidEmailAddress.execute(personalDetails.emailAddress).successValue())
            phoneNumberValidation.mutable().postValue(isValidPhoneNumber.execute(personalDetails.phoneNumber).successValue())
        }
    }

    fun trackHasEditedFieldInForm(field: AnalyticsCheckoutFieldName) {
        // The event is always recorded against the CHECKOUT screen with checkout type V2, and only
        // the field changes.
        trackingManager.trackHasEditedFieldInForm(
            analyticsTitleManager.hasEditedFieldInForm,
            AnalyticsScreenName.CHECKOUT,
            field,
            AnalyticsCheckoutType.V2
        )
    }
}
