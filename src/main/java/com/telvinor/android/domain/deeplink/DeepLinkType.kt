package com.telvinor.android.domain.deeplink

/** What a deep link into the older flow opens: a restaurant's menu, the loyalty shop, or the home page (an app link). */
enum class DeepLinkType {
    MENU,
    LOYALTY_SHOP,
    HOME_PAGE_APP_LINK
}
