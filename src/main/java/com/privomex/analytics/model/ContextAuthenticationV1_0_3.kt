/*
 * Serializable context recording which sign-in provider was used, tagged with its schema URI; each
 * Provider constant is written as the lowercase string in its SerialName rather than its Kotlin
 * name.
 */
package com.privomex.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextAuthenticationV1_0_3(
    val provider: Provider,
) : SelfDescribing {
    /**
     * A getter with no backing field, so kotlinx.serialization leaves the schema out of the
     * encoded fields.
     */
    override val schema: String get() = "iglu:jet/cx_authentication/jsonschema/1-0-3"

    @Serializable
    enum class Provider {
        @SerialName("facebook")
        FACEBOOK,
        @SerialName("google")
        GOOGLE,
        @SerialName("email")
        EMAIL,
        @SerialName("apple")
        APPLE,
        @SerialName("guest")
        GUEST,
        @SerialName("passwordlessemail")
        PASSWORDLESSEMAIL,
    }
}
