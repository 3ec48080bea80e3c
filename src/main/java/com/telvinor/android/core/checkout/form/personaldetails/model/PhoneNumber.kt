package com.telvinor.android.core.checkout.form.personaldetails.model

/** The phone number of the person ordering as typed in the checkout form. */
data class PhoneNumber(val text: String)
