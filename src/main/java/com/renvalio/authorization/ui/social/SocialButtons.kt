package com.renvalio.authorization.ui.social

import uistate.SocialButtonsUiState

/** A screen that shows the social buttons in its own XML form: their state goes to that form. */
interface SocialButtonsBinder : SocialButtonsListener {
    fun bindXmlSocialButtons(state: SocialButtonsUiState)

    override fun onSocialButtonsUiStateChanged(socialButtonsUiState: SocialButtonsUiState) = bindXmlSocialButtons(socialButtonsUiState)
}

/** A screen told when the social buttons swap its form for the progress view and back. */
interface SocialButtonsListener {
    fun onSocialButtonsUiStateChanged(socialButtonsUiState: SocialButtonsUiState)
}

/** The parent of [SocialButtonsFragment]: the screen told of the buttons' state. */
typealias SocialFragmentHost = SocialButtonsListener

/** The log tag of the social sign-in. */
object SocialLogTag {
    fun tag(): String = "SocialLogin"
}
