/*
 * Names the three kinds of action a contact action can carry.
 */
package com.telvinor.android.domain.support.assistant.model

enum class AssistantActionNameDomainEnum {
    VISIT_HELP_CENTER,
    CONTACT_US,
    CALL_THE_RESTAURANT,
}
