package com.telvinor.android.repositories.checkout.personaldetails.model

/**
 * The customer's details as entered on the checkout form.
 */
data class PersonalDetailsDataModel(
    val fullName: String = "",
    val emailAddress: String = "",
    val phoneNumber: String = ""
)
