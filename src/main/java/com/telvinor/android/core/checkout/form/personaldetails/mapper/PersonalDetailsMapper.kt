/*
 * Converts personal details in both directions between the checkout form's wrapper types and the
 * flat data model from the repositories package.
 */
package com.telvinor.android.core.checkout.form.personaldetails.mapper

import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel
import javax.inject.Inject

class PersonalDetailsMapper @Inject constructor() {

    /**
     * Unwraps each field to its text, leaving values unchanged, with no validation or trimming.
     */
    fun mapToDataModel(personalDetails: PersonalDetails): PersonalDetailsDataModel = PersonalDetailsDataModel(
        fullName = personalDetails.fullName.text,
        emailAddress = personalDetails.emailAddress.text,
        phoneNumber = personalDetails.phoneNumber.text,
    )

    /**
     * Inverse of mapToDataModel: wraps each text back into its field type, so a round trip keeps
     * the same text.
     */
    fun mapToDomainModel(personalDetailsDataModel: PersonalDetailsDataModel): PersonalDetails = PersonalDetails(
        fullName = FullName(personalDetailsDataModel.fullName),
        emailAddress = EmailAddress(personalDetailsDataModel.emailAddress),
        phoneNumber = PhoneNumber(personalDetailsDataModel.phoneNumber),
    )
}
