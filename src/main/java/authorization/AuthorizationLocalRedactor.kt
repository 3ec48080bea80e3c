package authorization

import javax.inject.Inject
import kirkconfig.Redactor

/**
 * The redactors that keep the sign-in secrets (bearer tokens, token and password fields) out of
 * logged values.
 */
class AuthorizationLocalRedactor @Inject constructor() {

    fun redactors(): Set<Redactor> = setOf(
        Redactor { it.replace(Regex("(?i)(bearer )[^\\s\"',]+"), "$1[REDACTED]") },
        Redactor { it.replace(Regex("(?i)((access_token|refresh_token|id_token|password)[\"']?\\s*[=:]\\s*[\"']?)[^\\s\"'&,]+"), "$1[REDACTED]") },
    )
}
