/*
 * Builds the help centre's analytics events. Each one is a UiEvent on the same schema string, with
 * a string map of data holding an action key and an empty list as the last argument.
 */
package helpevents

import consumerhelp.HelpTopic
import orderhistory.HelpOrder
import ui.UiEvent

private const val SCHEMA = "iglu:jet/cx_help/jsonschema/1-0-0"

/**
 * The extra pairs are spread after the action; for example, helpEvent("faq_clicked", "orderId" to
 * "7") gives {action=faq_clicked, orderId=7}.
 */
private fun helpEvent(action: String, vararg extra: Pair<String, String>): UiEvent<Map<String, String>> =
    UiEvent(SCHEMA, mapOf("action" to action, *extra), emptyList())

/**
 * With a null order the key is still present, holding an empty value.
 */
private fun HelpOrder?.orderPair() = "orderId" to this?.orderId().orEmpty()

/** The kind of error the help centre showed, as the error event names it. */
enum class ErrorType(private val value: String) {
    NoInternet("no_internet"),
    Generic("generic");

    // This is the text that callers pass to errorDisplayedEvent as its errorType.
    fun value() = value
}

/** The help centre was shown. */
class HelpCentreViewedEvent : UiEvent<Map<String, String>>(SCHEMA, mapOf("action" to "help_centre_viewed"), emptyList())

/** The help chat bot was shown. */
class ChatBotScreenViewEvent : UiEvent<Map<String, String>>(SCHEMA, mapOf("action" to "chatbot_viewed"), emptyList())

fun backClickedEvent() = helpEvent("back_clicked")

/**
 * Takes the error type as a string, for example ErrorType.Generic.value().
 */
fun errorDisplayedEvent(message: String, errorType: String) = helpEvent("error_displayed", "message" to message, "errorType" to errorType)

fun faqClickedEvent(order: HelpOrder?) = helpEvent("faq_clicked", order.orderPair())

fun feedbackClickedEvent() = helpEvent("feedback_clicked")

/**
 * The topic's id goes into the event next to the order's id.
 */
fun helpTopicClickedEvent(order: HelpOrder?, topic: HelpTopic) = helpEvent("help_topic_clicked", order.orderPair(), "topic" to topic.id())

fun retryOrderHistoryEvent(order: HelpOrder?) = helpEvent("order_history_retried", order.orderPair())
