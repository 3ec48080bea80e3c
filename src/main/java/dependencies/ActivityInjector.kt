package dependencies

import javax.inject.Inject

/**
 * The injector a link screen asks the app's graph for; the graph (Hilt) injects the screen itself,
 * so no member of it is called.
 */
class ActivityInjector @Inject constructor()
