package l30

import javax.inject.Inject

/** Injected into the help article screen, which calls none of its members. */
class LinkHelper @Inject constructor()
