/*
 * Data-layer contact reasons; the mapper keeps the first six one to one and turns everything else
 * into IT_IS_SOMETHING_ELSE.
 */
package com.telvinor.android.data.assistant.model

enum class AssistantContactReasonNameDataEnum {
    WHERE_IS_MY_ORDER,
    CAN_I_MODIFY_MY_ORDER_AFTER_I_HAVE_PLACED_IT,
    I_RECEIVED_MY_ORDER_BUT_THERE_IS_A_PROBLEM,
    I_RECEIVED_THE_WRONG_ORDER,
    I_AM_NOT_HAPPY_WITH_THE_FOOD,
    I_AM_NOT_HAPPY_WITH_THE_DELIVERY,
    IT_IS_SOMETHING_ELSE,
}
