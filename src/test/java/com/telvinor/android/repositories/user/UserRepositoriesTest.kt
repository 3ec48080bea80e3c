/*
 * Checks that UserRepositoryImpl and ClientIdsRepositoryImpl persist their values, by writing
 * through one instance and reading through a fresh one.
 */
package com.telvinor.android.repositories.user

import com.telvinor.android.FakeConfigRepository
import android.app.backup.BackupManager
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.sharedprefs.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoriesTest {
    @Before
    fun setUp() = Prefs.init(ApplicationProvider.getApplicationContext())

    @Test
    fun signedInUserOutlivesTheRepositoryAndSignOutForgetsIt() {
        // This instance is dropped at once, so the next one can only see the user through storage.
        UserRepositoryImpl(CoroutineContextProvider()).setUser(User(firstName = "Ann", lastName = "Lee", email = "ann@x.nl", token = "t"))

        val repository = UserRepositoryImpl(CoroutineContextProvider())
        repository.updateEmail("ann@y.nl")
        assertTrue(repository.user.isLoggedIn)
        assertEquals("ann@y.nl", repository.user.usernameOrEmail)
        assertEquals("Ann Lee", repository.fullName)

        repository.removeUser()
        // A new instance still sees no login, so removeUser clears the stored user and not just
        // this instance's copy.
        assertFalse(UserRepositoryImpl(CoroutineContextProvider()).user.isLoggedIn)
    }

    @Test
    fun clientIdIsKeptPerCountry() {
        var iso = "nl"
        // The lambda reads iso each time it is called, so reassigning the variable switches the
        // country the fake config reports.
        val config = FakeConfigRepository { Country(iso) }
        val backup = BackupManager(ApplicationProvider.getApplicationContext())
        ClientIdsRepositoryImpl(config, backup).clientId = "nl-1"
        iso = "de"
        ClientIdsRepositoryImpl(config, backup).clientId = "de-1"

        iso = "nl"
        // The "de" write did not replace the "nl" value, so the id is stored under each country.
        assertEquals("nl-1", ClientIdsRepositoryImpl(config, backup).clientId)
    }
}
