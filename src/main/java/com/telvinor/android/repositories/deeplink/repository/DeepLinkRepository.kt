package com.telvinor.android.repositories.deeplink.repository

import com.telvinor.android.domain.deeplink.DeepLink
import com.telvinor.android.repositories.deeplink.datasource.DeepLinkDataSource
import javax.inject.Inject

/** The deep link the app was opened with, until a screen has handled it. */
class DeepLinkRepository @Inject constructor(private val dataSource: DeepLinkDataSource) {
    fun getDeepLink(): DeepLink? = dataSource.deepLink

    fun setDeepLink(deepLink: DeepLink) {
        dataSource.deepLink = deepLink
    }

    fun clearDeepLink() {
        dataSource.deepLink = null
    }
}
