/*
 * Bundles name, email and phone for the personal-details use cases below.
 */
package com.telvinor.android.core.checkout.form.personaldetails.model

data class PersonalDetails(
    val fullName: FullName,
    val emailAddress: EmailAddress,
    val phoneNumber: PhoneNumber
)
