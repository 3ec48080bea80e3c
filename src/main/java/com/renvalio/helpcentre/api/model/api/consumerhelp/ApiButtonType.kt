package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
public enum class ApiButtonType(public val value: String) {
    /**
     * Close button
     */
    @SerialName("CloseButton")
    CLOSE_BUTTON("CloseButton"),

    /**
     * Food safety button
     */
    @SerialName("FoodSafety")
    FOOD_SAFETY("FoodSafety"),

    /**
     * Food safety button with large text
     */
    @SerialName("FoodSafetyLargeText")
    FOOD_SAFETY_LARGE_TEXT("FoodSafetyLargeText"),

    /**
     * Option button
     */
    @SerialName("Option")
    OPTION("Option"),

    @SerialName("OptionExtra")
    OPTION_EXTRA("OptionExtra"),

    /**
     * Primary button
     */
    @SerialName("Primary")
    PRIMARY("Primary"),

    /**
     * Secondary button
     */
    @SerialName("Secondary")
    SECONDARY("Secondary"),

    /**
     * Text only button
     */
    @SerialName("TextOnly")
    TEXT_ONLY("TextOnly"),
}
