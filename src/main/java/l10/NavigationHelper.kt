package l10

import javax.inject.Inject

/** Injected into the help article screen, which calls none of its members. */
class NavigationHelper @Inject constructor()
