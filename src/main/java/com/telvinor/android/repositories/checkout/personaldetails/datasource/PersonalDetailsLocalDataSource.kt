package com.telvinor.android.repositories.checkout.personaldetails.datasource

import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * Keeps the checkout form's personal details in shared preferences, so every instance sees the
 * same details and they outlive the process.
 */
class PersonalDetailsLocalDataSource @Inject constructor() {
    private val fullName = Prefs.Pref(FILE, "full_name", "")
    private val emailAddress = Prefs.Pref(FILE, "email_address", "")
    private val phoneNumber = Prefs.Pref(FILE, "phone_number", "")

    fun get() = PersonalDetailsDataModel(fullName.get(), emailAddress.get(), phoneNumber.get())

    fun set(personalDetails: PersonalDetailsDataModel): Boolean {
        fullName.save(personalDetails.fullName)
        emailAddress.save(personalDetails.emailAddress)
        phoneNumber.save(personalDetails.phoneNumber)
        return true
    }

    fun clear() = set(PersonalDetailsDataModel())

    private companion object {
        const val FILE = "prefs_personal_details"
    }
}
