package com.telvinor.android.deprecateddata

import java.io.Serializable

/**
 * A backend notice shown to the user, by language code; the legacy screens' copy of
 * [com.telvinor.android.repositories.service.EmergencyMessage]. A notice may offer an app update
 * ([downloadLink]), name its close button per language ([buttons]) and close the app when dismissed
 * ([isEmergencyExit]).
 */
class EmergencyMessage @JvmOverloads constructor(
    val messages: Map<String, String>,
    val downloadLink: String? = null,
    val buttons: Map<String, String> = emptyMap(),
    val isEmergencyExit: Boolean = false
) : Serializable {
    constructor(message: com.telvinor.android.repositories.service.EmergencyMessage) : this(message.messages)
}
