/*
 * Binds a three-field personal details form (name, email, phone) to a PersonalDetailsViewModel
 * shared across the activity. LiveData from the view model fills the fields, shows per-field
 * errors and enables or disables the email field. Two sets of after-stop-typing listeners send
 * input back: one set runs each field's validator, and the other posts all three values together.
 * onViewCreated wires the observers, the listeners and the focus tracking before it calls
 * loadData.
 */
package com.telvinor.android.checkout.personaldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName
import com.telvinor.android.checkout.R
import com.telvinor.android.core.checkout.form.personaldetails.validator.EmailAddressValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.FullNameValidator
import com.telvinor.android.core.checkout.form.personaldetails.validator.PhoneNumberValidator
import com.telvinor.android.ui.widget.TakeawayEditText

abstract class PersonalDetailsFragment : Fragment() {

    abstract var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is scoped to the activity, so every fragment using this provider in that
     * activity gets the same instance. Because it is lazy, subclasses must assign viewModelFactory
     * before onViewCreated first touches it.
     */
    private val viewModel: PersonalDetailsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(PersonalDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_personal_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.initialValues.observe(viewLifecycleOwner, Observer {
            // Detach the value listeners while filling in the form so the initial values are not posted back
            unregisterTextListeners()
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName).setText(it.fullName.text)
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail).setText(it.emailAddress.text)
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone).setText(it.phoneNumber.text)
            registerTextListeners()
        })

        viewModel.fullNameValidation.observe(viewLifecycleOwner, Observer {
            // Only ERROR_EMPTY sets new text. Any other non-VALID result still turns the error on,
            // showing whatever text the field last had.
            if (it == FullNameValidator.Validation.ERROR_EMPTY) {
                requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName)
                    .setErrorText("checkout2", "personal_details", "error_name_empty")
            }
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName)
                .setErrorEnabled(it != FullNameValidator.Validation.VALID)
        })

        viewModel.emailAddressValidation.observe(viewLifecycleOwner, Observer {
            // VALID and any result not listed here leave the text unchanged, and the line below
            // then hides or shows the error.
            when (it) {
                EmailAddressValidator.Validation.ERROR_EMPTY ->
                    requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail)
                        .setErrorText("checkout2", "personal_details", "error_email_empty")
                EmailAddressValidator.Validation.ERROR_INVALID_FORMAT ->
                    requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail)
                        .setErrorText("checkout2", "personal_details", "error_email_invalid")
                else -> Unit
            }
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail)
                .setErrorEnabled(it != EmailAddressValidator.Validation.VALID)
        })

        viewModel.phoneNumberValidation.observe(viewLifecycleOwner, Observer {
            if (it == PhoneNumberValidator.Validation.ERROR_EMPTY) {
                requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone)
                    .setErrorText("checkout2", "personal_details", "error_phone_empty")
            }
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone)
                .setErrorEnabled(it != PhoneNumberValidator.Validation.VALID)
        })

        viewModel.emailInputEnabled.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail).isEnabled = it
        })

        // These validation listeners are registered with 2, while the posting listeners use 1.
        // Because unregisterTextListeners removes with 1, these stay attached while the initial
        // values are filled in.
        requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName)
            .addAfterStopTypingListener(2, 500L) {
                viewModel.validateFullName(it.toString())
            }

        requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail)
            .addAfterStopTypingListener(2, 500L) {
                viewModel.validateEmailAddress(it.toString())
            }

        requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone)
            .addAfterStopTypingListener(2, 500L) {
                viewModel.validatePhoneNumber(it.toString())
            }

        // Focus gain, not text change, is what reports a field as edited to analytics. Each field
        // reports its own AnalyticsCheckoutFieldName.
        setInputFocusListeners()

        // Called last, after every observer and listener is attached.
        viewModel.loadData()
    }

    private fun setInputFocusListeners() {
        requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.NAME)
            }
        }

        requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.EMAIL)
            }
        }

        requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.trackHasEditedFieldInForm(AnalyticsCheckoutFieldName.PHONE)
            }
        }
    }

    /**
     * Each field gets a listener registered with 1, and every one of them posts all three values
     * through postValues. An edit to any single field therefore sends the full form.
     */
    private fun registerTextListeners() {
        listOf(
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName),
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail),
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone)
        ).forEach {
            it.addAfterStopTypingListener(1, 500L) { postValues() }
        }
    }

    private fun unregisterTextListeners() {
        listOf(
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName),
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail),
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone)
        ).forEach {
            // Removes only the listeners registered with 1, which are the ones registered in
            // registerTextListeners.
            it.removeAfterStopTypingListener(1)
        }
    }

    private fun postValues() {
        // A delayed stop-typing callback can fire after the view is gone. The null check returns
        // early there, because the requireView calls below would throw.
        view?.findViewById<TakeawayEditText>(R.id.personalDetailsName) ?: return
        viewModel.updateValues(
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsName).text,
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsEmail).text,
            requireView().findViewById<TakeawayEditText>(R.id.personalDetailsPhone).text
        )
    }

    /**
     * Public hook for the host, forwarded unchanged to the view model.
     */
    fun onAuthenticationChanged() {
        viewModel.onAuthenticationChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the posting listeners when the view is torn down. The validation listeners
        // registered with 2 are not removed here.
        unregisterTextListeners()
    }
}
