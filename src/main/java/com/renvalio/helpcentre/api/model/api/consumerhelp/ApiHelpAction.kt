/*
 * Models the help actions that the consumer-help API sends as JSON, with one subclass for each
 * action kind, all sharing id, title, preText, postText, buttonType and buttonEvent. Decoding
 * picks the subclass by matching the class discriminator in the payload against each subclass's
 * SerialName. Most kinds differ only in which extra fields they add, such as a required action
 * string, request data or chat routing details. A caller that receives an ApiHelpAction branches
 * with a when over the sealed subclasses.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import com.renvalio.helpcentre.api.model.consumerhelp.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Because the hierarchy is sealed and serializable, kotlinx.serialization registers every nested
 * subclass as a polymorphic variant without a separate module, and a when over ApiHelpAction can
 * be checked for exhaustiveness.
 */
@Serializable
public sealed class ApiHelpAction {

    /**
     * The SerialName value, not the Kotlin class name, is the wire identifier, so renaming the
     * class keeps old payloads decoding but changing the SerialName does not. If preText or
     * postText is absent from the JSON it decodes to an empty list, while a JSON null gives null,
     * so readers must handle both.
     */
    @Serializable
    @SerialName("Call")
    public data class ApiHelpCall(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
    ) : ApiHelpAction()

    /**
     * Same shape as ApiHelpCall, including a required action string, and is told apart only by its
     * discriminator value.
     */
    @Serializable
    @SerialName("ChapiGet")
    public data class ApiHelpChapiGet(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
    ) : ApiHelpAction()

    /**
     * This is the only variant that carries data, held as an unparsed JsonElement so that any JSON
     * value (object, array, primitive or null literal) passes through unchanged.
     */
    @Serializable
    @SerialName("ChapiPost")
    public data class ApiHelpChapiPost(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
        val data: JsonElement,
    ) : ApiHelpAction()

    /**
     * Has no action field, so the button's behaviour is carried by the type alone.
     */
    @Serializable
    @SerialName("CloseModal")
    public data class ApiHelpCloseModal(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
    ) : ApiHelpAction()

    /**
     * Structurally identical to ApiHelpCall. Its meaning comes from the discriminator.
     */
    @Serializable
    @SerialName("Deferred")
    public data class ApiHelpDeferred(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
    ) : ApiHelpAction()

    /**
     * The JSON key queryTypes maps onto the queries property, and if that key is missing the list
     * is empty.
     */
    @Serializable
    @SerialName("Email")
    public data class ApiHelpEmail(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        @SerialName("queryTypes") val queries: List<ApiHelpQueryType> = emptyList(),
        ) : ApiHelpAction()

    /**
     * Has no action payload, like CloseModal.
     */
    @Serializable
    @SerialName("EndFlow")
    public data class ApiHelpEndFlow(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
    ) : ApiHelpAction()

    /**
     * Carries only the shared fields.
     */
    @Serializable
    @SerialName("Faq")
    public data class ApiHelpFaq(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
    ) : ApiHelpAction()


    /**
     * Requires an action string, like Link.
     */
    @Serializable
    @SerialName("HelpArticleLink")
    public data class ApiHelpHelpArticleLink(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
    ) : ApiHelpAction()

    /**
     * The action string is required, so a payload without it fails to decode.
     */
    @Serializable
    @SerialName("Link")
    public data class ApiHelpLink(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
    ) : ApiHelpAction()

    /**
     * Every field beyond the shared ones has a default, so a minimal payload decodes with a null
     * action, department and notes and with empty tags and metadata lists.
     */
    @Serializable
    @SerialName("LiveChat")
    public data class ApiHelpLiveChat(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String? = null,
        val department: String? = null,
        val notes: String? = null,
        val tags: List<String> = emptyList(),
        val metadata: List<Metadata> = emptyList(),
    ) : ApiHelpAction()

    /**
     * Carries only the shared fields.
     */
    @Serializable
    @SerialName("LogIn")
    public data class ApiHelpLogIn(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
    ) : ApiHelpAction()

    /**
     * Carries only the shared fields.
     */
    @Serializable
    @SerialName("NoAction")
    public data class ApiHelpNoAction(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
    ) : ApiHelpAction()

    /**
     * Requires an action string, unlike CloseModal.
     */
    @Serializable
    @SerialName("OpenModal")
    public data class ApiHelpOpenModal(
        val id: String,
        val title: String,
        val preText: List<String>? = emptyList(),
        val postText: List<String>? = emptyList(),
        val buttonType: ApiButtonType,
        val buttonEvent: ApiButtonEvent?,
        val action: String,
    ) : ApiHelpAction()
}
