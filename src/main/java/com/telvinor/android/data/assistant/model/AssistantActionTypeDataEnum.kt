/*
 * Two kinds of assistant action, primary and secondary, used in the data layer.
 */
package com.telvinor.android.data.assistant.model

enum class AssistantActionTypeDataEnum {
    PRIMARY,
    SECONDARY,
}
