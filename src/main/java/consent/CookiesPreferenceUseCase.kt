package consent

import cookies.CookiesPreferenceRepository
import java.time.Period
import validity.ConsentValidityChecker

/**
 * The user's cookie preferences: kept in the repository, valid for the consent validity period
 * while that rule is on, with the JWT interceptions that stay suppressed until consent.
 */
class CookiesPreferenceUseCase(
    private val cookiesPreferenceRepository: CookiesPreferenceRepository,
    private val consentValidityChecker: ConsentValidityChecker,
    private val isConsentValidityFeatureEnabled: () -> Boolean,
    private val getConsentValidityPeriod: () -> Period,
    private val isSuppressed: (String) -> Boolean,
)
