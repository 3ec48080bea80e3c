package cookies

import javax.inject.Inject

/**
 * Where the user's cookie choices are kept.
 */
class CookiesPreferenceRepository @Inject constructor()
