package adapter

import model.DeepLinkType
import model.Region

/** What the deep-link list asks of its screen. */
interface DeepLinkListener {
    fun scrollToTop()
    fun showDeepLinks(region: Region, type: DeepLinkType)
    fun openDeepLink(region: Region, deepLink: String)
}
