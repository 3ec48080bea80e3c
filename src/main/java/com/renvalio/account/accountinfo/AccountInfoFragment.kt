/*
 * Shows the account info screen: it inflates the layout, then hands the view, validators, tracker,
 * view model and country field config to a FormHelper that drives the form. Hilt injects the
 * fields before the view callbacks run. A new FormHelper is built on each onViewCreated and tied
 * to the view's lifecycle owner. The keyboard is hidden when the view is torn down.
 */
package com.renvalio.account.accountinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import appconfig.AppConfiguration
import androidx.fragment.app.Fragment
import countryconfig.AccountInfoFieldsCountryConfig
import dagger.hilt.android.AndroidEntryPoint
import form.FormHelper
import javax.inject.Inject
import keyboard.KeyboardUtils
import resources.R
import tracking.AccountInfoTracker
import validators.PhoneNumberValidator
import validators.EmailValidator
import viewmodel.AccountInfoViewModel

/**
 * A fragment representing the account info screen.
 */
@AndroidEntryPoint(Fragment::class)
class AccountInfoFragment : Hilt_AccountInfoFragment() {
    @Inject
    internal lateinit var keyboard: KeyboardUtils

    @Inject
    internal lateinit var emailValidator: EmailValidator

    @Inject
    internal lateinit var phoneNumberValidator: PhoneNumberValidator

    @Inject
    internal lateinit var accountInfoTracker: AccountInfoTracker

    @Inject
    internal lateinit var appConfig: AppConfiguration

    @Inject
    internal lateinit var accountInfoFieldsCountryConfig: AccountInfoFieldsCountryConfig

    /**
     * Null until onViewCreated, and replaced each time the view is recreated.
     */
    private var formHelper: FormHelper? = null

    /**
     * Scoped to this fragment, so it outlives view recreation.
     */
    private val viewModel: AccountInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.global_fragment_account_info, container, false)
    }

    override fun onDestroyView() {
        // Runs before super, while the view can still be passed to hide the keyboard.
        keyboard.hideKeyboard(view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formHelper = FormHelper(
            view = view,
            resources = resources,
            emailValidator = emailValidator,
            phoneNumberValidator = phoneNumberValidator,
            parentFragment = this,
            viewLifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
            accountInfoTracker = accountInfoTracker,
            accountInfoFieldsCountryConfig = accountInfoFieldsCountryConfig.get()
        )
    }
}
