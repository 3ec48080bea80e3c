package com.telvinor.android.core.checkout.form.personaldetails.model

/** The full name of the person ordering as typed in the checkout form. */
data class FullName(val text: String)
