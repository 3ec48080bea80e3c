package com.renvalio.helpcentre.api.model.api.onehelp

import kotlinx.serialization.Serializable

/** The ways the user can reach support about an order (e.g. "chat", "email", "phone"). */
@Serializable
internal data class ApiHelpChannels(val channels: List<String> = emptyList())

/** A notice the help centre shows above its content (the consumer help banner's shape). */
@Serializable
internal data class ApiInformationBanner(val header: String, val body: List<String> = emptyList())
