/*
 * Lists the kinds of action that kotlinx.serialization maps to and from strings. Each constant's
 * @SerialName matches its value property, so the encoded text and value are always the same
 * string.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The constant names do not always match the wire names. For example, MAIL encodes as "Email", so
 * code that parses the string by constant name would miss it.
 */
@Serializable
public enum class ApiActionType(public val value: String) {
    /**
     * Login
     */
    @SerialName("LogIn")
    LOGIN("LogIn"),

    /**
     * Call
     */
    @SerialName("Call")
    CALL("Call"),

    /**
     * LiveChat
     */
    @SerialName("LiveChat")
    LIVECHAT("LiveChat"),

    /**
     * Link
     */
    @SerialName("Link")
    LINK("Link"),

    /**
     * HelpArticleLink
     */
    @SerialName("HelpArticleLink")
    HELP_ARTICLE_LINK("HelpArticleLink"),

    /**
     * ChapiGet
     */
    @SerialName("ChapiGet")
    CHAPI_GET("ChapiGet"),

    /**
     * ChapiPost
     */
    @SerialName("ChapiPost")
    CHAPI_POST("ChapiPost"),

    /**
     * EndFlow
     */
    @SerialName("EndFlow")
    END_FLOW("EndFlow"),

    /**
     * Email
     */
    @SerialName("Email")
    MAIL("Email"),

    /**
     * Deferred
     */
    @SerialName("Deferred")
    DEFERRED("Deferred"),

    /**
     * OpenModal
     */
    @SerialName("OpenModal")
    OPEN_MODAL("OpenModal"),

    /**
     * CloseModal
     */
    @SerialName("CloseModal")
    CLOSE_MODAL("CloseModal"),

    /**
     * Faq
     */
    @SerialName("Faq")
    FAQ("Faq"),

    /**
     * NoAction
     */
    @SerialName("NoAction")
    NO_ACTION("NoAction"),
}
