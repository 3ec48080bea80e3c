/*
 * Stores the account as Gson JSON in the user info preferences and keeps the typed password only
 * in a field. The update methods read the stored account, copy it with one field changed and write
 * the whole account back.
 */
package com.telvinor.android.repositories.user

import com.google.gson.Gson
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.domain.user.repository.UserFullNameRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the account as JSON in the user info preferences.
 */
@Singleton
class UserRepositoryImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : UserRepository, UserFullNameRepository {
    private val gson = Gson()
    /**
     * Lives only in memory, so it is gone when the process ends; removeUser clears it along with
     * the stored account.
     */
    private var sessionPassword: String? = null

    /**
     * An empty stored value gives a default User rather than null, so callers never need a null
     * check.
     */
    override fun getUser(): User =
        Prefs.UserInfo.account.get().takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, User::class.java) } ?: User()

    override fun setUser(user: User) {
        Prefs.UserInfo.account.save(gson.toJson(user))
    }

    override fun removeUser() {
        Prefs.UserInfo.account.save("")
        sessionPassword = null
    }

    override fun getPassword(): String? = sessionPassword

    override fun setPassword(password: String?) {
        sessionPassword = password
    }

    override fun updateEmail(email: String?) {
        // The other fields are kept as they were stored; only the e-mail address changes.
        setUser(getUser().copy(email = email))
    }

    override fun clearOldOrdersMaxCount() {
        setUser(getUser().copy(oldOrdersMaxCount = 0))
    }

    override fun getFullName(): String = getUser().displayName
}
