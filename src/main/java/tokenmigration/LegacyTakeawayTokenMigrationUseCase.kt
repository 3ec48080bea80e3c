package tokenmigration

import account.AccountStore
import com.google.gson.JsonParser
import com.telvinor.android.repositories.sharedprefs.Prefs
import javax.inject.Inject

/**
 * Moves a sign-in the older order flow kept (its tokens and account e-mail) into the account store,
 * once; the older flow's copies are then forgotten.
 */
class LegacyTakeawayTokenMigrationUseCase @Inject constructor(private val accountStore: AccountStore) {
    operator fun invoke(): Boolean {
        val accessToken = Prefs.UserInfo.jwtToken.get()
        if (accessToken.isEmpty()) return false
        val email = runCatching { JsonParser.parseString(Prefs.UserInfo.account.get()).asJsonObject["email"].asString }.getOrNull()
        val migrated = email != null && !accountStore.isLoggedIn()
        if (migrated) {
            accountStore.saveLogin(email!!, accessToken, Prefs.UserInfo.jwtRefreshToken.get().ifEmpty { null }, 0)
        }
        Prefs.UserInfo.jwtToken.save("")
        Prefs.UserInfo.jwtRefreshToken.save("")
        return migrated
    }
}
