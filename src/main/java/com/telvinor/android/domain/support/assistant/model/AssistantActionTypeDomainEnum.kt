/*
 * Two kinds of assistant action: primary and secondary.
 */
package com.telvinor.android.domain.support.assistant.model

enum class AssistantActionTypeDomainEnum {
    PRIMARY,
    SECONDARY,
}
