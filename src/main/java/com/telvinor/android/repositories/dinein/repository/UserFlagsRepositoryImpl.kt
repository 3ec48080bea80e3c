/*
 * Stores and reads one boolean flag in the app's shared preferences, recording that the dine-in
 * tab badge was clicked.
 */
package com.telvinor.android.repositories.dinein.repository

import com.telvinor.android.domain.dinein.repository.UserFlagRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

class UserFlagsRepositoryImpl @Inject constructor() : UserFlagRepository {

    override fun hasClickedDineInBadge() = Prefs.App.hasClickedDineInTabBadge.get()

    override fun setClickedDineInBadge() {
        // Only ever writes true, so nothing here clears the flag.
        Prefs.App.hasClickedDineInTabBadge.save(true)
    }
}
