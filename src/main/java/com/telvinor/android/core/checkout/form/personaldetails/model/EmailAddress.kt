package com.telvinor.android.core.checkout.form.personaldetails.model

/** The email address of the person ordering as typed in the checkout form. */
data class EmailAddress(val text: String)
