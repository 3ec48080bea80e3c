package dispatch

import javax.inject.Inject

/**
 * The deep-link dispatcher the screens opened by a link inject (they mark such an opening with the
 * "Dispatcher.DeepLink" extra); none of its members is called yet.
 */
class Dispatcher @Inject constructor()
