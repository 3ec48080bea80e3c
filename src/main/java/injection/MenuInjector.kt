package injection

import android.app.Activity
import javax.inject.Inject

/**
 * Joins the menu screens to the app's graph. Hilt injects MenuActivity through its generated base
 * before onCreate's body runs, so the cross-module step has nothing left to do for it.
 */
class MenuInjector @Inject constructor() {
    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun injectCrossMfe(activity: Activity) = Unit
    }
}
