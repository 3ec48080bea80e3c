package helpconfig

import javax.inject.Inject

/** Injected into the live chat screen, which calls none of its members. */
class ConfigHelper @Inject constructor()
