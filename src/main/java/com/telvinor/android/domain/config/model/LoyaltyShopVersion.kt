package com.telvinor.android.domain.config.model

/** Which loyalty shop a country has, if any. */
enum class LoyaltyShopVersion { NO_LOYALTY_SHOP, VERSION_1, VERSION_2 }
