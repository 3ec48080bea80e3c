/*
 * Data-layer action names, translated to domain names by AssistantContactActionsDataMapper.
 */
package com.telvinor.android.data.assistant.model

enum class AssistantActionNameDataEnum {
    VISIT_HELP_CENTER,
    CONTACT_US,
    CALL_THE_RESTAURANT,
}
