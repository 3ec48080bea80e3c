/*
 * One subclass per thing the screen is asked to open or show. Fields are private and read through
 * accessor functions, and as data classes, two events with equal fields compare equal.
 */
package com.renvalio.helpcentre.ui.helpcentre.viewmodel

import consumerhelp.HelpLink

/** What the help flow asks the help centre screen to open. */
sealed class HelpFlowEvent {
    data class OpenHelpCentre(private val flowId: String) : HelpFlowEvent() {
        fun flowId() = flowId
    }

    data object OpenFaq : HelpFlowEvent()

    data class ShowOverflowMessage(private val message: String) : HelpFlowEvent() {
        fun message() = message
    }

    /**
     * numberOrder and cartId may be null, while contextName and pageviewSource are always given.
     */
    data class OpenChat(
        private val contextName: String,
        private val numberOrder: String?,
        private val pageviewSource: String,
        private val cartId: String?,
    ) : HelpFlowEvent() {
        fun contextName() = contextName
        fun numberOrder() = numberOrder
        fun pageviewSource() = pageviewSource
        fun cartId() = cartId
    }

    data class OpenLink(private val link: HelpLink) : HelpFlowEvent() {
        fun link() = link
    }

    data object OpenLogin : HelpFlowEvent()

    data class OpenContactForm(private val formId: String) : HelpFlowEvent() {
        fun formId() = formId
    }
}
