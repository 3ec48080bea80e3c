package menuhelpers

import androidx.fragment.app.Fragment
import com.renvalio.menu.ui.BasketComposeFragment
import javax.inject.Inject

/** The menu's basket screen (the compose basket); a basket opened from a reorder link shows its progress. */
class BasketFragmentFactory @Inject constructor() {
    fun create(isDeepLinkingFromReorder: Boolean = false): Fragment = BasketComposeFragment.newInstance(isDeepLinkingFromReorder)
}
