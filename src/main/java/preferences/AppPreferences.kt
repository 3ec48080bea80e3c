package preferences

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's own preferences: values the user entered or the app keeps between runs.
 */
@Singleton
class AppPreferences @Inject constructor(application: Application) {
    private val prefs = application.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** The e-mail address last entered, offered again in the next form. */
    val email: String? get() = prefs.getString(KEY_EMAIL, null)

    fun saveEmail(email: String) = prefs.edit().putString(KEY_EMAIL, email).apply()

    private companion object {
        const val KEY_EMAIL = "email"
        const val KEY_INSTALLATION_ID = "installation_id"
    }

    /** This installation's id, given once at the first start. */
    val installationId: String? get() = prefs.getString(KEY_INSTALLATION_ID, null)

    fun saveInstallationId(installationId: String) = prefs.edit().putString(KEY_INSTALLATION_ID, installationId).apply()

    /** The signed-in user's id, or null when signed out. */
    val userId: String? get() = prefs.getString(keyUserId, null)

    fun saveUserId(userId: String?) = prefs.edit().putString(keyUserId, userId).apply()

    private val keyUserId get() = "user_id"

    /** The country (tenant) the current sign-in was made in. */
    val accountTenant: String? get() = prefs.getString("account_tenant", null)

    fun saveAccountTenant(tenant: String) = prefs.edit().putString("account_tenant", tenant).apply()
}
