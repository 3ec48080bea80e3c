/*
 * Inflates the change-password layout and, once the view exists, gives it to a presenter that
 * drives the screen. The presenter receives the injected validator, tracker and country code name,
 * the fragment itself, the view lifecycle owner and a fragment-scoped view model. When the view is
 * destroyed, the keyboard is hidden before teardown.
 */
package com.renvalio.account.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import keyboard.KeyboardUtils
import presenter.ChangePasswordPresenter
import validator.ChangePasswordValidator
import viewmodel.ChangePasswordViewModel
import tracker.ChangePasswordTracker
import account.R
import appconfig.CountryCode

/**
 * Fragment showing the change password view.
 */
@AndroidEntryPoint(Fragment::class)
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    @Inject lateinit var validator: ChangePasswordValidator
    @Inject lateinit var keyboard: KeyboardUtils
    @Inject lateinit var countryCode: CountryCode
    @Inject internal lateinit var changePasswordTracker: ChangePasswordTracker

    /**
     * Stays null until onViewCreated, and each recreated view replaces it with a new presenter.
     */
    private var presenter: ChangePasswordPresenter? = null

    /**
     * Scoped to the fragment, so its state survives view recreation and configuration changes.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.global_fragment_change_password, container, false)
    }

    override fun onDestroyView() {
        // Runs before super so the fragment's view is still available to the keyboard helper.
        keyboard.hideKeyboard(view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ChangePasswordPresenter(
            view,
            resources,
            countryCode.name,
            this,
            validator,
            viewLifecycleOwner,
            viewModel,
            changePasswordTracker
        )
    }
}
