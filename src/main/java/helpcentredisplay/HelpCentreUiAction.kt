/*
 * Lists every action the help centre screen can send up. Clicks that carry no data are objects.
 * The clicked help action, topic or link is wrapped in a data class that keeps the value private
 * and returns it through an accessor function.
 */
package helpcentredisplay

import consumerhelp.HelpAction
import consumerhelp.HelpLink
import consumerhelp.HelpTopic

/** What the user did on the help centre's content. */
sealed class HelpCentreUiAction {
    data object FaqClick : HelpCentreUiAction()
    /**
     * As with every data class here, two instances are equal when their wrapped values are equal.
     */
    data class ChatBotActionClick(private val action: HelpAction) : HelpCentreUiAction() {
        fun action() = action
    }
    data class HelpTopicClick(private val topic: HelpTopic) : HelpCentreUiAction() {
        fun topic() = topic
    }
    data object RetryOrderHistoryClick : HelpCentreUiAction()
    data object EndFlowClick : HelpCentreUiAction()
    data object PreviousStepClick : HelpCentreUiAction()
    data object CloseClick : HelpCentreUiAction()
    data object BackClick : HelpCentreUiAction()
    data object RetryClick : HelpCentreUiAction()
    data object RetryWithOrderClick : HelpCentreUiAction()
    data object LoginClick : HelpCentreUiAction()
    data object FeedbackClick : HelpCentreUiAction()
    data class LinkClick(private val link: HelpLink) : HelpCentreUiAction() {
        fun link() = link
    }
}
