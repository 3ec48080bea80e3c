package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

/** The personalisation block of a help customisation; no caller reads its content yet. */
@Serializable
internal class ApiPersonalisation
