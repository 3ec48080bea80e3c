package token

import android.util.Base64
import org.json.JSONObject
import javax.inject.Inject

/**
 * Reads the e-mail from a JWT access token's payload; an opaque token gives null.
 */
class ParseTokenForUserDetailsUseCase @Inject constructor() {
    fun email(accessToken: String): String? = runCatching {
        val payload = accessToken.split('.').takeIf { it.size == 3 }?.get(1) ?: return null
        JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            .optString("email").ifEmpty { null }
    }.getOrNull()
}
