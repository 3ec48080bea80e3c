package com.renvalio.analytics.branchio

import android.app.Application
import appresources.R
import javax.inject.Inject

/** The Branch key of this app, from its resources, and the package it is registered for. */
class BranchIoApiKeyPackageNameConfig @Inject constructor(private val application: Application) {
    val apiKey: String get() = application.getString(R.string.branch_io_key)

    val packageName: String get() = application.packageName
}
