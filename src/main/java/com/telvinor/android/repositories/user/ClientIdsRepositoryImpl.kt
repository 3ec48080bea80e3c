package com.telvinor.android.repositories.user

import android.app.backup.BackupManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.config.country.Country
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Client ids by country iso code, kept in the user info preferences and backed up with them. A
 * country without one gets an empty id until the backend hands one out.
 */
@Singleton
class ClientIdsRepositoryImpl @Inject constructor(
    private val configRepository: ConfigRepository,
    private val backupManager: BackupManager
) : ClientIdsRepository {
    private val gson = Gson()
    private val type = object : TypeToken<MutableMap<String, String>>() {}.type

    private fun all(): MutableMap<String, String> =
        Prefs.UserInfo.clientIds.get().takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, type) } ?: mutableMapOf()

    private val countryKey: String
        get() = configRepository.getCountry()?.isoCode.orEmpty()

    override fun getClientId(): String = all()[countryKey].orEmpty()

    override fun getClientId(country: Country): String = all()[country.isoCode].orEmpty()

    override fun setClientId(clientId: String) {
        Prefs.UserInfo.clientIds.save(gson.toJson(all().apply { put(countryKey, clientId) }))
        backupManager.dataChanged()
    }
}
