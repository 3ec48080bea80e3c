package validity

import javax.inject.Inject

/**
 * Checks whether a given cookie consent is still within its validity period.
 */
class ConsentValidityChecker @Inject constructor()
