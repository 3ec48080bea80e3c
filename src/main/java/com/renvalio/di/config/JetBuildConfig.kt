package com.renvalio.di.config

import appconfig.CountryCode
import environment.EnvType

/**
 * What the build itself fixes: debug flag, environment type and the build's country.
 */
data class JetBuildConfig(
    val isDebug: Boolean,
    val envType: EnvType,
    val buildCountryCode: CountryCode,
)
