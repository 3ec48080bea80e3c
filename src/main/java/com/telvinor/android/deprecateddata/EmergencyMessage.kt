package com.telvinor.android.deprecateddata

import java.io.Serializable

/**
 * A backend notice shown to the user, by language code; the legacy screens' copy of
 * [com.telvinor.android.repositories.service.EmergencyMessage].
 */
class EmergencyMessage(val messages: Map<String, String>) : Serializable {
    constructor(message: com.telvinor.android.repositories.service.EmergencyMessage) : this(message.messages)
}
