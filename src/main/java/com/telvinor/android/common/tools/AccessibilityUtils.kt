package com.telvinor.android.common.tools

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.Dataset
import javax.inject.Inject

/**
 * Whether a spoken-feedback service is on, read from the app's [Dataset].
 */
class AccessibilityUtils @Inject constructor(private val application: TakeawayApplication) {
    val isAccessibilityEnabled: Boolean
        get() = (application.baseContext as Dataset).isAccessibilityEnabled()
}
