/*
 * Drives the MFA code-entry screen: it forwards toolbar back, resend, submit and the keyboard Go
 * action to a Callback, and renders MfaLoginState by switching a view flipper between the form
 * (child 0) and a loading view (child 1). The code field strips whitespace, upper-cases the text
 * and caps it at 10 characters, and each edit toggles the submit button and clears any error
 * shown. All listeners are attached in init, so the binding must already be inflated when this is
 * built. Whether the field error is showing can be saved with getState as a parcelable
 * ViewBinderState and restored with applyState.
 */
package com.renvalio.authorization.ui.fragments.mfa

import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import auth.R
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentMfaBinding
import design.FontWeight
import snackbar.SnackbarUtils
import design.TypefaceLoader
import kotlinx.parcelize.Parcelize
import state.MfaLoginState
import viewutils.CustomTypefaceSpan
import keyboard.KeyboardUtils

internal class MfaViewBinder(
    private val binding: FragmentMfaBinding,
    private val callback: Callback,
    private val emailAddress: String,
    private val hideKeyboard: () -> Unit = { KeyboardUtils.hideKeyboard(binding.root) },
) {

    // Drops regular and non-breaking whitespace from the entered code
    private val whitespaceFilter = InputFilter { source, _, _, _, _, _ ->
        val nonBreakingWhitespaces = listOf('\u00A0', '\u2007', '\u202F')
        // Returning the filtered sequence replaces the typed or pasted text, so pasting "12 34"
        // inserts "1234".
        source.filter { it.isWhitespace().not() && nonBreakingWhitespaces.contains(it).not() }
    }

    // Setup runs once at construction, so callers need no further call before render.
    init {
        setupBackNavigation()
        setupInstructions()
        setupInputField()
        setupResendListener()
        setupSubmitListener()
    }

    private fun showForm() {
        binding.flipper.displayedChild = 0
    }

    private fun showLoading() {
        // The keyboard is hidden before the loading view is shown, so it does not stay open over
        // the spinner.
        hideKeyboard()
        binding.flipper.displayedChild = 1
    }

    fun showFieldError() {
        binding.codeInput.error = binding.root.context.getString(R.string.auth_mfa_verification_form_field_error)
    }

    private fun clearError() {
        // The field is reset only while an error is shown, so ordinary typing does not touch the
        // layout. Turning off isErrorEnabled also makes getState report that no error is shown.
        if (binding.codeInput.error?.isNotEmpty() == true) {
            binding.codeInput.error = null
            binding.codeInput.textInputLayout.isErrorEnabled = false
        }
    }

    fun showNetworkError() {
        val snackbar = Snackbar.make(binding.snackbarAnchor, R.string.auth_mfa_verification_network_error, Snackbar.LENGTH_LONG)
        SnackbarUtils.show(snackbar)
    }

    private fun setupInputField() {
        binding.codeInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Submit stays enabled only while the field holds a non-blank character.
                    // Deleting the last character disables it.
                    setSubmitEnabled(isEnabled = s.isBlank().not())
                }
                clearError()
            }
        })

        // The filters are appended to any existing ones and run in this order. Spaces are removed
        // before the length check, so they never count toward the 10-character limit.
        binding.codeInput.editText.filters += arrayOf(
            whitespaceFilter,
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(10),
        )

        binding.codeInput.editText.setOnEditorActionListener { view: TextView?, actionId: Int, event: KeyEvent? ->
            onEditorAction(actionId = actionId)
        }
    }

    fun getEnteredCode() = binding.codeInput.text.toString()

    private fun onEditorAction(actionId: Int): Boolean {
        // Go submits only when the button is enabled, so an empty field cannot be sent from the
        // keyboard. Returning false leaves other actions to the default handling.
        return if (actionId == EditorInfo.IME_ACTION_GO && binding.submitButton.isEnabled) {
            callback.onSubmitClicked()
            true
        } else {
            false
        }
    }

    private fun setupInstructions() {
        val spannableStringBuilder = SpannableStringBuilder()
        val bodyText = binding.root.context.getString(R.string.auth_mfa_instructions_body, emailAddress)
        spannableStringBuilder.append(bodyText)
        // The span covers the first place the address appears in the formatted body text.
        val startIndex = spannableStringBuilder.indexOf(emailAddress)
        val endIndex = startIndex + emailAddress.length

        val boldTypeface = TypefaceLoader.load(context = binding.root.context, weight = FontWeight.Bold)
        val typefaceSpan = CustomTypefaceSpan(typeface = boldTypeface)
        spannableStringBuilder.setSpan(typefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.instructions.text = spannableStringBuilder
    }

    private fun setupResendListener() {
        binding.resendButton.setOnClickListener {
            callback.onResendClicked()
        }
    }

    private fun setupSubmitListener() {
        binding.submitButton.setOnClickListener {
            callback.onSubmitClicked()
        }
    }

    private fun setupBackNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            callback.onBackClicked()
        }
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    fun render(uiState: MfaLoginState) {
        when (uiState) {
            MfaLoginState.Form -> showForm()
            // The when is exhaustive over the two states, so a new state must be handled here.
            MfaLoginState.Loading -> showLoading()
        }
    }

    internal interface Callback {
        fun onSubmitClicked()
        fun onResendClicked()
        fun onBackClicked()
    }

    fun applyState(state: ViewBinderState) {
        // Only a shown error is restored. A false value leaves the field as it is.
        if (state.showGenericError) showFieldError()
    }

    fun getState(): ViewBinderState {
        return ViewBinderState(
            showGenericError = binding.codeInput.textInputLayout.isErrorEnabled
        )
    }

    @Parcelize
    internal data class ViewBinderState(
        val showGenericError: Boolean
    ) : Parcelable

    companion object
}
