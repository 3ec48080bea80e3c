package com.privomex.singleactivity.ui

import android.content.Intent

/** Presents the intent the app was opened with to the main screen, as [Data]. */
class AddressPresenter {

    /** What the app was opened with: the launch intent's data, action and component, and the step that forwarded it. */
    data class Data(
        val dataStringUri: String?,
        val action: String?,
        val componentPackage: String?,
        val componentClass: String?,
        val fromSplash: Boolean,
        val fromDeepLink: Boolean,
        val fromOnboarding: Boolean,
    )

    companion object {
        const val EXTRA_FROM_SPLASH = "fromSplash"
        const val EXTRA_FROM_DEEP_LINK = "fromDeepLink"
        const val EXTRA_FROM_ONBOARDING = "fromOnboarding"

        /** The intent's data, or null when it carries nothing beyond a plain launch. */
        fun dataOf(intent: Intent): Data? = Data(
            dataStringUri = intent.dataString,
            action = intent.action?.takeUnless { it == Intent.ACTION_MAIN },
            componentPackage = intent.component?.packageName,
            componentClass = intent.component?.className,
            fromSplash = intent.getBooleanExtra(EXTRA_FROM_SPLASH, false),
            fromDeepLink = intent.getBooleanExtra(EXTRA_FROM_DEEP_LINK, false),
            fromOnboarding = intent.getBooleanExtra(EXTRA_FROM_ONBOARDING, false),
        ).takeIf { it.dataStringUri != null || it.action != null || it.fromSplash || it.fromDeepLink || it.fromOnboarding }
    }
}
