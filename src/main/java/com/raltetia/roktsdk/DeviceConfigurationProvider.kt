package com.raltetia.roktsdk

import android.content.Context
import android.content.res.Configuration
import javax.inject.Inject
import sdkconfig.PartnerColorMode

/** Resolves the colour mode sent with a request: the partner's choice, or the device's. */
internal class DeviceConfigurationProvider @Inject constructor(private val context: Context) {
    fun getColorMode(partnerColorMode: PartnerColorMode?): PartnerColorMode =
        when (partnerColorMode) {
            PartnerColorMode.LIGHT, PartnerColorMode.DARK -> partnerColorMode
            else -> if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            ) PartnerColorMode.DARK else PartnerColorMode.LIGHT
        }
}
