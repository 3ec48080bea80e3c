package com.telvinor.android.repositories.deeplink.datasource

import com.telvinor.android.domain.deeplink.DeepLink
import javax.inject.Inject
import javax.inject.Singleton

/** The deep link waiting to be handled, kept for the app's lifetime. */
@Singleton
class DeepLinkDataSource @Inject constructor() {
    @Volatile
    var deepLink: DeepLink? = null
}
