/*
 * Models the entries of a chat transcript as a closed set of user, assistant, warning and
 * developer messages that kotlinx.serialization encodes polymorphically, tagging each with its
 * SerialName. Identifiers and animation state are transient, so only message content survives
 * encoding.
 */
package com.privomex.assistant.sdk.model

import com.privomex.assistant.sdk.clients.assistant.model.UserAssistantResponse
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class DisplayMessage {
    /**
     * Every subclass defaults this to a random UUID and marks it Transient, so decoding assigns a
     * fresh id and ids differ after a round trip.
     */
    abstract val id: String

    @Serializable
    @SerialName("User")
    data class User(
        @Transient override val id: String = UUID.randomUUID().toString(),
        val message: String,
    ) : DisplayMessage()

    /**
     * didAnimate is a mutable constructor property, so flipping it changes equals and hashCode;
     * decoding resets it to false.
     */
    @Serializable
    @SerialName("Assistant")
    data class Assistant(
        @Transient override val id: String = UUID.randomUUID().toString(),
        val assistantResponse: UserAssistantResponse,
        @Transient
        var didAnimate: Boolean = false,
    ) : DisplayMessage()

    @Serializable
    @SerialName("Warning")
    data class Warning(
        @Transient override val id: String = UUID.randomUUID().toString(),
        val message: String,
    ) : DisplayMessage()

    @Serializable
    @SerialName("Developer")
    data class Developer(
        @Transient override val id: String = UUID.randomUUID().toString(),
        val message: String,
    ) : DisplayMessage()
}
