/*
 * Owns the views of the forgot-password layout, attaching toolbar, validation, text, focus, editor
 * and button listeners at construction. It reports user intent through ViewBinderCallback, and the
 * fragment drives what is shown through showForm, showLoadingState, showError and
 * showNoAccountError. The reset button, the retry button and the keyboard Go action all lead to
 * submitForm, which logs a click event and hands the email on only when FormValidator accepts it.
 * Editing the text clears any shown error and reports the pre-fill status each time. Saved state
 * holds only whether the field error was enabled.
 */
package com.renvalio.authorization.ui.fragments.forgotpassword

import analytics.ForgotPasswordEvent
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.privomex.ui.view.JetEditText
import com.renvalio.authorization.R
import keyboard.KeyboardUtils
import kotlinx.parcelize.Parcelize
import logging.Logger
import validation.EmailValidator
import validation.FieldValidator
import validation.FormValidator

/**
 * validateEmail and hideKeyboard default to EmailValidator and KeyboardUtils but can be passed in
 * to replace them.
 */
internal class ForgotPasswordViewBinder(
    private val parentView: View,
    private val callback: ViewBinderCallback,
    preFilledEmail: String?,
    private val validateEmail: (TextInputEditText) -> Boolean = { view -> EmailValidator.isValid(view.text.toString()) },
    private val hideKeyboard: () -> Unit = { KeyboardUtils.hideKeyboard(parentView) }
) {

    // Child 0 holds both the form and error containers, which showForm and showError toggle; child
    // 1 is shown while loading.
    private val rootFlipper = parentView.findViewById<ViewFlipper>(R.id.container_root)

    private val formContainer = parentView.findViewById<ConstraintLayout>(R.id.container_form)

    private val errorContainer = parentView.findViewById<View>(R.id.container_error)

    private val emailInput = parentView.findViewById<JetEditText>(R.id.edittext_email)

    private val resetButton = parentView.findViewById<Button>(R.id.button_reset_password)

    private val retryButton = parentView.findViewById<Button>(R.id.error_pane_button_retry)

    private val toolbar: Toolbar = parentView.findViewById(R.id.toolbar)

    private val formValidator = FormValidator()

    // Set to true only by applyPreFill for a non-blank email and never reset, so later edits still
    // report the email key.
    private var hasPreFilledEmail: Boolean = false

    // The text watcher is added before applyPreFill runs. Setting a pre-filled email therefore
    // fires onEmailTextChanged during construction and reports {"email"} right away.
    init {
        setupToolbar()
        setupValidation()
        emailInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onEmailTextChanged()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }
        })

        // The email is validated when the field loses focus; a failing rule calls showEmailError
        // through onInvalid.
        emailInput.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                formValidator.validateField(emailInput.editText)
            }
        }

        // Returns true only for IME_ACTION_GO, which consumes the action; any other action falls
        // through to default handling.
        emailInput.editText.setOnEditorActionListener { view, actionId, _ ->
            handleEditorAction(view, actionId)
        }
        resetButton.setOnClickListener {
            onSubmit()
        }
        retryButton.setOnClickListener {
            onRetry()
        }
        applyPreFill(preFilledEmail)
    }

    // The saved flag covers both format errors and the no-account error, since each sets an error
    // on the layout.
    fun saveState(): ViewBinderState {
        return ViewBinderState(emailInput.textInputLayout.isErrorEnabled)
    }

    // ResetPasswordClicked is logged even when validation fails. In that case the rule's onInvalid
    // has already shown the field error, and the callback is skipped.
    private fun submitForm() {
        callback.onAnalyticsEvent(ForgotPasswordEvent.ResetPasswordClicked())
        val formValid = formValidator.validate()
        if (formValid.not()) {
            Logger.log("ForgotPasswordViewBinder", "Inputs not valid. Showing error views.")
        } else {
            callback.onEmailSubmitted(emailText)
        }
    }

    private val emailText: String
        get() = emailInput.text.toString()

    // With a pre-filled email this sends {"email"}, otherwise an empty set.
    private fun notifyAutoFilledFields() {
        val autoFilledFields = if (hasPreFilledEmail) setOf(EMAIL_KEY) else emptySet()

        callback.onAutoFilledFields(autoFilledFields)
    }

    private fun handleEditorAction(view: TextView, actionId: Int): Boolean {
        // Only react to IME_ACTION_GO
        if (actionId == EditorInfo.IME_ACTION_GO) {
            KeyboardUtils.hideKeyboard(view)
            onSubmit()
            return true
        }
        return false
    }

    private fun onSubmit() {
        submitForm()
    }

    // Retry submits whatever the field holds now, following the same validation path as the reset
    // button.
    private fun onRetry() {
        submitForm()
    }

    // A null or blank email leaves the field empty and hasPreFilledEmail false.
    private fun applyPreFill(email: String?) {
        if (!email.isNullOrBlank()) {
            hasPreFilledEmail = true
            emailInput.setText(email)
        }
    }

    private fun setupValidation() {
        formValidator.clear()

        formValidator
            .addField(emailInput.editText)
            .addRule(object : FieldValidator.Rule<TextInputEditText> {
                override fun isValid(view: TextInputEditText): Boolean {
                    return validateEmail(view)
                }

                override fun onInvalid(view: TextInputEditText) { showEmailError() }
            })
    }

    // The toolbar's navigation icon calls back to onBack instead of handling back here.
    private fun setupToolbar() {
        toolbar.setTitle(R.string.auth_title_fragment_forgot_password)
        toolbar.setNavigationOnClickListener {
            callback.onBack()
        }
    }

    fun showForm() {
        rootFlipper.displayedChild = 0
        formContainer.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
    }

    // Unlike showEmailError, this logs no FormError event; restoreState reuses it.
    fun showNoAccountError() {
        val errorText = parentView.context.getString(R.string.auth_no_account_error)
        emailInput.error = errorText
    }

    fun showError() {
        rootFlipper.displayedChild = 0
        errorContainer.visibility = View.VISIBLE
        formContainer.visibility = View.GONE
    }

    // Example: "" or "  " shows the mandatory message, while "abc" shows the invalid-email
    // message. Either case logs FormError for the email key.
    fun showEmailError() {
        val errorText = parentView.context.getString(
            if (emailInput.text.toString().isBlank()) {
                R.string.auth_label_form_error_email_mandatory
            } else {
                R.string.auth_label_form_error_invalid_email
            }
        )
        emailInput.error = errorText
        callback.onAnalyticsEvent(ForgotPasswordEvent.FormError(invalidFields = setOf(EMAIL_KEY)))
    }

    // The keyboard is hidden before switching to child 1, and the containers' visibility inside
    // child 0 is left untouched.
    fun showLoadingState() {
        hideKeyboard()
        rootFlipper.displayedChild = 1
    }

    // Turning isErrorEnabled off makes a later saveState record false, so a cleared error is not
    // restored.
    fun onEmailTextChanged() {
        val error = emailInput.error
        if (!error.isNullOrEmpty()) {
            emailInput.error = null
            emailInput.textInputLayout.isErrorEnabled = false
        }
        notifyAutoFilledFields()
    }

    @Parcelize
    data class ViewBinderState(val showEmailError: Boolean) : Parcelable

    internal interface ViewBinderCallback {

        fun onBack()

        fun onEmailSubmitted(email: String)

        fun onAutoFilledFields(autoFilledFields: Set<String>)

        fun onAnalyticsEvent(event: ForgotPasswordEvent)
    }

    companion object {

        /**
         * Shared key for both the auto-filled set and the FormError invalidFields set.
         */
        private const val EMAIL_KEY = "email"
    }

    // The no-account error comes back only when an error was saved and the current text passes
    // validation; otherwise this method does nothing more.
    fun restoreState(state: ViewBinderState) {
        if (state.showEmailError && formValidator.validateField(emailInput.editText)) {
            showNoAccountError()
        }
    }
}
